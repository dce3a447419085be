package app.feed;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import android.util.Log;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the parameters for a points request. adapter.session is assigned only in
 * InfoAdapter.onCreateViewHolder, so getParams() fails until at least one row has been created.
 */
public class PointsRequest extends StringRequest {


    public final InfoAdapter adapter;
    public final String points;

    public PointsRequest(InfoAdapter adapter, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String points){

        super(method, url, listener, errorListener);
        this.adapter = adapter;
        this.points = points;
    }

    @Override
    public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();
        params.put("user_id", adapter.session.getUserId());
        params.put("unique_id", adapter.session.getUniqueId());
        params.put("points", points);
        params.put("key", A.token());
        // Only the key set is logged, so the ids, points and key values stay out of the log.
        Log.e("TAG=*=*", "getParams:==========-- "+params.keySet());
        return params;
    }
}
