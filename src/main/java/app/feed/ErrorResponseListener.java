/*
 * Volley error listener for PostAdapter3 requests that only logs the failure under tag "TAG"; the
 * adapter argument is ignored.
 */
package app.feed;

import app.util.AppLog;

public class ErrorResponseListener implements com.android.volley.Response.ErrorListener {

    public ErrorResponseListener(PostAdapter3 postAdapter3) {

    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        AppLog.logError(volleyError, AppLog.message("onErrorResponse: "), "TAG");
    }
}
