/*
 * Builds the form body for the referrals list request from the signed-in user's ids in the session
 * and a key value.
 */
package app.callbacks;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import com.android.volley.Response;

import com.tl.likeworld.Activities.ReferralsActivity;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ReferralsRequest extends StringRequest {
    public final ReferralsActivity activity;

    public ReferralsRequest(ReferralsActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method,url,listener,errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", activity.session.getUserId());
        params.put("unique_id", activity.session.getUniqueId());
        params.put("key", A.token());
        // Unlike CommentRequest, this map is returned without any logging.
        return params;
    }
}
