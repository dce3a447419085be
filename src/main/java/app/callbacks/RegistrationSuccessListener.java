package app.callbacks;

import com.tl.likeworld.Activities.RegistrationActivity;

import q5.d_2;

import u5.f_2;

public class RegistrationSuccessListener implements f_2 {
    public final RegistrationActivity activity;

    public RegistrationSuccessListener(RegistrationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void b(Object result) {
        d_2.a response = (d_2.a) result;

        if (!response.a().isEmpty())
            activity.onTokenReceived(response.a());
    }
}
