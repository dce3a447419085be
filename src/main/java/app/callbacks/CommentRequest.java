/*
 * Builds the form body for posting a comment from CommentActivity's session, post id and typed
 * message, and logs a copy of that body.
 */
package app.callbacks;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import android.util.Log;

import com.android.volley.Response;

import com.tl.likeworld.Activities.CommentActivity;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class CommentRequest extends StringRequest {
    public final CommentActivity activity;

    public CommentRequest(CommentActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method,url,listener,errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", activity.session.getUserId());
        params.put("unique_id", activity.session.getUniqueId());
        params.put("post_id", activity.postId);
        // commentMessage is read when Volley builds the body, not when the request is created.
        params.put("message", activity.commentMessage);
        params.put("key", A.token());
        // The key is left out of the log.
        Map<String, String> logged = new HashMap<>(params);
        logged.remove("key");
        Log.e("TAG", "getParams:===== "+logged );
        // The returned map is the original and still holds the key; only the logged copy lacks it.
        return params;
    }
}
