package app.feed;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import android.util.Log;

import c2.q_2;

import d2.h_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the parameters for a points request. adapter.session is assigned only in
 * InfoAdapter.onCreateViewHolder, so x() fails until at least one row has been created.
 */
public class PointsRequest extends h_2 {


    public final InfoAdapter adapter;
    public final String points;

    public PointsRequest(InfoAdapter adapter, int method, String url, q_2.b_2 listener, q_2.a errorListener, String points){

        super(method, url, listener, errorListener);
        this.adapter = adapter;
        this.points = points;
    }

    @Override
    public Map<String, String> x() {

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
