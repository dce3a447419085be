package app.callbacks;

import c2.q_2;

import com.tl.likeworld.Activities.ProfileActivity;

import d2.h_2;

import java.util.HashMap;
import java.util.Map;

import util.AppLog;

public class ProfileInfoRequest extends h_2 {
    public final ProfileActivity activity;

    public ProfileInfoRequest(ProfileActivity activity, int method, String url, q_2.b_2 listener, q_2.a errorListener) {
        super(method,url,listener,errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> x() {
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",activity.session.getUserId());
        params.put("unique_id",activity.session.getUniqueId());
        AppLog.putParamAndKey(params, "o_user_id", activity.userId, "key");

        return params;
    }
}
