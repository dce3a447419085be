/*
 * Delayed task that closes the splash screen and opens MainActivity when the session's login flag
 * is true. It opens RegistrationActivity when the flag is false or was never stored.
 */
package app.callbacks;

import android.content.Intent;

import com.tl.likeworld.Activities.MainActivity;
import com.tl.likeworld.Activities.RegistrationActivity;

public class SplashRedirect implements Runnable {
    public final SplashAdsResponseHandler host;

    public SplashRedirect(SplashAdsResponseHandler host) {
        this.host = host;
    }

    @Override
    public void run() {
        boolean loggedIn = host.activity.session.prefs.getBoolean("login", false);

        if (!loggedIn) {
            host.activity.finish();
            host.activity.startActivity(new Intent(host.activity, RegistrationActivity.class));
        } else {
            host.activity.finish();
            host.activity.startActivity(new Intent(host.activity, MainActivity.class));
        }
    }
}
