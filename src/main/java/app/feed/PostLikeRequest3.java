package app.feed;

import java.util.HashMap;
import java.util.Map;

import app.util.AppLog;

import c2.q_2;

import d2.h_2;

/**
 * Sends user_id and unique_id along with postId. adapter.session is set in
 * PostAdapter4.onCreateViewHolder, so this relies on a row existing first.
 */
public class PostLikeRequest3 extends h_2 {

    public final PostAdapter4 adapter;
    public final String postId;

    public PostLikeRequest3(PostAdapter4 adapter, int method, String url, q_2.b_2 listener, q_2.a errorListener, String postId){

        super(method, url, listener, errorListener);
        this.adapter = adapter;
        this.postId = postId;
    }

    @Override
    public Map<String, String> x() {

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", adapter.session.getUserId());
        params.put("unique_id", adapter.session.getUniqueId());
        AppLog.putParams(params, "post_id", postId, "key");
        return params;
    }
}
