package app.feed;

import app.util.AppLog;

public class FollowErrorListener implements c2.q_2.a {

    public FollowErrorListener(UserPostAdapter userPostAdapter) {

    }

    /**
     * Only logs the error; the adapter argument is not kept.
     */
    @Override
    public void a(c2.u_2 volleyError) {
        AppLog.logVolleyError(volleyError, AppLog.newBuilder("onErrorResponse: "), "TAG");
    }
}
