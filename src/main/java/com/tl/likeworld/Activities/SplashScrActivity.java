/*
 * Splash screen that checks connectivity and then requests ad settings from the server. onCreate
 * goes fullscreen, starts OneSignal and asks Firebase Messaging for a token, then looks for an
 * active, connected network. With a network and no tunnel interface, it shows a progress dialog
 * and posts to mainUrl() plus "ads". The handlers for that request receive the dialog. In every
 * other case a dialog that cannot be cancelled finishes the activity. mainUrl is a native method;
 * ResultActivity also calls it to build its upload URL.
 */
package com.tl.likeworld.Activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.OneSignal;
import com.tl.likeworld.R;

import app.net.VolleyHelper;
import app.session.SessionManager;

import app.ads.AdConfig;

import app.callbacks.SplashErrorHandler;
import app.callbacks.SplashRequest;
import app.callbacks.SplashAdsResponseHandler;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;

public class SplashScrActivity extends AppCompatActivity {
    /**
     * Static, so one list is shared by the whole process; it is not assigned in this class.
     */
    public static ArrayList<AdConfig> cachedItems;
    public SessionManager session;
    static {
        // The library has to load before mainUrl is called, because the native method is bound
        // from it.
        System.loadLibrary("keys");
        mainUrl();
    }
    /**
     * Native base URL; callers append an endpoint name such as "ads".
     */
    public native static String mainUrl();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE must be requested before setContentView. FLAG_FULLSCREEN is set in
        // both mask and value to turn it on.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_scr);

        // Push notification setup, configured from the manifest meta-data
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        // Request the FCM registration token
        OnCompleteListener<String> tokenListener = new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                // On failure the error is logged and the listener returns without a token.
                if (!task.isSuccessful()) {
                    Log.e("TAG", "Fetching FCM registration token failed", task.getException());
                    return;
                }

                // Get new FCM registration token
                String token = task.getResult();
            }
        };
        // The listener runs later, on the main thread, once the token task completes; onCreate
        // does not wait for it.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(tokenListener);

        boolean isNetworkAvailable = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            // getActiveNetworkInfo returns null when there is no default network, and that case
            // counts as no network.
            if(networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                isNetworkAvailable = true;
            }
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }


        if (isNetworkAvailable) {

            if (isVpnConnected()){
                AlertDialog.Builder alertDialogBuilder;
                alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setMessage("Please check your internet connection!" ).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
                AlertDialog alert = alertDialogBuilder.create();
                alert.show();
            }else {
                final ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Please Wait..");
                progressDialog.setCancelable(false);
                progressDialog.show();
                String url = new String(SplashScrActivity.mainUrl()) + "ads";
                SplashRequest adsRequest = new SplashRequest(SplashScrActivity.this, Request.Method.POST, url,
                        new SplashAdsResponseHandler(SplashScrActivity.this, progressDialog),
                        new SplashErrorHandler(SplashScrActivity.this, progressDialog));
                // A 5000 ms timeout with 1 retry and multiplier 1.0. Volley raises the timeout by
                // timeout times multiplier, so the retry waits 10000 ms, and a failing request
                // takes up to about 15 s before the error handler runs.
                DefaultRetryPolicy policy = new DefaultRetryPolicy(
                        5000,
                        1,
                        1.0F
                );
                adsRequest.setRetryPolicy(policy);
                // The request is queued and onCreate returns; the progress dialog stays up until a
                // handler acts on it.
                VolleyHelper.getRequestQueue(SplashScrActivity.this).add(adsRequest);


            }

        } else {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setMessage("No internet is available");
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                }
            });
            androidx.appcompat.app.AlertDialog alert = builder.create();
            alert.show();


        }


        // Runs on every path, including the ones where a dialog is about to finish the activity.
        AudienceNetworkAds.initialize(this);
        // Marks the device with this hash as a test device so it is served test ads.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        this.session= new SessionManager(this);




    }

    /**
     * Same interface test as in ResultActivity: true at the first interface name containing "tun",
     * "ppp" or "pptp", false on SocketException.
     */
    public boolean isVpnConnected() {
        try {
            String iface = "";
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp())
                    iface = networkInterface.getName();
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


    @Override
    public void onResume() {
        super.onResume();
        // Checked again on every return to the foreground. On a first start, onCreate has already
        // run this check.
        if (isVpnConnected()){
            AlertDialog.Builder alertDialogBuilder;
            alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setMessage("Please check your internet connection!" ).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                }
            });
            AlertDialog alert = alertDialogBuilder.create();
            alert.show();
        }
    }
}
