/*
 * A Volley error callback that passes every failure, timeouts included, to AppLog.logError with an
 * onErrorResponse prefix and the tag TAG.
 */
package app.feed;

import app.util.AppLog;

public class UserPostLikeErrorListener implements com.android.volley.Response.ErrorListener {

    public UserPostLikeErrorListener(UserPostAdapter userPostAdapter) {

    }

    /**
     * Only logs the error; the adapter argument is not kept.
     */
    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        AppLog.logError(volleyError, AppLog.message("onErrorResponse: "), "TAG");
    }
}
