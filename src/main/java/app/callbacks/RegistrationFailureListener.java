/*
 * Reports a failed reCAPTCHA attempt on RegistrationActivity with a short toast every time, then
 * writes a debug log line whose detail depends on the exception type.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.tl.likeworld.Activities.RegistrationActivity;

import com.google.android.gms.common.api.CommonStatusCodes;

import com.google.android.gms.common.api.ApiException;

import com.google.android.gms.tasks.OnFailureListener;

import app.util.AppLog;

public class RegistrationFailureListener implements OnFailureListener {
    public final RegistrationActivity activity;

    public RegistrationFailureListener(RegistrationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception exception) {
        Toast.makeText(activity, "Verification Error", Toast.LENGTH_SHORT).show();

        // For an ApiException, the numeric status code is turned into its readable name through
        // CommonStatusCodes; other exceptions log their message instead.
        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            Log.d(
                    activity.logTag,
                    AppLog.message("Error message: ").append(CommonStatusCodes.getStatusCodeString(apiException.getStatusCode())).toString()
            );
        } else {
            Log.d(
                    activity.logTag,
                    AppLog.message("Unknown type of error: ").append(exception.getMessage()).toString()
            );
        }
    }
}
