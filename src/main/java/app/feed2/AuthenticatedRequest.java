package app.feed2;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import java.util.HashMap;
import java.util.Map;

/**
 * Request for PaymentFragment that reads owner.session each time parameters are built, so the
 * session must be set by then.
 */
public class AuthenticatedRequest extends d2.h_2 {
    public final PaymentFragment owner;

    public AuthenticatedRequest(PaymentFragment owner, int i, String string, c2.q_2.b_2 response$Listener, c2.q_2.a response$ErrorListener) {
        super(i, string, response$Listener, response$ErrorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> x() {
        // Sends user_id, unique_id and key. No o_user_id is sent.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("user_id", owner.session.getUserId());
        hashMap.put("unique_id", owner.session.getUniqueId());
        hashMap.put("key", A.token());
        return hashMap;
    }
}
