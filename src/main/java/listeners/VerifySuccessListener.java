/*
 * SafetyNet success callback that hands the reCAPTCHA token to LoginActivity.verifyCaptcha.
 */
package listeners;

import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnSuccessListener;
import com.tl.likeworld.Activities.LoginActivity;

/**
 * Passes a non-empty reCAPTCHA token on to the siteverify check, which logs the user in.
 */
public class VerifySuccessListener implements OnSuccessListener<SafetyNetApi.RecaptchaTokenResponse> {
    public final LoginActivity activity;

    public VerifySuccessListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SafetyNetApi.RecaptchaTokenResponse response) {
        String token = response.getTokenResult();
        // An empty token ends the flow silently: no toast, no log, and verifyCaptcha is not
        // called.
        if (!token.isEmpty()) {
            activity.verifyCaptcha(token);
        }
    }
}
