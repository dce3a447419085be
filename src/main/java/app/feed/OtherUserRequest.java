package app.feed;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import android.util.Log;

import c2.q_2;

import d2.h_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the session's user_id and unique_id, with otherUserId under o_user_id. adapter.session is
 * read each time x() runs, so it must be set by then.
 */
public class OtherUserRequest extends h_2 {

    public final FollowersAdapter3 adapter;
    public final String otherUserId;

    public OtherUserRequest(FollowersAdapter3 adapter, int method, String url, q_2.b_2 listener, q_2.a errorListener,
                            String otherUserId) {

        super(method, url, listener, errorListener);
        this.adapter = adapter;
        this.otherUserId = otherUserId;
    }

    @Override
    public Map<String, String> x() {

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
