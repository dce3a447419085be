package com.tl.likeworld.Activities;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.ads.NativeAdLoader;

import c2.o_2;
import c2.p_2;
import c2.q_2;
import c2.u_2;

import com.facebook.ads.NativeAdLayout;
import com.tl.likeworld.R;

import d2.h_2;

import f8.d_2;
import f8.e_2;
import f8.f_2;
import f8.g_2;

import h.j_2;

import requests.AddPointsErrorListener;
import requests.AddPointsRequest;
import requests.AddPointsResponseListener;

import session.SessionManager;

import java.lang.ref.WeakReference;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyActivity extends j_2 implements f8.b_2, d_2, f8.c_2, f8.a, e_2, f_2, g_2 {
    public TextView pointsText,surveyOverText;
    public ImageView backButton;
    public CardView startSurveyCard;
    public String serveStatus;
    public TextView totalPointsText;
    public SessionManager userPrefs;
    public String logTag = "ABC========";

    public boolean isVpnActive() {
        try {
            List<NetworkInterface> interfaces = Collections
                    .list(NetworkInterface.getNetworkInterfaces());

            String iFaceName = "";
            for (NetworkInterface iface : interfaces) {

                if (iface.isUp())
                    iFaceName = iface.getName();

                Log.d("DEBUG", "IFACE NAME: " + iFaceName);
                if (iFaceName.contains("tun") || iFaceName.contains("ppp") || iFaceName.contains("pptp")) { // VPN found
                    return true;
                }
            }
        } catch (SocketException e1) {
            e1.printStackTrace();
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);
        userPrefs=new SessionManager(this);
        NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
        LinearLayout adView = (LinearLayout) findViewById(R.id.rel_ads_container);
        NativeAdLoader nativeAdLoadAdmob = new NativeAdLoader(this, nativeAdLayout, adView);

        if (isVpnActive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage("Please check your internet connection!")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
        pointsText=findViewById(R.id.txt_survey_points);
        surveyOverText=findViewById(R.id.txt_survey_over);
        startSurveyCard=findViewById(R.id.cv_StartSurvey);
        totalPointsText=findViewById(R.id.txtTotalPoints);


        backButton=findViewById(R.id.ivBack);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        startSurveyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("0".equalsIgnoreCase(serveStatus))
                {
                    // Start the Pollfish survey
                    d8.a.J = false;

                    if (g8.e_2.a() != null && g8.e_2.b() != null) {
                        g8.e_2.b().runOnUiThread(new g8.a());
                    }
                }
                else if ("1".equalsIgnoreCase(serveStatus))
                {
                    Toast.makeText(SurveyActivity.this, "Today's survey over", Toast.LENGTH_SHORT).show();
                }
            }
        });
        loadUserPoints();
        loadServePoints();
    }

    public void loadUserPoints() {
        String url = new String (SplashScrActivity.mainUrl()) + "get_users_points";

        //this is the web service page we are connecting to


        //this is our custom request object
        h_2 movieData = new h_2(1,url, new q_2.b_2(){
            @Override
            public void a(Object o) {
                String response = (String) o;

                try
                {
                    JSONObject jsonObject= new JSONObject(response);
                    Log.e("TAG", "onResponse:---- "+jsonObject );
                    String  status = jsonObject.getString("status");
                    String  message = jsonObject.getString("message");

                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    String points  = dataObject.getString("points");
                    userPrefs.setPoints(points);
                    totalPointsText.setText(userPrefs.getPoints());
                }
                catch (JSONException e)
                {
                    Log.e("TAG", e.toString());
                }

            }},new q_2.a() {
            @Override
            public void a(u_2 error) {
                Log.e("TAG---", error.toString());
            }
        }) {
            @Override
            public Map<String, String> x() {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("user_id", userPrefs.getUserId());
                map.put("unique_id",userPrefs.getUniqueId());
                map.put("key", A.token());

                return map;
            }

        };
        movieData.l = new c2.f_2(
                5000,
                1,
                1.0f);


        d0.b_2.f0(this).a(movieData);

    }

    public final void loadServePoints() {
        p_2 requestQueue= d0.b_2.f0(this);
        String url= new String (SplashScrActivity.mainUrl()) + "get_serve_points";

        h_2 stringRequest = new h_2( 1, url, new q_2.b_2() {
            @Override
            public void a(Object o) {
                String response = (String) o;

                try {

                    JSONObject object = new JSONObject(response.toString().replace("ï»¿", ""));


                    String status = object.getString("status");
                    String points = object.getString("points");
                    String server_status = object.getString("serve_status");
                    serveStatus=server_status;
                    pointsText.setText("Complete survey to get "+points +" points.");
                    if (server_status.equalsIgnoreCase("0"))
                    {
                        Log.e(logTag, "onResponse:0000000 ");
                        surveyOverText.setVisibility(View.GONE);
                    }
                    else if (server_status.equalsIgnoreCase("1"))
                    {
                        Log.e(logTag, "onResponse:1111111 ");
                        surveyOverText.setVisibility(View.VISIBLE);

                    }



                    if (status.equals("1")) {
                    }
                    else
                    {
                    }
                } catch (JSONException e) {
                    Log.e("TAG", "onResponse: "+e );

                }
            }
        }, new q_2.a() {
            @Override
            public void a(u_2 error) {
                Log.e("TAG", "onErrorResponse: "+error );
            }
        }){
            @Override
            public Map<String, String> x() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id",userPrefs.getUserId() );
                params.put("unique_id", userPrefs.getUniqueId());
                params.put("key", A.token());

                return params;
            }
        };


        stringRequest.j = false;
        stringRequest.l = new c2.f_2(20000, 1, 1.0f);

        requestQueue.a(stringRequest);
    }

    void addPoints()
    {
        String url = new String (SplashScrActivity.mainUrl()) + "add_serve_points";

        o_2 anotherRestRequest = new AddPointsRequest(this,1,url, new AddPointsResponseListener(this), new AddPointsErrorListener(this)) ;
        anotherRestRequest.l = new c2.f_2(
                5000,
                1,
                1.0f);
        d0.b_2.f0(this).a(anotherRestRequest);
    }




    /**
     * Called when a survey is received.
     */
    @Override
    public void o(b8.a survey) {
        Log.e(logTag, "onPollfishSurveyReceived: ");
    }

    /**
     * Called when a survey is completed; credits the survey points.
     */
    @Override
    public void f(b8.a survey) {
        addPoints();
    }



    /**
     * Called when the Pollfish panel is opened.
     */
    @Override
    public void m() {
        Log.e(logTag, "onPollfishOpened: ");
    }

    /**
     * Called when the Pollfish panel is closed.
     */
    @Override
    public void h() {
        Log.e(logTag, "onPollfishClosed: ");
    }

    /**
     * Called when the user is not eligible for a survey.
     */
    @Override
    public void p() {
        Log.e(logTag, "onUserNotEligible: ");
        Toast.makeText(this, "NotEligible for Survey", Toast.LENGTH_SHORT).show();
    }

    /**
     * Called when the user rejects the survey.
     */
    @Override
    public void n() {
        Log.e(logTag, "onUserRejectedSurvey: ");
    }

    /**
     * Called when there is no survey available.
     */
    @Override
    public void i() {
        Log.e(logTag, "onPollfishSurveyNotAvailable: ");
        Toast.makeText(this, "Survey Not Available", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVpnActive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage("Please check your internet connection!")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
        d8.a.J = false;
        g8.e_2.b = new WeakReference<>(this);

        g8.e_2.a = null;

        boolean isDeveloperMode = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        if(isDeveloperMode) {
            Log.w("PollFish", "Pollfish runs in Developer mode");
        }
        Log.w("PollFish", "Pollfish runs in Reward mode");
        d8.a.J = true;
        if (g8.e_2.a() != null && g8.e_2.b() != null) {
            g8.e_2.b().runOnUiThread(new g8.c_2());
        }
        int sdkValue = d8.c_2.a_4;
        //Verify for internet permission
        boolean isInternetPermissionPresent = false;
        try {
            isInternetPermissionPresent =  (PackageManager.PERMISSION_GRANTED
                    == getPackageManager().checkPermission(Manifest.permission.INTERNET,
                    getPackageName()));
        } catch (Exception e) {}
        Log.w("PollFish", "You are using Pollfish SDK v.5.5.1 for Google Play Store");
        if(isInternetPermissionPresent) {
            // Initialise Pollfish
            try {
                new d8.a(SurveyActivity.this,
                        "YOUR_POLLFISH_API_KEY",
                        isDeveloperMode,
                        c8.a.BOTTOM_RIGHT,
                        5,
                        true,
                        new g8.d_2(),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        "https://wss.pollfish.com",
                        -1,
                        null,
                        null,
                        -1,
                        false,
                        false,
                        false
                ).a();
            } catch (Exception e) {
            }
        } else {
            Log.w("PollFish", "Pollfish requires: INTERNET permission. Please place it in your AndroidManifest.xml file");
        }
    }
}
