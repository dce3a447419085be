package app.feed;

import app.util.AppLog;

import c2.q_2;
import c2.u_2;

/**
 * Only logs the error. The like count shown in the UI is left as it is.
 */
public class LikeErrorListener implements q_2.a {
    public LikeErrorListener(PostAdapter4 aThis) {
    }

    @Override
    public void a(u_2 error) {
        AppLog.logVolleyError(error, AppLog.newBuilder("onErrorResponse: "), "TAG");
    }
}
