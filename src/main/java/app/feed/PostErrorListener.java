package app.feed;

import app.util.AppLog;

import c2.q_2;
import c2.u_2;

/**
 * Only logs the error. The owner is not kept, so no adapter state changes.
 */
public class PostErrorListener implements q_2.a {
    public PostErrorListener(FeedAdapter aThis) {
    }

    @Override
    public void a(u_2 error) {
        AppLog.logVolleyError(error, AppLog.newBuilder("onErrorResponse: "), "TAG");
    }
}
