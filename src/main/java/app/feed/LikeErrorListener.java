/*
 * Logs a failed like request's VolleyError through AppLog under "TAG"; the adapter passed in is
 * not kept.
 */
package app.feed;

import app.util.AppLog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LikeErrorListener implements Response.ErrorListener {
    public LikeErrorListener(PostAdapter4 adapter) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.logError(error, AppLog.message("onErrorResponse: "), "TAG");
    }
}
