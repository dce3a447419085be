/*
 * A Volley StringRequest whose POST form body is built in getParams when Volley sends it. The user
 * id and unique id therefore come from the owner's session at send time, not at construction,
 * while the other user's id is fixed per request by the caller.
 */
package app.feed;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Form body for a request about another user, sent as "o_user_id" alongside the caller's user and
 * unique ids.
 */
public class FollowRequest extends StringRequest {
    public final FollowersAdapter2 owner;
    public final String userId;

    public FollowRequest(FollowersAdapter2 owner, int method, String url,
                   Response.Listener<String> listener, Response.ErrorListener errorListener, String userId) {
        super(method, url, listener, errorListener);
        this.owner=owner;

        this.userId = userId;
    }


    @Override
    public Map<String, String> getParams() {
        // A new map is built on every call, so a rebuilt body reads the session and the key again.
        HashMap map = new HashMap<String, String>();
        map.put("user_id", owner.session.getUserId());
        map.put("unique_id", owner.session.getUniqueId());
        map.put("o_user_id", userId);
        // The "key" value is fetched from A.token() each time the body is built.
        map.put("key", A.token());
        // Only the parameter names are logged, the values hold the key
        Log.e("TAG", "getParams:*** " + map.keySet());
        return map;
    }
}
