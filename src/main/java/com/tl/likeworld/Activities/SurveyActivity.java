/*
 * Shows a survey screen where the user can take a Pollfish survey and get points for finishing it.
 * onCreate wires the views and sends two POST requests. One loads the user's total points into the
 * session store and the header. The other loads the survey reward and a serve status that controls
 * what the start card does. onResume repeats the VPN check and initialises Pollfish with this
 * activity as the listener, so a completed survey comes back here and calls addPoints. Every
 * request goes through the shared Volley queue and sends the session's user id, unique id and
 * A.token() as form parameters.
 */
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

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.SurveyErrorListener;
import app.callbacks.SurveyRequest;
import app.callbacks.SurveyResponseListener;
import app.net.VolleyHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.facebook.ads.NativeAdLayout;
import com.tl.likeworld.R;

import com.pollfish.classes.SurveyInfo;
import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;
import com.pollfish.interfaces.PollfishUserRejectedSurveyListener;
import com.pollfish.main.PollFish;

import app.session.SessionManager;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyActivity extends AppCompatActivity implements PollfishSurveyReceivedListener, PollfishSurveyCompletedListener, PollfishOpenedListener, PollfishClosedListener, PollfishUserNotEligibleListener, PollfishUserRejectedSurveyListener, PollfishSurveyNotAvailableListener {
    public TextView pointsText,surveyOverText;
    public ImageView backButton;
    public CardView startSurveyCard;
    /**
     * Holds the last serve_status string from get_serve_points. It stays null until that response
     * is parsed, so taps on the start card do nothing before then.
     */
    public String serveStatus;
    public TextView totalPointsText;
    public SessionManager userPrefs;
    public String logTag = "ABC========";

    /**
     * Walks every network interface and returns true once the name it checks contains "tun", "ppp"
     * or "pptp", so names such as "tun0" or "ppp0" match. The name checked is the one taken from
     * the most recent interface found up. A SocketException is printed and the method returns
     * false.
     */
    public boolean isVpnActive() {
        try {
            // Collections.list turns the Enumeration into a List so the for-each loop can walk it.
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
        LinearLayout adContainer = findViewById(R.id.rel_ads_container);
        NativeAdLoader nativeAdLoader = new NativeAdLoader(this, nativeAdLayout, adContainer);

        // If a VPN-like interface is found, a dialog appears that cannot be dismissed and whose
        // only button finishes the activity. show() does not block, so the rest of onCreate still
        // runs and both requests are still sent.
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
                // The constant goes on the left so a null serveStatus gives false instead of a
                // NullPointerException. "0" opens the Pollfish panel, "1" shows a toast, and any
                // other value does nothing.
                if ("0".equalsIgnoreCase(serveStatus))
                {
                    // Start the Pollfish survey
                    PollFish.show();
                }
                else if ("1".equalsIgnoreCase(serveStatus))
                {
                    Toast.makeText(SurveyActivity.this, "Today's survey over", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Both loads run asynchronously, and their callbacks write to the views found above, so
        // the findViewById calls must run first.
        loadUserPoints();
        loadServePoints();
    }

    /**
     * POSTs the session identifiers to get_users_points, stores data.points in the session and
     * shows it in totalPointsText. If status, message, data or data.points is missing, a
     * JSONException is thrown and only logged, and the header keeps its old text.
     */
    public void loadUserPoints() {
        String url = new String (SplashScrActivity.mainUrl()) + "get_users_points";

        //this is the web service page we are connecting to


        //this is our custom request object
        StringRequest pointsRequest = new StringRequest(Request.Method.POST,url, new Response.Listener<String>(){
            @Override
            public void onResponse(String response) {
                try
                {
                    JSONObject jsonObject= new JSONObject(response);
                    Log.e("TAG", "onResponse:---- "+jsonObject );
                    // status and message are never used after this. Reading them still makes a
                    // response without those keys fail before the points are stored.
                    String  status = jsonObject.getString("status");
                    String  message = jsonObject.getString("message");

                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    String points  = dataObject.getString("points");
                    userPrefs.setPoints(points);
                    // Shows the value read back from the session, not the parsed string directly.
                    totalPointsText.setText(userPrefs.getPoints());
                }
                catch (JSONException e)
                {
                    Log.e("TAG", e.toString());
                }

            }},new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("TAG---", error.toString());
            }
        }) {
            // For a POST request, Volley form-encodes this map into the request body.
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("user_id", userPrefs.getUserId());
                map.put("unique_id",userPrefs.getUniqueId());
                map.put("key", A.token());

                return map;
            }

        };
        // Sets a 5000 ms first timeout, one retry and a backoff multiplier of 1.0. Volley adds
        // timeout × multiplier for the retry, so the second attempt waits 10000 ms, which is up to
        // about 15 s in total.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(
                5000,
                1,
                1.0f);
        pointsRequest.setRetryPolicy(policy);


        VolleyHelper.getRequestQueue(this).add(pointsRequest);

    }

    /**
     * POSTs to get_serve_points and reads the top-level keys status, points and serve_status.
     * serve_status is saved in serveStatus for the start card. It also sets the "survey over"
     * label: "0" hides it, "1" shows it, and any other value leaves it as it was.
     */
    public final void loadServePoints() {
        RequestQueue requestQueue= VolleyHelper.getRequestQueue(this);
        String url= new String (SplashScrActivity.mainUrl()) + "get_serve_points";

        StringRequest stringRequest = new StringRequest( Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject object = new JSONObject(response.replace("ï»¿", ""));


                    String status = object.getString("status");
                    String points = object.getString("points");
                    String server_status = object.getString("serve_status");
                    // The click handler on startSurveyCard reads this cached value, so a tap only
                    // starts a survey after this line has run.
                    serveStatus=server_status;
                    // For example, points "10" shows "Complete survey to get 10 points."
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
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("TAG", "onErrorResponse: "+error );
            }
        }){
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id",userPrefs.getUserId() );
                params.put("unique_id", userPrefs.getUniqueId());
                params.put("key", A.token());

                return params;
            }
        };


        // Turns off Volley's response cache, so every call reaches the server and the serve status
        // is never served from a stored copy.
        stringRequest.setShouldCache(false);
        // Sets a 20000 ms first timeout and one retry, which waits 40000 ms because of the 1.0
        // backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));

        requestQueue.add(stringRequest);
    }

    /**
     * Sends an add_serve_points POST through SurveyRequest. SurveyResponseListener and
     * SurveyErrorListener handle the reply, and both are built with this activity. It uses the
     * same 5000 ms, one-retry policy as loadUserPoints.
     */
    void addPoints()
    {
        String url = new String (SplashScrActivity.mainUrl()) + "add_serve_points";

        Request addPointsRequest = new SurveyRequest(this,Request.Method.POST,url, new SurveyResponseListener(this), new SurveyErrorListener(this)) ;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(
                5000,
                1,
                1.0f);
        addPointsRequest.setRetryPolicy(policy);
        VolleyHelper.getRequestQueue(this).add(addPointsRequest);
    }




    /**
     * Called when a survey is received.
     */
    @Override
    public void onPollfishSurveyReceived(SurveyInfo survey) {
        Log.e(logTag, "onPollfishSurveyReceived: ");
    }

    /**
     * Called when a survey is completed; credits the survey points.
     */
    @Override
    public void onPollfishSurveyCompleted(SurveyInfo survey) {
        // Points are credited only here. The rejected, not-eligible and not-available callbacks
        // just log or show a toast.
        addPoints();
    }



    /**
     * Called when the Pollfish panel is opened.
     */
    @Override
    public void onPollfishOpened() {
        Log.e(logTag, "onPollfishOpened: ");
    }

    /**
     * Called when the Pollfish panel is closed.
     */
    @Override
    public void onPollfishClosed() {
        Log.e(logTag, "onPollfishClosed: ");
    }

    /**
     * Called when the user is not eligible for a survey.
     */
    @Override
    public void onUserNotEligible() {
        Log.e(logTag, "onUserNotEligible: ");
        Toast.makeText(this, "NotEligible for Survey", Toast.LENGTH_SHORT).show();
    }

    /**
     * Called when the user rejects the survey.
     */
    @Override
    public void onUserRejectedSurvey() {
        Log.e(logTag, "onUserRejectedSurvey: ");
    }

    /**
     * Called when there is no survey available.
     */
    @Override
    public void onPollfishSurveyNotAvailable() {
        Log.e(logTag, "onPollfishSurveyNotAvailable: ");
        Toast.makeText(this, "Survey Not Available", Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs each time the activity returns to the foreground. It repeats the VPN check, then calls
     * PollFish.initWith only if the INTERNET permission is granted. On a fresh launch onResume
     * follows onCreate, so a VPN found at start shows two dialogs.
     */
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
        // Masks the application's flags with FLAG_DEBUGGABLE. A non-zero result means a debuggable
        // build, and Pollfish then starts with releaseMode false.
        boolean isDeveloperMode = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        if(isDeveloperMode) {
            Log.w("PollFish", "Pollfish runs in Developer mode");
        }
        Log.w("PollFish", "Pollfish runs in Reward mode");
        //Verify for internet permission
        boolean isInternetPermissionPresent = false;
        try {
            // If checkPermission throws, the flag stays false and Pollfish is not initialised.
            // Only the warning below is logged.
            isInternetPermissionPresent =  (PackageManager.PERMISSION_GRANTED
                    == getPackageManager().checkPermission(Manifest.permission.INTERNET,
                    getPackageName()));
        } catch (Exception e) {}
        Log.w("PollFish", "You are using Pollfish SDK v.5.5.1 for Google Play Store");
        if(isInternetPermissionPresent) {
            // Initialise Pollfish
            try {
                // Places the indicator in the bottom-right corner with padding 5 and turns reward
                // mode on. Any exception from initWith is swallowed, so a failure just leaves
                // PollFish.show() with nothing initialised behind it.
                PollFish.initWith(SurveyActivity.this, new PollFish.ParamsBuilder("YOUR_POLLFISH_API_KEY")
                        .indicatorPosition(Position.BOTTOM_RIGHT)
                        .indicatorPadding(5)
                        .rewardMode(true)
                        .releaseMode(!isDeveloperMode)
                        .build());
            } catch (Exception e) {
            }
        } else {
            Log.w("PollFish", "Pollfish requires: INTERNET permission. Please place it in your AndroidManifest.xml file");
        }
    }
}
