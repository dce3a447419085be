/*
 * Receives the SafetyNet reCAPTCHA result and passes a non-empty token to
 * RegistrationActivity.verifyCaptcha.
 */
package app.callbacks;

import com.tl.likeworld.Activities.RegistrationActivity;

import com.google.android.gms.safetynet.SafetyNetApi;

import com.google.android.gms.tasks.OnSuccessListener;

public class RegistrationSuccessListener implements OnSuccessListener {
    public final RegistrationActivity activity;

    public RegistrationSuccessListener(RegistrationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        SafetyNetApi.RecaptchaTokenResponse response = (SafetyNetApi.RecaptchaTokenResponse) result;

        // An empty token is dropped without any message, so verification never starts for it.
        if (!response.getTokenResult().isEmpty())
            activity.verifyCaptcha(response.getTokenResult());
    }
}
