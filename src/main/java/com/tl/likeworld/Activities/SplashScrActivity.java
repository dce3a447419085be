package com.tl.likeworld.Activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import b7.p_2;

import c2.f_2;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.messaging.FirebaseMessaging;
import com.tl.likeworld.R;

import h.j_2;

import helpers.SessionManager;

import app.ads.AdConfig;

import ui.AdsErrorListener;
import ui.AdsRequest;
import ui.AdsResponseListener;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executor;

import q6.c_2;

import s7.h2_2;

import u5.d0_2;
import u5.d_2;
import u5.i_2;
import u5.k_2;

/**
 * Entry screen that sets up push messaging and requests the FCM token. It then either loads the ad
 * configuration or shows a blocking dialog when offline or behind a tunnel.
 */
public class SplashScrActivity extends j_2 {
    public static ArrayList<AdConfig> cachedItems;
    public SessionManager apiClient;
    static {
        // The native library must be loaded before the first call to mainUrl(), which both
        // activities use as the base of every request URL.
        System.loadLibrary("keys");
        mainUrl();
    }
    public native static String mainUrl();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is Window.FEATURE_NO_TITLE and must be requested before setContentView. 1024 is
        // FLAG_FULLSCREEN, set in both mask and value to turn it on.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_splash_scr);

        String appId = h2_2.a_4;
        // Push notification setup, configured from the manifest meta-data
        h2_2.g_2 initBuilder = new h2_2.g_2(this, null);
        initBuilder.e = h2_2.n_2.Notification;
        initBuilder.d = true;
        h2_2.H = initBuilder;
        Context context = initBuilder.a;
        initBuilder.a = null;
        try {
            // 128 is PackageManager.GET_META_DATA, and without it metaData is null. A missing key
            // gives null, and any failure here skips push setup without stopping the splash.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            String projectNumber = metaData.getString("onesignal_google_project_number");
            // Drops the first four characters when the value is longer than four, so a
            // 16-character value keeps its last 12. Shorter values and null pass through
            // unchanged.
            String senderId = projectNumber != null && projectNumber.length() > 4 ? projectNumber.substring(4) : projectNumber;
            String pushAppId = metaData.getString("onesignal_app_id");
            h2_2.g_2 currentBuilder = h2_2.H;
            h2_2.t(context, senderId, pushAppId, currentBuilder.b, currentBuilder.c);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Request the FCM registration token
        FirebaseMessaging firebaseMessaging;
        synchronized (FirebaseMessaging.class) {
            firebaseMessaging = FirebaseMessaging.getInstance(c_2.b());
        }
        i_2<p_2> instanceIdTask = firebaseMessaging.c.f();
        u5.a tokenContinuation = k7.j_2.a;
        d0_2<p_2> instanceIdTaskImpl = (d0_2) instanceIdTask;
        Executor executor = k_2.a;
        i_2 tokenTask = instanceIdTaskImpl.g(executor, tokenContinuation);
        d_2 tokenListener = new d_2<String>() {
            @Override
            public void a(i_2<String> task) {
                // A failed token fetch is only logged, and startup continues.
                if (!task.n()) {
                    Log.e("TAG", "Fetching FCM registration token failed", task.i());
                    return;
                }

                // Get new FCM registration token
                String token = task.j();
            }
        };
        ((d0_2) tokenTask).b(executor, tokenListener);

        boolean isNetworkAvailable = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            // Any exception while checking connectivity leaves the flag false, so the device is
            // treated as offline.
            if(networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                isNetworkAvailable = true;
            }
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }


        if (isNetworkAvailable) {

            // Even with a network, a tunnel interface stops startup before the ad request is sent.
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
                // The dialog cannot be cancelled, so the user cannot skip the request. Both
                // listeners receive it.
                progressDialog.setCancelable(false);
                progressDialog.show();
                String url = new String(SplashScrActivity.mainUrl()) + "ads";
                AdsRequest jsonArrayRequest = new AdsRequest(SplashScrActivity.this, 1, url,
                        new AdsResponseListener(SplashScrActivity.this, progressDialog),
                        new AdsErrorListener(SplashScrActivity.this, progressDialog));
                jsonArrayRequest.l = new f_2(
                        5000,
                        1,
                        1.0F
                );
                d0.b_2.f0(SplashScrActivity.this).a(jsonArrayRequest);


            }

        } else {
            h.i_2.a builder = new h.i_2.a(this);
            builder.a.f = "No internet is available";
            builder.a.k = false;
            builder.a.g = "Ok";
            builder.a.h = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                }
            };
            h.i_2 alert = builder.a();
            alert.show();


        }


        // Runs whichever branch above was taken, including when a blocking dialog is showing.
        AudienceNetworkAds.initialize(this);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        this.apiClient= new SessionManager(this);




    }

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
        // Repeats the tunnel check each time the screen returns to the foreground.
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
