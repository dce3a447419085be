/*
 * POST request that likes one post for PostAdapter2. Volley calls getParams while building the
 * body, which reads the user and unique ids from the owner's session and adds the post id with a
 * key entry.
 */
package app.feed;

import java.util.HashMap;
import java.util.Map;

import app.util.AppLog;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class PostLikeRequest extends StringRequest {
    public final PostAdapter2 owner;
    public final String postId;

    public PostLikeRequest(PostAdapter2 owner, int method, String url,
                    Response.Listener<String> listener,
                    Response.ErrorListener errorListener, String postId) {
        super(method, url, listener, errorListener);
        this.owner=owner;

        this.postId = postId;
    }


    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> map = new HashMap<String, String>();
        // owner.session is read at send time, not construction, so it must be set by then or this
        // line throws.
        map.put("user_id", owner.session.getUserId());
        map.put("unique_id", owner.session.getUniqueId());
        // post_id and the "key" entry are both added through AppLog.putParamAndKey.
        AppLog.putParamAndKey(map, "post_id", postId, "key");
        return map;
    }
}
