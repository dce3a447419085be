/*
 * A Volley StringRequest whose form body is built from the activity's session when Volley asks for
 * it.
 */
package listeners;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.tl.likeworld.Activities.LikesCommentsSystemActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * POSTs get_like_and_comment_conversion for the session user, with the same params as
 * LikesPointsFragment's request.
 */
public class ConversionRequest extends StringRequest {
    public final LikesCommentsSystemActivity activity;

    public ConversionRequest(LikesCommentsSystemActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Volley calls this while it encodes the body, so the ids are read at send time, not at
     * construction. A session with no user sends empty strings, because the getters default to "".
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", activity.sessionManager.getUserId());
        params.put("unique_id", activity.sessionManager.getUniqueId());
        params.put("key", A.token());
        return params;
    }
}
