/*
 * Logs a failed referrals request through AppLog; the activity argument is ignored, so nothing on
 * screen changes on failure.
 */
package app.callbacks;

import com.android.volley.Response;

import com.tl.likeworld.Activities.ReferralsActivity;

import com.android.volley.VolleyError;

import app.util.AppLog;

public class ReferralsErrorListener implements Response.ErrorListener {
    public ReferralsErrorListener(ReferralsActivity referralsActivity) {}
    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.logError(error, AppLog.message("onErrorResponse:**** "), "M********");
    }
}
