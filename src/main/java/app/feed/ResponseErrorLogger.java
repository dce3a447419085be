/*
 * Volley error listener that hands each error to AppLog.logError with an "onErrorResponse: "
 * message and tag "TAG"; the adapter is ignored.
 */
package app.feed;

import app.util.AppLog;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ResponseErrorLogger implements Response.ErrorListener {
    public ResponseErrorLogger(PostAdapter2 owner) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.logError(error, AppLog.message("onErrorResponse: "), "TAG");
    }
}
