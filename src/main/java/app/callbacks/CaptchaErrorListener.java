package app.callbacks;

import c2.q_2;

import com.tl.likeworld.Activities.GoogleCaptchaActivity;

import c2.u_2;

import util.AppLog;

public class CaptchaErrorListener implements q_2.a {
    public final GoogleCaptchaActivity activity;

    public CaptchaErrorListener(GoogleCaptchaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(u_2 error) {
        AppLog.logVolleyError(error, AppLog.newBuilder("Error message: "), activity.logTag);
    }
}
