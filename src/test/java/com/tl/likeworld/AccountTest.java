/*
 * Robolectric tests that drive the account screens by setting field text and clicking. They then
 * check what the server recorded, what the session file holds, and which screen the app asked to
 * open next. Each test starts with the fresh server, permissions and location that AppRun sets up,
 * and with no users unless the test adds them.
 */
package com.tl.likeworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.tl.likeworld.Activities.GoogleCaptchaActivity;
import com.tl.likeworld.Activities.LoginActivity;
import com.tl.likeworld.Activities.MainActivity;
import com.tl.likeworld.Activities.PWresetActivity;
import com.tl.likeworld.Activities.RegistrationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import server.AppServer;

/** Sign up, log in, password reset and the captcha check, each from its own screen against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppRun {

    @Before
    public void deviceId() {
        // A device always has an ANDROID_ID (sent as `aid`); Robolectric's settings start without one.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f1c2a9e7b3d4c60");
    }


    /** The screen the app asked to open next (within 10 s), without starting it. */
    private static String opened(Activity from) {
        // Waiting comes first because the request and its reply go through the looper, so right
        // after a click the intent may not exist yet.
        waitFor(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent it returns, so a later check in the same test
        // sees only newer starts.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        // Null when nothing started within 10 s, which makes an assertEquals against a class name
        // fail.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private RegistrationActivity signUp(String name, String mobile, String referral) {
        RegistrationActivity screen = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // The landmark comes from the geocoder answer AppRun installs, so this waits for the
        // location lookup to finish before any field is filled.
        assertTrue(waitFor(() -> "Shivajinagar".equals(screen.landmark))); // the location prompt was allowed
        screen.usernameField.setText(name);
        screen.phoneField.setText(mobile);
        screen.passwordField.setText("pass123");
        screen.referralField.setText(referral);
        screen.signUpButton.performClick();
        return screen;
    }

    @Test
    public void signUpRegistersWithPlaceAndReferralAndOpensMain() {
        AppServer.User inviter = server.addUser("ravi", "9000000009", "x", "", "Pune", "Kothrud");
        // The referral field gets the key the server generated for the inviter; the new user's
        // referredBy must equal it.
        RegistrationActivity screen = signUp("asha", "9000000001", inviter.referralKey);
        assertEquals(MainActivity.class.getName(), opened(screen));

        // The inviter sits at index 0, so the new account is at index 1.
        assertEquals(2, server.users.size());
        AppServer.User user = server.users.get(1);
        assertEquals("asha", user.username);
        assertEquals("pass123", user.password);
        // City and landmark come from the geocoder's locality and sub-locality; no field on the
        // screen sets them.
        assertEquals("Pune", user.city);
        assertEquals("Shivajinagar", user.landmark);
        assertEquals(inviter.referralKey, user.referredBy);
        // The session ids must match the server's record, and referral_code must hold the new
        // user's own key, not the inviter's.
        assertEquals(user.id, prefs().getString("user_id", null));
        assertEquals(user.uniqueId, prefs().getString("uniqueId", null));
        assertEquals(user.referralKey, prefs().getString("referral_code", null));
        assertTrue(prefs().getBoolean("login", false));
    }

    @Test
    public void signUpWithRegisteredMobileShowsServerMessage() {
        server.addUser("ravi", "9000000001", "x", "", "Pune", "Kothrud");
        RegistrationActivity screen = signUp("asha", "9000000001", "");
        // The toast text must be the server's message word for word.
        assertTrue(waitFor(() -> "This mobile number is already registered".equals(toast())));
        // Still only the existing user, so the duplicate mobile was never stored.
        assertEquals(1, server.users.size());
        // Checked right after the toast, which shows the reply was handled, so no screen start can
        // still be pending.
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void logInSavesSessionAndOpensMain() {
        AppServer.User user = server.addUser("asha", "9000000001", "pass123", "", "Pune", "Shivajinagar");
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        screen.phoneField.setText("9000000001");
        screen.passwordField.setText("pass123");
        screen.signInButton.performClick();
        assertEquals(MainActivity.class.getName(), opened(screen));
        assertEquals(user.id, prefs().getString("user_id", null));
        assertEquals(user.uniqueId, prefs().getString("uniqueId", null));
        assertEquals("asha", prefs().getString("user_name", null));
        assertEquals("9000000001", prefs().getString("mobileNumber", null));
        assertEquals(user.referralKey, prefs().getString("referral_code", null));
        // The photo key holds the profile upload folder under the server's base URL, not a file
        // name.
        assertEquals(server.baseUrl() + "uploads/profile/", prefs().getString("userPrifilePhoto", null));
        assertTrue(prefs().getBoolean("login", false));
    }

    @Test
    public void logInRefusesEmptyFieldsAndWrongPassword() {
        server.addUser("asha", "9000000001", "pass123", "", "Pune", "Shivajinagar");
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty only the phone error is checked; the password error is checked on
        // the next click, once the phone is filled in.
        screen.signInButton.performClick();
        assertEquals("Phone no. field is empty.", String.valueOf(screen.phoneField.getError()));
        screen.phoneField.setText("9000000001");
        screen.signInButton.performClick();
        assertEquals("Password is empty.", String.valueOf(screen.passwordField.getError()));

        // A wrong password goes to the server. Its refusal shows as a toast and leaves the login
        // flag false.
        screen.passwordField.setText("wrong");
        screen.signInButton.performClick();
        assertTrue(waitFor(() -> "Incorrect password or username".equals(toast())));
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
        assertFalse(prefs().getBoolean("login", false));
    }

    @Test
    public void signInAndSignUpLinksLeadToEachOther() {
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        registration.signInText.performClick();
        assertEquals(LoginActivity.class.getName(), opened(registration));
        // isFinishing shows that each link closes its own screen as it opens the other.
        assertTrue(registration.isFinishing());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.signInTextView.performClick();
        assertEquals(RegistrationActivity.class.getName(), opened(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgotPasswordSendsEmailAndReturnsToLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.forgotPasswordView.performClick();
        // next() actually starts PWresetActivity, because the test needs its button and field.
        PWresetActivity reset = (PWresetActivity) next(login);
        reset.resetButton.performClick();
        assertEquals("Please, fill the phone no. field.", String.valueOf(reset.phoneField.getError()));
        reset.phoneField.setText("9000000001");
        reset.resetButton.performClick();
        // Checked at once, without waitFor, so the toast must appear as part of the click itself.
        assertEquals("Email has been sent successfully.", toast());
        assertEquals(LoginActivity.class.getName(), opened(reset));

        // A fresh reset screen is built because the first one has already moved on to
        // LoginActivity.
        PWresetActivity again = Robolectric.buildActivity(PWresetActivity.class).setup().get();
        again.goBackView.performClick();
        assertEquals(LoginActivity.class.getName(), opened(again));
    }

    @Test
    public void captchaButtonVerifies() {
        GoogleCaptchaActivity screen = Robolectric.buildActivity(GoogleCaptchaActivity.class).setup().get();
        screen.verifyButton.performClick();
        // Waits, since the verification finishes through asynchronous callbacks rather than within
        // the click.
        assertTrue(waitFor(() -> "Verification Done".equals(toast())));
    }
}
