/*
 * Builds the same form body as ProfileOwnerRequest: the session's user id and unique id, plus the
 * viewed profile's userId.
 */
package app.callbacks;

import com.android.volley.Response;

import com.tl.likeworld.Activities.ProfileActivity;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.util.AppLog;

public class ProfileRequest extends StringRequest {
    public final ProfileActivity activity;

    public ProfileRequest(ProfileActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method,url,listener,errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",activity.session.getUserId());
        params.put("unique_id",activity.session.getUniqueId());
        // activity.userId is read when Volley builds the body and goes under "o_user_id", with
        // "key" passed to AppLog.putParamAndKey.
        AppLog.putParamAndKey(params, "o_user_id", activity.userId, "key");

        return params;
    }
}
