/*
 * Runs a reCAPTCHA challenge when the button is tapped. If the SafetyNet client returns a
 * non-empty token, the token is posted to the siteverify endpoint as a CaptchaVerifyRequest on the
 * Volley queue. That request's outcome goes to CaptchaResponseListener and CaptchaErrorListener,
 * each handed this activity. A failed challenge is reported here with a toast and a log line. The
 * queue is fetched in onCreate, so onClick depends on onCreate having run first.
 */
package com.tl.likeworld.Activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;

import com.tl.likeworld.R;

import com.google.android.gms.common.api.CommonStatusCodes;

import com.google.android.gms.common.api.ApiException;

import app.net.VolleyHelper;

import app.callbacks.CaptchaErrorListener;
import app.callbacks.CaptchaResponseListener;
import app.callbacks.CaptchaVerifyRequest;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnSuccessListener;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;

public class GoogleCaptchaActivity extends AppCompatActivity implements View.OnClickListener {

    public Button verifyButton;

    public String logTag = "GoogleCaptchaActivity===";

    /**
     * Key passed to verifyWithRecaptcha to show the challenge for this app.
     */
    public String siteKey = "YOUR_RECAPTCHA_SITE_KEY";
    public String secretKey = "YOUR_RECAPTCHA_SECRET_KEY";
    public RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_captcha);

        verifyButton = findViewById(R.id.button);
        verifyButton.setOnClickListener(this);

        // The queue is fetched with the application context, not the activity.
        requestQueue = VolleyHelper.getRequestQueue(getApplicationContext());

    }

    @Override
    public void onClick(View v) {

        // Each tap starts a new challenge. Because the listeners are registered with this
        // activity, Play services removes them when the activity stops.
        Task<SafetyNetApi.RecaptchaTokenResponse> task = SafetyNet.getClient(this).verifyWithRecaptcha(siteKey);
        task.addOnSuccessListener(this, new OnSuccessListener<SafetyNetApi.RecaptchaTokenResponse>() {
            @Override
            public void onSuccess(SafetyNetApi.RecaptchaTokenResponse response) {
                // Indicates communication with reCAPTCHA service was
                // successful.
                String userResponseToken = response.getTokenResult();
                // An empty token sends no request and shows the user nothing.
                if (!userResponseToken.isEmpty()) {
                    // Validate the user response token using the
                    // reCAPTCHA siteverify API.

                    Request request = new CaptchaVerifyRequest(GoogleCaptchaActivity.this, Request.Method.POST,
                            System.getProperty("likeworld.siteverify", "https://www.google.com/recaptcha/api/siteverify"),

                            new CaptchaResponseListener(GoogleCaptchaActivity.this),
                            new CaptchaErrorListener(GoogleCaptchaActivity.this),

                            userResponseToken);

                    // Volley waits 50000 ms on the first attempt. The single retry adds 1.0 times
                    // that, so it waits 100000 ms before the error listener runs.
                    request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
                    requestQueue.add(request);
                }
            }
        });
        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {

                Toast.makeText(GoogleCaptchaActivity.this, "Verification Error", Toast.LENGTH_SHORT).show();
                // An ApiException carries a CommonStatusCodes code, which is logged by its
                // readable name; any other exception logs only its message.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int statusCode = apiException.getStatusCode();
                    Log.d(logTag, "Error message: " +
                            CommonStatusCodes.getStatusCodeString(statusCode));
                } else {
                    Log.d(logTag, "Unknown type of error: " + e.getMessage());
                }
            }
        });
    }
}
