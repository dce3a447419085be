/*
 * Logs a failed FeedAdapter request's VolleyError through AppLog under "TAG"; the adapter argument
 * is ignored.
 */
package app.feed;

import app.util.AppLog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PostErrorListener implements Response.ErrorListener {
    public PostErrorListener(FeedAdapter adapter) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.logError(error, AppLog.message("onErrorResponse: "), "TAG");
    }
}
