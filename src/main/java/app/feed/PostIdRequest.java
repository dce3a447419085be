package app.feed;

import java.util.HashMap;
import java.util.Map;

import app.util.AppLog;

import c2.q_2;

import d2.h_2;

/**
 * Sends user_id and unique_id along with postId for FeedAdapter. adapter.session is read when x()
 * runs, not at construction.
 */
public class PostIdRequest extends h_2 {


    public final FeedAdapter adapter;
    public final String postId;

    public PostIdRequest(FeedAdapter adapter, int method, String url, q_2.b_2 listener, q_2.a errorListener, String postId){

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
