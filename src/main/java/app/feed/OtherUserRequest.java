package app.feed;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import android.util.Log;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the session's user_id and unique_id, with otherUserId under o_user_id. adapter.session is
 * read each time getParams() runs, so it must be set by then.
 */
public class OtherUserRequest extends StringRequest {

    public final FollowersAdapter3 adapter;
    public final String otherUserId;

    public OtherUserRequest(FollowersAdapter3 adapter, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                            String otherUserId) {

        super(method, url, listener, errorListener);
        this.adapter = adapter;
        this.otherUserId = otherUserId;
    }

    @Override
    public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();
        params.put("user_id", adapter.session.getUserId());
        params.put("unique_id", adapter.session.getUniqueId());
        params.put("o_user_id", otherUserId);
        params.put("key", A.token());
        // Logs the key names only, never the values.
        Log.e("TAG", "getParams:*** "+params.keySet());
        return params;
    }
}
