package app.callbacks;

import c2.q_2;

import com.tl.likeworld.Activities.ReferralsActivity;

import c2.u_2;

import util.AppLog;

public class ReferralsErrorListener implements q_2.a {
    public ReferralsErrorListener(ReferralsActivity referralsActivity) {}
    @Override
    public void a(u_2 error) {
        AppLog.logVolleyError(error, AppLog.newBuilder("onErrorResponse:**** "), "M********");
    }
}
