package app.feed;

import app.util.AppLog;

public class ErrorResponseListener implements c2.q_2.a {

    public ErrorResponseListener(PostAdapter3 postAdapter3) {

    }

    /**
     * Only logs; the adapter argument is not kept.
     */
    @Override
    public void a(c2.u_2 volleyError) {
        AppLog.logVolleyError(volleyError, AppLog.newBuilder("onErrorResponse: "), "TAG");
    }
}
