/*
 * Signs a user in by phone number and password in chained steps. The sign-in button checks the
 * fields and starts a SafetyNet reCAPTCHA challenge, whose outcome goes to VerifySuccessListener
 * and VerifyFailureListener, each given this activity. verifyCaptcha takes a token, checks it
 * against the siteverify endpoint, and on success calls loginUser. loginUser posts the credentials
 * with the Android ID and Firebase token to the server's login endpoint. The phoneNumber and
 * password fields hold the values from the last button tap, and verifyCaptcha reads them later. A
 * successful login stores the profile in SessionManager's preferences, sets the login flag, opens
 * MainActivity and closes this screen.
 */
package com.tl.likeworld.Activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.tl.likeworld.R;

import app.net.VolleyHelper;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import listeners.VerifyFailureListener;
import listeners.VerifySuccessListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.session.SessionManager;

import app.util.AppLog;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LoginActivity extends AppCompatActivity {

    public ImageView logoView, signInImage, facebookImage;
    public TextView forgotPasswordView, signInTextView;
    public AutoCompleteTextView phoneField, passwordField;
    public Button signInButton;

    public String siteKey = "YOUR_RECAPTCHA_SITE_KEY";
    public String secretKey = "YOUR_RECAPTCHA_SECRET_KEY";
    public String logTag = "LoginActivity";
    /**
     * Assigned only in verifyCaptcha; loginUser fetches its own queue from VolleyHelper.
     */
    public RequestQueue requestQueue;
    /**
     * Captured on each sign-in tap and read later by verifyCaptcha when it calls loginUser, so
     * they must be set before that runs.
     */
    public String phoneNumber, password;
    public SessionManager sessionManager;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The full-screen flag hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        logoView = findViewById(R.id.ivLogLogo);
        signInImage = findViewById(R.id.ivSignIn);
        facebookImage = findViewById(R.id.ivFacebook);
        phoneField = findViewById(R.id.atvEmailLog);
        passwordField = findViewById(R.id.atvPasswordLog);
        forgotPasswordView= findViewById(R.id.tvForgotPass);
        signInTextView= findViewById(R.id.tvSignIn);
        signInButton= findViewById(R.id.btnSignIn);

        progressDialog = new ProgressDialog(this);


        if (isVpnConnected()){

            // The dialog cannot be cancelled; OK finishes the activity, and the rest of onCreate
            // still runs underneath it.
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setCancelable(false);
            alert.setMessage("Please check your internet connection!").setCancelable(false)

                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, final int id) {

                            LoginActivity.this.finish();
                        }
                    });

            final AlertDialog alertDialog = alert.create();
            alertDialog.show();
        }

        // loginUser's response handler writes into this manager's preferences, so a login reply
        // assumes onCreate has already run.
        sessionManager = new SessionManager(LoginActivity.this);


        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                phoneNumber = phoneField.getText().toString();
                password = passwordField.getText().toString();

                boolean isSignInPossible = true;

                // Only the first empty field is flagged. With both fields empty, only the phone
                // field shows an error, and the password error appears on a later tap.
                if (phoneNumber.isEmpty()) {
                    phoneField.setError("Phone no. field is empty.");
                    isSignInPossible = false;
                } else if (password.isEmpty()) {
                    passwordField.setError("Password is empty.");
                    isSignInPossible = false;
                }
                if (isSignInPossible) {

                    // Each valid tap starts a new challenge, with listeners tied to this
                    // activity's lifecycle.
                    Task<SafetyNetApi.RecaptchaTokenResponse> task = SafetyNet.getClient(LoginActivity.this).verifyWithRecaptcha(siteKey);
                    task.addOnSuccessListener(LoginActivity.this, new VerifySuccessListener(LoginActivity.this));
                    task.addOnFailureListener(LoginActivity.this, new VerifyFailureListener(LoginActivity.this));

                    progressDialog.setMessage("Verificating...");

                    progressDialog.show();
                    progressDialog.dismiss();
                }
            }
        });

        signInTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going to registration finishes this screen, so back from registration does not
                // return here, while the forgot-password link below leaves this screen on the
                // stack.
                startActivity(new Intent(LoginActivity.this, RegistrationActivity.class));
                finish();
            }
        });


        forgotPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, PWresetActivity.class));
            }
        });

    }

    /**
     * Posts the mobile number, password, Android ID and push token to the base URL plus "login".
     * The reply handler parses the JSON and, for status "1", copies the user fields into
     * preferences.
     */
    public void loginUser(final String mobileValue, final String passwordValue,
                   final String androidId, final String token){

        Request request = new StringRequest(Request.Method.POST, new String(SplashScrActivity.mainUrl())+"login",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        try {

                            // A missing key throws JSONException at that point, and the catch
                            // shows its message in a toast. Preferences written before the missing
                            // key stay written, and the login flag is not set.
                            JSONObject jsonObject = new JSONObject(response);

                            Log.e("TAG", "onResponse:---- "+jsonObject);

                            String status = jsonObject.getString("status");

                            String message = jsonObject.getString("message");

                            // Any status other than "1", such as "0", shows the fixed
                            // incorrect-credentials toast and ignores the server's message.
                            if (status.equalsIgnoreCase("1")){

                                String profileUrl = jsonObject.getString("PROFILE_URL");

                                JSONObject userData = jsonObject.getJSONObject("data");

                                String user_id = userData.getString("user_id");
                                String unique_id = userData.getString("unique_id");

                                Log.e("TAG========", "onResponse: "+userData.getString("username")+" - "+profileUrl+"/"+userData.getString("photo"));

                                String userNameShow =   userData.getString("username");
                                // Each value is saved with its own edit and apply, under the key
                                // spelled here; readers must use the same spelling, such as
                                // userPrifilePhoto.
                                sessionManager.prefs.edit().putString("user_name", userNameShow).apply();
                                // Example: PROFILE_URL "profiles" and photo "a.jpg" give
                                // "profiles/a.jpg".
                                String photoFinalUrl = profileUrl + "/"+ userData.getString("photo");
                                sessionManager.prefs.edit().putString("userPrifilePhoto", photoFinalUrl).apply();
                                sessionManager.prefs.edit().putString("profile_url", profileUrl).apply();
                                sessionManager.prefs.edit().putString("uniqueId", unique_id).apply();
                                sessionManager.prefs.edit().putString("user_id", user_id).apply();
                                String mobileNumber =   userData.getString("mobile");
                                sessionManager.prefs.edit().putString("mobileNumber", mobileNumber).apply();
                                // The JSON key refferal_key is stored under the preference key
                                // referral_code.
                                String referralKey =   userData.getString("refferal_key");
                                sessionManager.prefs.edit().putString("referral_code", referralKey).apply();

                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                // The login flag is written only after every profile value has
                                // parsed and been stored.
                                sessionManager.prefs.edit().putBoolean("login", true).apply();

                                LoginActivity.this.finish();

                                Toast.makeText(LoginActivity.this, ""+message, Toast.LENGTH_SHORT).show();

                            }else {

                                Toast.makeText(LoginActivity.this, "Incorrect password or username", Toast.LENGTH_SHORT).show();
                            }

                        }catch (JSONException e){

                            Log.e("TAG", e.getMessage());
                            Toast.makeText(LoginActivity.this, e.getMessage(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Network and server failures show the Volley error's message; the full
                        // error is logged.
                        Toast.makeText(LoginActivity.this, error.getMessage(),
                                Toast.LENGTH_SHORT).show();

                        Log.e("TAG---",error.toString());
                    }
                })
        {

            @Override
            public Map<String, String> getParams() {

                // Volley sends these entries form-encoded as the body of the POST.
                Map<String,String> params = new HashMap<>();
                params.put("mobile",mobileValue);
                params.put("password",passwordValue);
                params.put("aid",androidId);
                AppLog.putParamAndKey(params, "token", token, "key");

                return params;
            }
        };

        // 5000 ms timeout and one retry; the backoff multiplier of 1.0 gives the retry 10000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        VolleyHelper.getRequestQueue(this).add(request);

    }


    /**
     * Posts the secret and the given token to the siteverify endpoint, taken from the system
     * property likeworld.siteverify or the default. A true "success" field in the reply triggers
     * loginUser with the stored phone number and password.
     */
    public void verifyCaptcha(final String response){
        requestQueue = VolleyHelper.getRequestQueue(this);

        Request request = new StringRequest(Request.Method.POST, System.getProperty("likeworld.siteverify", "https://www.google.com/recaptcha/api/siteverify"),
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        try {

                            JSONObject jsonObject = new JSONObject(response);

                            // getBoolean throws if "success" is absent, and the catch below
                            // reports that as a verification error.
                            if (jsonObject.getBoolean("success")) {
                                // The Android ID comes from Settings.Secure.
                                // FirebaseInstanceId.getToken returns null until a token has been
                                // issued, so a null token can be passed on.
                                loginUser(phoneNumber, password,
                                        Settings.Secure.getString(getContentResolver(),
                                                Settings.Secure.ANDROID_ID), FirebaseInstanceId.getInstance().getToken());
                                // This toast appears as soon as the login request is queued,
                                // before the server replies.
                                Toast.makeText(LoginActivity.this, "Verification Done",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(LoginActivity.this, "Verification Error",
                                        Toast.LENGTH_SHORT).show();
                                // The server's error-codes value is shown; if that key is missing,
                                // getString throws and the generic error is shown instead.
                                Toast.makeText(getApplicationContext(),
                                        String.valueOf(jsonObject.getString("error-codes")),
                                        Toast.LENGTH_LONG).show();
                            }

                        }catch (Exception e){

                            // Catches every exception, not only JSON ones, so any failure while
                            // handling the reply ends as the same generic message.
                            Log.d(logTag,"JSON exception: " + e.getMessage());
                            Toast.makeText(LoginActivity.this, "Verification Error",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d(logTag,"Error message: " + error.getMessage());
                        Toast.makeText(LoginActivity.this, "Verification Error",
                                Toast.LENGTH_SHORT).show();
                    }
                })
        {

            @Override
            public Map<String, String> getParams() {

                Map<String,String> params = new HashMap<>();
                params.put("secret",secretKey);
                AppLog.putParamAndKey(params, "response", response, "key");

                return params;
            }
        };

        // 50000 ms timeout with one retry, which waits 100000 ms because the backoff adds 1.0
        // times the current timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        requestQueue.add(request);

    }

    // Reports whether an interface with a VPN-like name (tun, ppp, pptp) is up
    public boolean isVpnConnected(){
        try {
            String iface="";
            // Returns true at the first interface name containing tun, ppp or pptp, such as
            // "ppp0".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {

                if (ni.isUp())
                    iface = ni.getName();

                Log.d("DEBUG", "IFACE NAME: " + iface);

                if ( iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp")) {
                    return true;
                }
            }

        } catch (SocketException e1) {
            // When the interface list cannot be read, the error is printed and the result is
            // false.
            e1.printStackTrace();
        }
        return false;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Repeated on every return to the foreground, so a tunnel started while the app was in the
        // background also closes the screen.
        if (isVpnConnected()){

            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setCancelable(false);
            alert.setMessage("Please check your internet connection!").setCancelable(false)

                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, final int id) {

                            LoginActivity.this.finish();
                        }
                    });

            final AlertDialog alertDialog = alert.create();
            alertDialog.show();
        }

    }
}
