package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.tl.likeworld.Activities.RegistrationActivity;

import p4.k_2;

import q4.b_2;

import u5.e_2;

import util.AppLog;

public class RegistrationFailureListener implements e_2 {
    public final RegistrationActivity activity;

    public RegistrationFailureListener(RegistrationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void e(Exception exception) {
        Toast.makeText(activity, "Verification Error", Toast.LENGTH_SHORT).show();

        if (exception instanceof b_2) {
            b_2 apiException = (b_2) exception;
            Log.d(
                    activity.logTag,
                    AppLog.newBuilder("Error message: ").append(k_2.x(apiException.b.c)).toString()
            );
        } else {
            Log.d(
                    activity.logTag,
                    AppLog.newBuilder("Unknown type of error: ").append(exception.getMessage()).toString()
            );
        }
    }
}
