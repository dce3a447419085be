/*
 * Builds the form parameters of a Volley string request for PostAdapter from the session's user id
 * and unique id plus a post id.
 */
package app.feed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import app.util.AppLog;

import java.util.HashMap;
import java.util.Map;

/**
 * POST that sends the user's ids from owner.session plus a post id.
 */
public class PostKeyRequest extends StringRequest {
    public final PostAdapter owner;
    public final String postId;

    public PostKeyRequest(PostAdapter owner, int method, String url,
                          Response.Listener listener,
                          Response.ErrorListener errorListener, String postId) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.postId = postId;
    }

    /**
     * Volley calls this when it builds the body, so owner.session is read at send time and must be
     * non-null then; post_id and key go in through AppLog.putParamAndKey.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", owner.session.getUserId());
        params.put("unique_id", owner.session.getUniqueId());
        AppLog.putParamAndKey(params, "post_id",
                postId, "key");

        return params;
    }
}
