package app.feed2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class EmptyErrorListener2  implements Response.ErrorListener {

   /**
    * The fragment argument is accepted but never stored.
    */
   public EmptyErrorListener2(final PaytmWithdrawFragment fragment) {

   }
   @Override
   public void onErrorResponse(VolleyError error) {
      // Errors are ignored.
   }
}
