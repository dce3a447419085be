/*
 * Builds the form body for the captcha-verification call from the activity's secret key and the
 * token received from the captcha step.
 */
package app.callbacks;

import com.android.volley.Response;

import com.tl.likeworld.Activities.GoogleCaptchaActivity;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.util.AppLog;

public class CaptchaVerifyRequest extends StringRequest {
    public final GoogleCaptchaActivity activity;
    public final String responseToken;

    public CaptchaVerifyRequest(GoogleCaptchaActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String responseToken) {
        super(method,url,listener,errorListener);
        this.activity = activity;
        this.responseToken = responseToken;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("secret", activity.secretKey);
        // AppLog.putParamAndKey receives the "response" name, the token and the "key" name; the
        // map it leaves behind is what gets sent.
        AppLog.putParamAndKey(params, "response", responseToken, "key");

        return params;
    }
}
