/*
 * Volley error listener that drops every failure, so no log entry, retry or view change follows an
 * error.
 */
package app.feed2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class QuietErrorListener  implements Response.ErrorListener {
   public QuietErrorListener(final PaytmWithdrawFragment fragment) {


   }
   @Override
   public void onErrorResponse(VolleyError error) {
      // Errors are ignored.
   }
}
