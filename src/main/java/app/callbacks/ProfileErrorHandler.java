/*
 * Volley error listener for the profile request that only logs the error with the tag "TAG". The
 * activity passed in is not stored.
 */
package app.callbacks;

import com.tl.likeworld.Activities.ProfileActivity;

import app.util.AppLog;

public class ProfileErrorHandler implements com.android.volley.Response.ErrorListener {
    public ProfileErrorHandler(ProfileActivity profileActivity) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        AppLog.logError(error, AppLog.message("onErrorResponse: "), "TAG");
    }
}
