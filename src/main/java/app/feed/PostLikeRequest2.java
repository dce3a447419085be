package app.feed;

import java.util.HashMap;
import java.util.Map;

import app.util.AppLog;

public class PostLikeRequest2 extends d2.h_2 {
    public final PostAdapter3 owner;
    public final String postId;

    public PostLikeRequest2(PostAdapter3 owner, int method, String url, c2.q_2.b_2 listener, c2.q_2.a errorListener, String postId) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.postId = postId;
    }

    /**
     * Parameters come from the session when x() runs, not when the request is built. The values
     * are user_id, unique_id, and post_id via AppLog.putParam.
     */
    @Override
    public Map<String, String> x() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", owner.sessionManager.getUserId());
        params.put("unique_id", owner.sessionManager.getUniqueId());
        AppLog.putParam(params, "post_id", postId, "key");

        return params;
    }
}
