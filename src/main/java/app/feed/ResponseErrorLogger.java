package app.feed;

import app.util.AppLog;
import c2.q_2;
import c2.u_2;

/**
 * This error listener only logs. The owner adapter is accepted but not kept.
 */
public class ResponseErrorLogger implements q_2.a {
    public ResponseErrorLogger(PostAdapter2 owner) {

    }

    @Override
    public void a(u_2 error) {
        AppLog.logError(error, AppLog.newBuilder("onErrorResponse: "), "TAG");
    }
}
