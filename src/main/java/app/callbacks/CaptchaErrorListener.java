/*
 * Handles a failed captcha-verification request for GoogleCaptchaActivity by logging the Volley
 * error under the activity's log tag and showing a short "Verification Error" toast.
 */
package app.callbacks;

import android.widget.Toast;

import com.android.volley.Response;

import com.tl.likeworld.Activities.GoogleCaptchaActivity;

import com.android.volley.VolleyError;

import app.util.AppLog;

public class CaptchaErrorListener implements Response.ErrorListener {
    public final GoogleCaptchaActivity activity;

    public CaptchaErrorListener(GoogleCaptchaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.logError(error, AppLog.message("Error message: "), activity.logTag);
        Toast.makeText(activity, "Verification Error", Toast.LENGTH_SHORT).show();
    }
}
