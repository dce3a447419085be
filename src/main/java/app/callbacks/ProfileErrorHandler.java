package app.callbacks;

import com.tl.likeworld.Activities.ProfileActivity;

import app.logging.AppLog;

/**
 * Only logs. The profile list and the no-data text are left as they were.
 */
public class ProfileErrorHandler implements c2.q_2.a {
    public ProfileErrorHandler(ProfileActivity profileActivity) {
    }

    @Override
    public void a(c2.u_2 error) {
        AppLog.logError(error, AppLog.message("onErrorResponse: "), "TAG");
    }
}
