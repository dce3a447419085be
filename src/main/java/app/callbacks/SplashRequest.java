/*
 * Volley string request for the splash screen whose only form field is key, filled from A.token().
 * The activity argument is not kept. Volley reads getParams to build the body of POST and PUT
 * requests.
 */
package app.callbacks;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import com.tl.likeworld.Activities.SplashScrActivity;

import java.util.HashMap;
import java.util.Map;

public class SplashRequest extends com.android.volley.toolbox.StringRequest {
    public SplashRequest(SplashScrActivity owner, int method, String url, com.android.volley.Response.Listener responseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
    }

    // Form fields sent with the request
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("key", A.token());
        return params;
    }
}
