package com.tl.likeworld.Activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import appcompat.CompatActivity;

import captcha.CaptchaApi;
import captcha.CaptchaClient;
import captcha.CaptchaResults;

import com.tl.likeworld.R;

import common.ParcelUtils;

import gmsapi.ApiDescriptor;
import gmsapi.ServiceException;

import helpers.VolleyHelper;

import listeners.CaptchaErrorListener;
import listeners.CaptchaResponseListener;
import listeners.CaptchaVerifyRequest;

import safetyimpl.SafetyClientImpl;

import tasks.FailureListener;
import tasks.PendingTask;
import tasks.SuccessListener;

import volley.Request;
import volley.RequestQueue;
import volley.RetryPolicy;

public class GoogleCaptchaActivity extends CompatActivity implements View.OnClickListener {

    public Button verifyButton;

    public String logTag = "GoogleCaptchaActivity===";

    public String siteKey = "YOUR_RECAPTCHA_SITE_KEY";
    public String secretKey = "YOUR_RECAPTCHA_SECRET_KEY";
    public RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_captcha);

        verifyButton = (Button) findViewById(R.id.button);
        verifyButton.setOnClickListener(this);

        requestQueue = VolleyHelper.newRequestQueue(getApplicationContext());

    }

    @Override
    public void onClick(View v) {

        ApiDescriptor.ClientKey<SafetyClientImpl> clientKey = CaptchaApi.clientKey;
        PendingTask<CaptchaResults.TokenResponse> task = new CaptchaClient(this).verifyWithRecaptcha(siteKey);
        task.addOnSuccessListener(this, new SuccessListener<CaptchaResults.TokenResponse>() {
            @Override
            public void onSuccess(CaptchaResults.TokenResponse response) {
                // Indicates communication with reCAPTCHA service was
                // successful.
                String userResponseToken = response.getToken();
                if (!userResponseToken.isEmpty()) {
                    // Validate the user response token using the
                    // reCAPTCHA siteverify API.
                    String captchaToken = userResponseToken;

                    Request request = new CaptchaVerifyRequest(GoogleCaptchaActivity.this, 1,
                            "https://www.google.com/recaptcha/api/siteverify",

                            new CaptchaResponseListener(GoogleCaptchaActivity.this),
                            new CaptchaErrorListener(GoogleCaptchaActivity.this),

                            captchaToken);

                    request.retryPolicy = new RetryPolicy(50000, 1, 1.0f);
                    requestQueue.add(request);
                }
            }
        });
        task.addOnFailureListener(this, new FailureListener() {
            @Override
            public void onFailure(Exception e) {

                Toast.makeText(GoogleCaptchaActivity.this, "Verification Error", Toast.LENGTH_SHORT).show();
                if (e instanceof ServiceException) {
                    ServiceException apiException = (ServiceException) e;
                    int statusCode = apiException.status.statusCode;
                    Log.d(logTag, "Error message: " +
                            ParcelUtils.getStatusCodeString(statusCode));
                } else {
                    Log.d(logTag, "Unknown type of error: " + e.getMessage());
                }
            }
        });
    }
}
