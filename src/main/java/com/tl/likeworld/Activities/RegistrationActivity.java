/*
 * Runs the sign-up screen. It collects a username, phone, password and optional referral, passes
 * the user through a SafetyNet reCAPTCHA, checks the token against a siteverify endpoint, and then
 * posts the registration to the app's Signup URL. The sign-up handler copies the trimmed inputs
 * into instance fields, and verifyCaptcha reads those fields later when it calls registerUser, so
 * they must be set before any captcha reply arrives. Alongside this, the activity asks for fine
 * location, polls the fused provider and reverse-geocodes each fix into the city and landmark
 * values sent with the signup request. A VPN check on create and on every resume covers the screen
 * with a dialog whose only button closes the activity.
 */
package com.tl.likeworld.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.karumi.dexter.Dexter;
import com.tl.likeworld.R;

import app.callbacks.RegistrationFailureListener;
import app.callbacks.RegistrationSuccessListener;

import listeners.LocationPermissionListener;
import listeners.PauseListener;

import app.util.AppLog;

import app.net.VolleyHelper;

import app.session.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RegistrationActivity extends AppCompatActivity {


    /**
     * Set only in verifyCaptcha; registerUser fetches its own queue from VolleyHelper and does not
     * use this field.
     */
    public RequestQueue requestQueue;
    /**
     * The tag is MainActivity's simple name, so log lines from this screen appear under that
     * class's tag.
     */
    public String logTag = MainActivity.class.getSimpleName();
    public SessionManager session;

    /**
     * siteKey goes to SafetyNet's verifyWithRecaptcha in the sign-up handler, while secretKey
     * below is sent as the secret form field by verifyCaptcha.
     */
    public String siteKey ="YOUR_RECAPTCHA_SITE_KEY";
    public String secretKey ="YOUR_RECAPTCHA_SECRET_KEY";

    //location///////
    public static final int defaultFlag = 0;
    public Location lastLocation;
    public FusedLocationProviderClient locationClient;
    public SettingsClient settingsClient;
    public LocationCallback locationCallback;
    public LocationRequest locationRequest;
    public LocationSettingsRequest settingsRequest;
    /**
     * Boxed flag that gates removing updates in onPause and re-checking settings in onResume.
     * onCreate sets it to false, and both checks unbox it, so it must never be null.
     */
    public Boolean locationEnabled;
    /**
     * Set by updateAddress from the first geocoder result. It stays null until a fix has been
     * geocoded, and registerUser sends an empty string in that case.
     */
    public String city;
    public String landmark;
    /**
     * Static, so the last coordinates outlive this activity and are shared by every instance. The
     * value is 0.0 until updateAddress sees a location.
     */
    public static double latitude = 0.0;
    public static double longitude = 0.0;

    public ImageView logoView,joinUsView;

    public AutoCompleteTextView usernameField;
    public AutoCompleteTextView phoneField,passwordField,referralField;
    public TextView signInText;

    public Button signUpButton;

    public ProgressDialog progressDialog;
    /**
     * Filled from the form in the sign-up click handler and read back by verifyCaptcha after the
     * captcha round trip. androidId is read from Settings.Secure at click time.
     */
    public String username,password,phone,referral,androidId;

    /**
     * Posts the signup form and, when the reply has status "1", writes the returned account data
     * into session prefs and opens MainActivity. Any other status only shows the server message.
     */
    public void registerUser(final String username, final String mobile, final String password,  final String aid, final String referral, final String token, final String city, final String landmark){


        String registerUrl= AppLog.buildUrl(new StringBuilder(), new String(SplashScrActivity.mainUrl()), "Signup");
        Request stringRequest = new StringRequest(Request.Method.POST, registerUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject responseJson = new JSONObject(response);
                            // getString throws JSONException when a key is missing, which sends
                            // control to the catch block before any toast is shown.
                            String status = responseJson.getString("status");
                            String msg = responseJson.getString("message");
                            Toast.makeText(RegistrationActivity.this, "" + msg, Toast.LENGTH_SHORT).show();

                            // Compared as text, so both "1" and a numeric 1 in the JSON pass,
                            // because org.json's getString converts numbers to strings.
                            if (status.equalsIgnoreCase("1"))
                            {

                                // Each put is applied on its own, so a missing later field leaves
                                // the earlier keys written. For example, if "mobile" is absent,
                                // referral_code and user_name are saved but the login flag is not.
                                JSONObject jsonObject = responseJson.getJSONObject("data");
                                String unique_id = jsonObject.getString("unique_id");
                                String userId = jsonObject.getString("user_id");

                                String referralKey = jsonObject.getString("refferal_key");
                                session.prefs.edit().putString("referral_code", referralKey).apply();

                                String user_name = jsonObject.getString("username");
                                session.prefs.edit().putString("user_name",user_name).apply();

                                String mobileNumber = jsonObject.getString("mobile");
                                session.prefs.edit().putString("mobileNumber", mobileNumber).apply();

                                session.prefs.edit().putString("uniqueId", unique_id).apply();
                                session.prefs.edit().putString("user_id", userId).apply();
                                // The login flag is written last, so it is set only after every
                                // data field has parsed.
                                session.prefs.edit().putBoolean("login", true).apply();
                                startActivity(new Intent(RegistrationActivity.this, MainActivity.class));
                                // finish removes this screen from the back stack, so pressing back
                                // in MainActivity does not return to registration.
                                finish();
                                Toast.makeText(RegistrationActivity.this, "" + msg, Toast.LENGTH_SHORT).show();


                            }else{

                                Toast.makeText(RegistrationActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException je) {
                            // Any parse failure, including a missing data field, shows the
                            // exception text instead of the server message.
                            AppLog.logError(je,"TAG");

                            Toast.makeText(RegistrationActivity.this, je.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }


                },new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // error
                Toast.makeText(RegistrationActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                Log.e("TAG---",error.toString());
            }
        }){
            @Override
            public Map<String,String> getParams(){
                Map<String, String> params = new HashMap<String, String>();
                params.put("username", username);
                params.put("mobile", mobile);
                params.put("password", password);
                params.put("aid", aid);
                params.put("referral",referral);
                params.put("token",token);
                params.put("city",city == null ? "" : city);
                // landmark is added through AppLog.putParamAndKey together with "key", not by a
                // plain put.
                AppLog.putParamAndKey(params, "landmark", landmark == null ? "" : landmark, "key");

                Log.e(logTag, "getParams:== " + params.keySet());

                return params;
            }


        };
        // The first attempt gets 5000 ms and there is one retry. Volley's backoff adds 1.0 times
        // the current timeout, so the retry waits 10000 ms, about 15 s in all before the error
        // listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000,1,1.0F));
        VolleyHelper.getRequestQueue(RegistrationActivity.this).add(stringRequest);
    }

    /**
     * Sends the reCAPTCHA token with the secret to siteverify. Only a reply with success true
     * leads to registerUser, called with the fields saved by the click handler plus the current
     * city and landmark.
     */
    public  void verifyCaptcha(final String recaptchaResponse) {
        requestQueue = VolleyHelper.getRequestQueue(this);
        // The endpoint can be replaced through the likeworld.siteverify system property; without
        // it, the public Google siteverify URL is used.
        Request request = new StringRequest(Request.Method.POST, System.getProperty("likeworld.siteverify", "https://www.google.com/recaptcha/api/siteverify"), new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                try {

                    JSONObject responseJson = new JSONObject(response);
                    // A missing success key throws inside the try block and ends in the generic
                    // Verification Error toast.
                    if (responseJson.getBoolean("success")) {
                        // The Firebase token is fetched here at verification time, not taken from
                        // the preference read in the click handler.
                        registerUser(username, phone, password, androidId, referral, FirebaseInstanceId.getInstance().getToken(), city, landmark);

                        Toast.makeText(RegistrationActivity.this, "Verification Done", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(RegistrationActivity.this, "Verification Error", Toast.LENGTH_SHORT).show();
                        // If "error-codes" is absent, getString throws and the catch block shows a
                        // second Verification Error toast after the first one.
                        Toast.makeText(getApplicationContext(), String.valueOf(responseJson.getString("error-codes")), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {
                    Log.d(logTag, AppLog.message("JSON exception: ").append(ex.getMessage()).toString());
                    Toast.makeText(RegistrationActivity.this, "Verification Error", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(logTag, AppLog.message("Error message: ").append(error.getMessage()).toString());
                Toast.makeText(RegistrationActivity.this, "Verification Error", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("secret", secretKey);
                AppLog.putParamAndKey(params, "response", recaptchaResponse, "key");
                return params;
            }
        };
        // The first attempt waits 50000 ms and, with the same backoff, the single retry waits
        // 100000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0F));
        requestQueue.add(request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);


        //Set full screen
        this.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);

        logoView = findViewById(R.id.ivRegLogo);
        joinUsView = findViewById(R.id.ivJoinUs);

        usernameField = findViewById(R.id.atvUsernameReg);
        // The phone number is read from the view whose id is atvEmailReg.
        phoneField = findViewById(R.id.atvEmailReg);
        passwordField = findViewById(R.id.atvPasswordReg);
        referralField = findViewById(R.id.atvReffr);

        signInText = findViewById(R.id.tvSignIn);

        signUpButton  = findViewById(R.id.btnSignUp);
        progressDialog = new ProgressDialog(this);

        //Alert Dialog for check vpn connection...
        if (isVpnConnected()){
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setCancelable(false);
            alertDialog.setMessage("Please check your internet connection!").setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            AlertDialog alert = alertDialog.create();
            alert.show();
        }

        session = new SessionManager(this);

        //location///////
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        settingsClient = LocationServices.getSettingsClient(this);

        // Each batch replaces lastLocation with its newest fix and geocodes it again, which keeps
        // city and landmark current while updates run.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                lastLocation = locationResult.getLastLocation();
                String lastUpdateTime = DateFormat.getTimeInstance().format(new Date());
                updateAddress();
            }
        };
        locationEnabled = false;

        // Updates are requested every 3000 ms and accepted as often as every 1500 ms, at
        // high-accuracy priority.
        locationRequest = com.google.android.gms.location.LocationRequest.create();
        locationRequest.setInterval(3000);
        locationRequest.setFastestInterval(1500);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        if(locationRequest != null){
            locationRequests.add(locationRequest);
        }
        // Built from the same request that drives the updates, so checkLocationSettings tests
        // exactly what requestLocationUpdates will later ask for.
        settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).build();

        // The permission result is handled by LocationPermissionListener, which receives this
        // activity.
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new LocationPermissionListener(this))
                .check();


        //set on click
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("HardwareIds")
            @Override
            public void onClick(View view) {
                username = usernameField.getText().toString().trim();
                password = passwordField.getText().toString().trim();
                phone = phoneField.getText().toString().trim();
                referral = referralField.getText().toString().trim();
                String token = session.prefs.getString("firebaseMsgToket", "");
                androidId = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);


                // The else-if chain flags only the first empty field. For example, with both
                // username and password blank, only the username shows an error; after the
                // username is filled, the next tap flags the password. An empty referral is
                // accepted.
                boolean isValid = true;
                if(username.isEmpty()){
                    isValid = false;
                    usernameField.setError("Username is empty.");
                }
                else if(password.isEmpty()){
                    isValid = false;
                    passwordField.setError("Password is empty.");
                }
                else if(phone.isEmpty()){
                    isValid = false;
                    phoneField.setError("Phone no. is empty.");
                }


                if(isValid) {
                    // Both listeners are bound to this activity, so they are dropped if it stops
                    // before the captcha finishes. The token outcome reaches
                    // RegistrationSuccessListener or RegistrationFailureListener.
                    Task<SafetyNetApi.RecaptchaTokenResponse> recaptchaTask = SafetyNet.getClient(RegistrationActivity.this).verifyWithRecaptcha(siteKey);
                    recaptchaTask.addOnSuccessListener(RegistrationActivity.this, new RegistrationSuccessListener(RegistrationActivity.this));
                    recaptchaTask.addOnFailureListener(RegistrationActivity.this, new RegistrationFailureListener(RegistrationActivity.this));
                    progressDialog.setMessage("Verificating...");
                    progressDialog.show();

                    progressDialog.dismiss();

                    AppLog.appendAndLog(AppLog.message("onClick:-- Name: ").append(username).append("\nPhone: ").append(phone).append("\nAndroidId: ").append(androidId).append("\nRaffer: ").append(referral).append("\nToken: ").append(FirebaseInstanceId.getInstance().getToken()).append("\nCity: ").append(city).append("\nLandmarke: "), landmark, logTag);
                }

            }
        });

        signInText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish keeps registration off the back stack once the user moves to login.
                startActivity(new Intent(RegistrationActivity.this, LoginActivity.class));
                finish();
            }
        });


    }

    /**
     * Starts fused updates when the device settings already meet settingsRequest; otherwise it
     * tries to get them changed. In both cases it refreshes the address from the last known fix.
     */
    public final void checkLocationSettings() {
        Task<LocationSettingsResponse> checkSettings = this.settingsClient.checkLocationSettings(this.settingsRequest);
        checkSettings.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            @SuppressLint({"MissingPermission"})
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                Log.i(RegistrationActivity.this.logTag, "All location settings are satisfied.");
                // Looper.myLooper() ties delivery to the calling thread. Here that is the main
                // thread, because this runs in a task listener registered with the activity.
                locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
                updateAddress();
            }
        });
        checkSettings.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e2) {
                // The cast assumes every settings failure is an ApiException.
                int statusCode = ((ApiException) e2).getStatusCode();
                // Status 6 is treated as resolvable: the exception is cast to
                // ResolvableApiException and its settings dialog is launched, with the result
                // returning to this activity under request code 100. Status 8502 is only logged
                // and shown as a toast, and any other code is ignored.
                if (statusCode != 6) {
                    if (statusCode == 8502) {
                        Log.e(RegistrationActivity.this.logTag, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
                        Toast.makeText(RegistrationActivity.this, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Log.i(RegistrationActivity.this.logTag, "Location settings are not satisfied. Attempting to upgrade location settings ");
                    try {
                        ((ResolvableApiException) e2).startResolutionForResult(RegistrationActivity.this, 100);
                    } catch (IntentSender.SendIntentException sendException) {
                        Log.i(RegistrationActivity.this.logTag, "PendingIntent unable to execute request.");
                    }
                }
                // Runs after every failure, so an earlier fix still refreshes city and landmark
                // even when updates could not start.
                RegistrationActivity.this.updateAddress();
            }
        });
    }

    /**
     * Does nothing while lastLocation is null. Otherwise it stores the coordinates in the static
     * fields, asks the geocoder for one address, and takes city from the locality, landmark from
     * the sub-locality and the first address line for userFullAddress.
     */
    public final void  updateAddress(){
        if (lastLocation != null) {
            Log.e("Location-Latitude",String.valueOf(""+lastLocation.getLatitude()));
            Log.e("Location-Longitude",String.valueOf(""+lastLocation.getLongitude()));
            latitude = lastLocation.getLatitude();
            longitude = lastLocation.getLongitude();


            Geocoder geocoder;
            List<Address> addresses;
            geocoder = new Geocoder(this, Locale.getDefault());

            try {
                // Blocks the calling thread while the lookup runs. An empty result or an
                // IOException leaves city and landmark at their previous values.
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                // no address is known for this location
                if (addresses == null || addresses.isEmpty()) {
                    return;
                }
                String address = addresses.get(0).getAddressLine(0);
                city = addresses.get(0).getLocality();
                String state = addresses.get(0).getAdminArea();
                String country = addresses.get(0).getCountryName();
                String postalCode = addresses.get(0).getPostalCode();
                landmark = addresses.get(0).getSubLocality();
                String knownName = addresses.get(0).getFeatureName();

                Log.e("Address","" + address + "\n" + "city : "+city + "\n" + "state :"+ state + "\n" + "country :"+ country + "\n" + "postalcode :"+ postalCode + "\n"

                        + "knownname :"+ knownName + "----" + landmark);
                session.prefs.edit().putString("userFullAddress", address).apply();

            } catch (IOException e) {
                e.printStackTrace();
                Log.e("Error aavi","error" + e.getMessage());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Updates are removed only when the flag says they are running; PauseListener handles the
        // completion.
        if (locationEnabled) {
            locationClient.removeLocationUpdates(locationCallback).addOnCompleteListener(this, new PauseListener(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on every resume, so a VPN that comes up while the app is in the background
        // still brings up the closing dialog.
        if (isVpnConnected()) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setCancelable(false);
            alertDialog.setMessage("Please check your internet connection!").setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            AlertDialog alert = alertDialog.create();
            alert.show();
        }
        // Settings are re-checked, and updates restarted, only when the flag is set and fine
        // location is granted.
        if (locationEnabled && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            checkLocationSettings();
        }
       // Runs even without permission, so a fix kept from before the pause can still refresh the
       // address.
       updateAddress();
    }

    //VPN Connection Check
    public boolean isVpnConnected() {
        try {
            String iface = "";
            for (NetworkInterface networkInterface: Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp()) {
                    iface = networkInterface.getName();
                }
                Log.d("DEBUG", "IFACE NAME: " + iface);
                if (iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp")) {
                    return true;
                }
            }
        } catch (SocketException e1) {
            e1.printStackTrace();
        }
        return false;
    }
}
