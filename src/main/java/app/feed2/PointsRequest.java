/*
 * Builds a Volley string request whose form parameters are read from the owning fragment's
 * session: the user id, the unique id, and the value of A.token() under "key".
 */
package app.feed2;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class PointsRequest extends StringRequest {
   public final PaytmWithdrawFragment fragment;

   public PointsRequest(final PaytmWithdrawFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {

      super(method, url, listener, errorListener);
      this.fragment = fragment;
   }

   /**
    * Volley asks for these parameters when it builds the request body, so the session values are
    * read at send time rather than when the request is constructed.
    */
   @Override
   public Map<String, String> getParams() {
      HashMap<String, String> params = new HashMap<>();
      params.put("user_id", this.fragment.userSession.getUserId());
      params.put("unique_id", this.fragment.userSession.getUniqueId());
      params.put("key", A.token());
      return params;
   }
}
