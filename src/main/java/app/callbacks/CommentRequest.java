package app.callbacks;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import android.util.Log;

import c2.q_2;

import com.tl.likeworld.Activities.CommentActivity;

import d2.h_2;

import java.util.HashMap;
import java.util.Map;

public class CommentRequest extends h_2 {
    public final CommentActivity activity;

    public CommentRequest(CommentActivity activity, int method, String url, q_2.b_2 listener, q_2.a errorListener) {
        super(method,url,listener,errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> x() {
        Map<String, String> comment = new HashMap<>();
        comment.put("user_id", activity.session.getUserId());
        comment.put("unique_id", activity.session.getUniqueId());
        comment.put("post_id", activity.postId);
        comment.put("message", activity.commentMessage);
        comment.put("key", A.token());
        // The key is left out of the log.
        Map<String, String> logged = new HashMap<>(comment);
        logged.remove("key");
        Log.e("TAG", "getParams:===== "+logged );
        return comment;
    }
}
