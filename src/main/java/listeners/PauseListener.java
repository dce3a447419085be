/*
 * Task completion callback that only logs under the activity's logTag. It runs whether the task
 * succeeded or failed, because onComplete never checks the task.
 */
package listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.tl.likeworld.Activities.RegistrationActivity;

/**
 * Runs when location updates have been removed on pause. locationEnabled stays set, so onResume
 * starts them again.
 */
public class PauseListener implements OnCompleteListener<Void> {
    public final RegistrationActivity activity;

    public PauseListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        Log.i(activity.logTag, "Location updates stopped!");
    }
}
