/*
 * Logs a failed comment request under the fixed tag "TAG"; the activity passed to the constructor
 * is not stored or used.
 */
package app.callbacks;

import com.android.volley.Response;

import com.tl.likeworld.Activities.CommentActivity;

import com.android.volley.VolleyError;

import app.util.AppLog;

public class CommentErrorListener implements Response.ErrorListener {
    public CommentErrorListener(CommentActivity commentActivity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.logError(error, AppLog.message("onErrorResponse: "), "TAG");
    }
}
