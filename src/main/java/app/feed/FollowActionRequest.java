/*
 * Volley string request whose form parameters combine the session's user id and unique id, taken
 * from a FollowersAdapter4, with a target user id and a key. The HTTP method, URL and listeners
 * all come from the caller.
 */
package app.feed;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class FollowActionRequest extends StringRequest {
    public final FollowersAdapter4 adapter;
    public final String targetUserId;

    public FollowActionRequest(FollowersAdapter4 followersAdapter4, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String userId) {
        super(method, url, listener, errorListener);
        adapter =  followersAdapter4;
        targetUserId = userId;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap();
        params.put("user_id", adapter.session.getUserId()); // Logged in user ID
        params.put("unique_id",  adapter.session.getUniqueId());
        params.put("o_user_id", targetUserId);
        params.put("key", A.token());
        // Only the parameter names are logged, not their values.
        Log.e("TAG", "getParams:******* " + params.keySet());
        return params;
    }
}
