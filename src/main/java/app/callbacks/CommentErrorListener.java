package app.callbacks;

import c2.q_2;

import com.tl.likeworld.Activities.CommentActivity;

import c2.u_2;

import util.AppLog;

public class CommentErrorListener implements q_2.a {
    public CommentErrorListener(CommentActivity commentActivity) {
    }

    @Override
    public void a(u_2 error) {
        AppLog.logVolleyError(error, AppLog.newBuilder("onErrorResponse: "), "TAG");
    }
}
