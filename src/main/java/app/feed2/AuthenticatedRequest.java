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

    public AuthenticatedRequest(BankWithdrawFragment owner, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getParams() {
        // Sends user_id, unique_id and key. No o_user_id is sent.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", owner.session.getUserId());
        params.put("unique_id", owner.session.getUniqueId());
        params.put("key", A.token());
        return params;
    }
}
