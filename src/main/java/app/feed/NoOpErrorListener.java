/*
 * Accepts Volley failures and does nothing with them; the adapter argument is not kept.
 */
package app.feed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NoOpErrorListener implements Response.ErrorListener {
    public NoOpErrorListener(InfoAdapter infoAdapter) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
