package app.feed2;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import java.util.HashMap;
import java.util.Map;

/**
 * Request for BankWithdrawFragment that reads owner.session each time parameters are built, so the
 * session must be set by then.
 */
public class AuthenticatedRequest extends com.android.volley.toolbox.StringRequest {
    public final BankWithdrawFragment owner;

    public AuthenticatedRequest(BankWithdrawFragment owner, int i, String string, com.android.volley.Response.Listener response$Listener, com.android.volley.Response.ErrorListener response$ErrorListener) {
        super(i, string, response$Listener, response$ErrorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getParams() {
        // Sends user_id, unique_id and key. No o_user_id is sent.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("user_id", owner.session.getUserId());
        hashMap.put("unique_id", owner.session.getUniqueId());
        hashMap.put("key", A.token());
        return hashMap;
    }
}
