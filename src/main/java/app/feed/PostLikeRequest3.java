/*
 * Form request that sends a like for one post on behalf of PostAdapter4's signed-in user;
 * PostAdapter4.sendLike creates and queues it.
 */
package app.feed;

import java.util.HashMap;
import java.util.Map;

import app.util.AppLog;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

public class PostLikeRequest3 extends StringRequest {

    public final PostAdapter4 adapter;
    public final String postId;

    public PostLikeRequest3(PostAdapter4 adapter, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String postId){

        super(method, url, listener, errorListener);
        this.adapter = adapter;
        this.postId = postId;
    }

    @Override
    public Map<String, String> getParams() {

        HashMap<String, String> params = new HashMap<>();
        // adapter.session is assigned in PostAdapter4.onCreateViewHolder, so it is already set by
        // the time a row tap leads here.
        params.put("user_id", adapter.session.getUserId());
        params.put("unique_id", adapter.session.getUniqueId());
        AppLog.putParamAndKey(params, "post_id", postId, "key");
        return params;
    }
}
