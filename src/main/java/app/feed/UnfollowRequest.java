/*
 * Volley string request that FollowersAdapter2 uses to unfollow a user, sending the current user's
 * ids from the session, the other user's id and a key value.
 */
package app.feed;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class UnfollowRequest extends StringRequest {
    public final FollowersAdapter2 owner;
    public final String otherUserId;

    public UnfollowRequest(FollowersAdapter2 owner, int method, String url,
                           Response.Listener listener, Response.ErrorListener errorListener,
                           String otherUserId) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.otherUserId = otherUserId;
    }

    /**
     * Runs when Volley builds the body, so owner.session must be non-null then; the key value
     * comes from A.token() on each call.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", owner.session.getUserId());
        params.put("unique_id", owner.session.getUniqueId());
        params.put("o_user_id", otherUserId);
        params.put("key", A.token());

        // only the parameter names are logged, the values hold the token
        Log.e("TAG", "getParams:******* " + params.keySet());
        return params;
    }
}
