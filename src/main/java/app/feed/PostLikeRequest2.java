package app.feed;

import java.util.HashMap;
import java.util.Map;

import app.util.AppLog;

public class PostLikeRequest2 extends com.android.volley.toolbox.StringRequest {
    public final PostAdapter3 owner;
    public final String postId;

    public PostLikeRequest2(PostAdapter3 owner, int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, String postId) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.postId = postId;
    }

    /**
     * Parameters come from the session when getParams() runs, not when the request is built. The values
     * are user_id, unique_id, and post_id via AppLog.putParamAndKey.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", owner.session.getUserId());
        params.put("unique_id", owner.session.getUniqueId());
        AppLog.putParamAndKey(params, "post_id", postId, "key");

        return params;
    }
}
