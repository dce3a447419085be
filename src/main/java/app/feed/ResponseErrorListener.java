/*
 * Volley error listener for PostAdapter requests that passes the error to AppLog.logError with tag
 * "TAG"; the adapter is not kept.
 */
package app.feed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.AppLog;

public class ResponseErrorListener implements Response.ErrorListener {
    public ResponseErrorListener(PostAdapter adapter) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        AppLog.logError(volleyError, AppLog.message("onErrorResponse: "), "TAG");

    }
}
