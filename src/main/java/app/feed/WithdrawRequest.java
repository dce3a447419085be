/*
 * Builds the POST body for a points withdrawal. When Volley asks for parameters, it reads the user
 * and unique ids from the adapter's session, adds the points and a key value, and logs the
 * parameter names.
 */
package app.feed;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class WithdrawRequest extends StringRequest {
    public final PaymentInfoAdapter adapter;
    public final String points;

    public WithdrawRequest(PaymentInfoAdapter adapter, int method, String url,
                    Response.Listener<String> listener,
                    Response.ErrorListener errorListener, String points) {
        super(method, url, listener, errorListener);
        this.adapter=adapter;

        this.points = points;
    }


    @Override
    public Map<String, String> getParams() {
        HashMap map = new HashMap<String, String>();
        map.put("user_id", adapter.session.getUserId());
        map.put("unique_id", adapter.session.getUniqueId());
        // points is sent exactly as given to the constructor; nothing here checks its format or
        // range.
        map.put("points", points);
        map.put("key", A.token());

        // Only the parameter names are logged, the values hold the key
        Log.e("TAG=*=*", "getParams:==========-- " + map.keySet());
        return map;
    }
}
