package app.callbacks;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import c2.q_2;

import com.tl.likeworld.Activities.ReferralsActivity;

import d2.h_2;

import java.util.HashMap;
import java.util.Map;

public class ReferralsRequest extends h_2 {
    public final ReferralsActivity activity;

    public ReferralsRequest(ReferralsActivity activity, int method, String url, q_2.b_2 listener, q_2.a errorListener) {
        super(method,url,listener,errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> x() {
        Map<String, String> comment = new HashMap<>();
        comment.put("user_id", activity.session.getUserId());
        comment.put("unique_id", activity.session.getUniqueId());
        comment.put("key", A.token());
        return comment;
    }
}
