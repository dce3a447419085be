package app.feed;

import java.util.HashMap;
import java.util.Map;

import app.util.AppLog;
import c2.q_2;
import d2.h_2;

/**
 * Form body for PostAdapter2's like request. It holds the session's user and unique ids plus the
 * post id.
 */
public class PostLikeRequest extends h_2 {
    public final PostAdapter2 owner;
    public final String postId;

    public PostLikeRequest(PostAdapter2 owner, int Method, String url,
                    q_2.b_2 listener,
                    q_2.a errorListener, String postId) {
        super(Method, url, listener, errorListener);
        this.owner=owner;

        this.postId = postId;
    }


    @Override
    public Map<String, String> x() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("user_id", owner.sessionManager.getUserId());
        map.put("unique_id", owner.sessionManager.getUniqueId());
        // post_id and the "key" entry are both added through AppLog.putParam.
        AppLog.putParam(map, "post_id", postId, "key");
        return map;
    }
}
