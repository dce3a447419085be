/*
 * Base class for the Robolectric tests. Before each test it starts a new AppServer, points the app
 * at it through system properties, grants the permissions the screens ask for, and sets a GPS fix
 * and a geocoder answer. The helpers then drive time and screens: waitFor runs the main looper
 * until a condition holds, next and start launch the activity an intent names, and texts,
 * tableRows and pull read or touch views as a person would. The session file is filled either by
 * logIn or by the app itself.
 */
package com.tl.likeworld;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import server.AppServer;

/**
 * Runs the app under Robolectric against the server stand-in, with the settings pointed at it, and
 * answers what the device and the person would: location, permission prompts, screens opened.
 */
@Config(shadows = AppRun.DeviceGeocoder.class)
public abstract class AppRun {
    /** The device's geocoder: every Geocoder the app makes answers `answer` (Robolectric's own keeps it per object). */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static, so the one answer holds for every Geocoder instance; startServer sets it again
         * before each test.
         */
        static List<Address> answer = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return answer;
        }
    }

    protected AppServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The same "test-key" string goes to the server and to likeworld.key below, so both sides
        // hold the same value.
        server = new AppServer(0, "test-key", "1");
        // Set before any screen is built in a test, so the first request already goes to this
        // server.
        System.setProperty("likeworld.server", server.baseUrl());
        System.setProperty("likeworld.key", "test-key");
        System.setProperty("likeworld.siteverify", server.baseUrl() + "siteverify");
        // The person allows location and is in Pune; the device's geocoder knows the place.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.52);
        here.setLongitude(73.85);
        here.setTime(System.currentTimeMillis());
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Address address = new Address(Locale.getDefault());
        address.setLocality("Pune");
        address.setSubLocality("Shivajinagar");
        // The locality becomes the city and the sub-locality the landmark that AccountTest
        // expects.
        DeviceGeocoder.answer = Collections.singletonList(address);
    }

    @After
    public void stopServer() {
        // Stopped after each test, so the next test's startServer begins with a new server and no
        // users.
        server.stop();
    }

    /**
     * A registered user whose session is saved on the device as sign-in and start-up save it
     * (LoginActivity, SplashAdsResponseHandler), so the app opens on the main screen.
     */
    protected AppServer.User logIn(String name, String mobile) {
        // The password is never typed in the tests that use this, because the session is written
        // directly instead of signing in.
        AppServer.User user = server.addUser(name, mobile, "secret", "", "Pune", "Shivajinagar");
        // commit(), not apply(), so the values are written before the test builds a screen that
        // reads them. A misspelled key would simply read back as its default.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("user_id", user.id).putString("uniqueId", user.uniqueId).putString("user_name", name)
                .putString("userPrifilePhoto", "").putString("mobileNumber", mobile)
                .putString("referral_code", user.referralKey).putBoolean("login", true)
                .putString("adsStatus", server.adStatus).putString("adsBannerGoogle", "google-banner")
                .putString("adsBannerFB", "fb-banner").putString("gl_native_key", "google-native")
                .putString("fb_native_key", "fb-native").putString("fb_interstrial", "fb-interstitial")
                .putString("google_interstrial", "google-interstitial").putString("g_app_id", "google-app").commit();
        return user;
    }

    /** Lets the main looper run (replies, posted work, timers) until the condition holds or 10 s pass. */
    protected static boolean waitFor(BooleanSupplier condition) {
        // The deadline uses the wall clock, because each pass moves the looper's clock only 50 ms
        // while the server answers on its own threads in real time.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // idleFor advances the paused main looper's clock and runs every task due in that
            // window, including delayed Handler posts and timers.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            try {
                // The short real sleep gives the server and network threads time to answer before
                // the next check.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure.
                return false;
            }
        }
        // A condition that never holds returns false after about 10 s, which is at most roughly
        // 140 passes of 50 ms idling plus 20 ms sleep.
        return false;
    }

    /**
     * Waits until the screen opens another of the app's screens and starts that one, as the system would.
     * Library screens that it opens on the way (the permission prompt) are run through first.
     */
    protected static Activity next(Activity from) {
        // Loops because the first intent may name a library screen; that screen is started too,
        // and the wait repeats for the next intent.
        while (true) {
            waitFor(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
            Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
            // Returns null when no intent came within 10 s, or when the intent names no component.
            if (intent == null || intent.getComponent() == null) return null;
            Activity started = start(intent);
            // The package prefix is what separates the app's screens from library ones.
            if (intent.getComponent().getClassName().startsWith("com.tl.likeworld.")) return started;
        }
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            // The class name comes from the intent, so the cast is right only when the caller's T
            // is that screen.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // The intent itself is passed on, so its extras reach the started screen.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last toast's text, or null. */
    protected static String toast() {
        // This is the latest toast of the whole test, so an earlier toast with the same text can
        // also satisfy a wait.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The session the app keeps on the device. */
    protected SharedPreferences prefs() {
        // Same name and mode SessionManager uses, so this reads exactly what the app wrote.
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    /** Drags a pull-to-refresh view down far enough and lets go, as a finger would. */
    protected static void pull(View view) {
        // All events share one down time, as the events of a single gesture must.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // Down at y 10, moves to 60 and then 400, and is released at 400: a 390 px drag within 30
        // ms.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, 400, 0));
    }

    /** The texts a person sees on the activity's screen (hints of empty fields in brackets). */
    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts a person sees in the view and its children. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // isShown is false when this view or any ancestor is not visible, so hidden branches are
        // skipped along with their children.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint in brackets, e.g. an empty field hinted "Password"
            // gives "[Password]". With neither, nothing is added.
            if (text.getText().length() > 0) out.add(text.getText().toString());
            else if (text.getHint() != null) out.add("[" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so the texts come out in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Each row of a two-column table as "left right". */
    protected static List<String> tableRows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Only rows currently attached as children are read, so rows scrolled off screen are
        // missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Every row must contain txtComment and txtPoints; otherwise findViewById returns null
            // and this throws.
            out.add(((TextView) row.findViewById(R.id.txtComment)).getText() + " " + ((TextView) row.findViewById(R.id.txtPoints)).getText());
        }
        return out;
    }
}
