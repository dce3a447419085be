/*
 * Failure callback of the SafetyNet reCAPTCHA task: a short toast is shown first, then a debug
 * line is logged under the activity's logTag.
 */
package listeners;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.tl.likeworld.Activities.LoginActivity;

/**
 * Reports a failed reCAPTCHA challenge and logs its status code.
 */
public class VerifyFailureListener implements OnFailureListener {
    public final LoginActivity activity;

    public VerifyFailureListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception exception) {
        Toast.makeText(activity, "Verification Error", Toast.LENGTH_SHORT).show();

        // An ApiException carries a status code, which CommonStatusCodes turns into its constant's
        // name. Any other exception logs only its message.
        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            Log.d(activity.logTag, "Error message: " + CommonStatusCodes.getStatusCodeString(apiException.getStatusCode()));
        } else {
            Log.d(activity.logTag, "Unknown type of error: " + exception.getMessage());
        }
    }
}
