/*
 * Sends one post like to the server as a form-encoded Volley POST, building the body from the
 * given adapter's session and the post id. UserPostAdapter.sendLike creates and queues it.
 */
package app.feed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.util.AppLog;

public class AddPostLikeRequest extends StringRequest {
    public final UserPostAdapter adapter;
    public final String postId;

    public AddPostLikeRequest(UserPostAdapter adapter, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String post_id) {
        super(method, url, listener, errorListener);
        this.adapter = adapter;
        postId = post_id;
    }

    /**
     * Volley calls this when it builds the POST body, so adapter.session must already be set;
     * UserPostAdapter sets it in onCreateViewHolder.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", adapter.session.getUserId());
        params.put("unique_id", adapter.session.getUniqueId());
        AppLog.putParamAndKey(params, "post_id", postId, "key");
        return params;
    }
}
