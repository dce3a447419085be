/*
 * Exercises the launcher activity's start-up paths. It fetches ad settings from the server, stores
 * them in shared preferences and, after a delay, opens registration or the main screen depending
 * on whether a user is logged in. Offline it shows a dialog instead, and a failed request leaves
 * it in place with an error toast. Each test arranges the server or connectivity before building
 * the activity, because the activity acts during setup.
 */
package com.tl.likeworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tl.likeworld.Activities.MainActivity;
import com.tl.likeworld.Activities.RegistrationActivity;
import com.tl.likeworld.Activities.SplashScrActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

/** The launcher screen: ad settings from `ads`, then sign-up or the main screen; offline and failure paths. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest extends AppRun {


    @Test
    public void newInstallSavesAdSettingsAndOpensSignUpAfterTwoAndAHalfSeconds() {
        server.adStatus = "0";
        SplashScrActivity splash = Robolectric.buildActivity(SplashScrActivity.class).setup().get();
        // Polls until the ad keys are stored, then records the clock so the delay before the next
        // screen is measured from the moment the settings were seen.
        assertTrue(waitFor(() -> prefs().contains("g_app_id")));
        long saved = SystemClock.uptimeMillis();
        assertEquals("0", prefs().getString("adsStatus", null));
        assertEquals("google-banner", prefs().getString("adsBannerGoogle", null));
        assertEquals("fb-banner", prefs().getString("adsBannerFB", null));
        assertEquals("google-native", prefs().getString("gl_native_key", null));
        assertEquals("fb-native", prefs().getString("fb_native_key", null));
        // Nothing has been started yet right after saving: the switch to the next screen is
        // delayed.
        assertNull(Shadows.shadowOf(splash).peekNextStartedActivity());

        Activity next = next(splash);
        assertTrue(next instanceof RegistrationActivity);
        // Asks for at least 2400 ms of uptime since the settings were seen rather than the full
        // 2500 ms, leaving slack for the gap between saving and polling.
        assertTrue(SystemClock.uptimeMillis() - saved >= 2400);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loggedInOpensMainScreen() {
        // A logged-in session makes the launcher open MainActivity instead of registration.
        logIn("asha", "9000000001");
        SplashScrActivity splash = Robolectric.buildActivity(SplashScrActivity.class).setup().get();
        assertTrue(waitFor(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineShowsNoInternetAndOkCloses() {
        // A disconnected Wi-Fi network is made the active one before the activity is built, so its
        // connectivity check during setup fails.
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        SplashScrActivity splash = Robolectric.buildActivity(SplashScrActivity.class).setup().get();
        // The dialog is shown during setup, so it is read without waiting.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No internet is available", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper so the dismissal and the finish the click triggers are processed
        // before the checks.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        // No ad settings are stored, showing that no ads request completed while offline.
        assertFalse(prefs().contains("adsStatus"));
    }

    @Test
    public void failedAdsCallShowsToastAndStays() {
        // With the server stopped the request fails with a connection error, whose exception name
        // must appear in the toast.
        server.stop();
        SplashScrActivity splash = Robolectric.buildActivity(SplashScrActivity.class).setup().get();
        assertTrue(waitFor(() -> toast() != null));
        assertTrue(toast(), toast().contains("ConnectException"));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertFalse(progress.isShowing());
        // Advances the main looper past the launch delay; no activity is started and the launcher
        // is not finishing, so a failed request stops the start-up flow.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }
}
