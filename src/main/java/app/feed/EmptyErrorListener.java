/*
 * Volley error listener that ignores every error; the adapter passed in is not kept.
 */
package app.feed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class EmptyErrorListener implements Response.ErrorListener {
    public EmptyErrorListener(PaymentInfoAdapter owner) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
