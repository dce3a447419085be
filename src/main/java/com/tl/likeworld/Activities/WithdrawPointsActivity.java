/*
 * Shows a withdraw screen with a banner ad, the user's total points and a three-tab pager for
 * Paytm withdraw, bank withdraw and withdraw history. The session's ad status chooses between a
 * Google and a Facebook banner. Listeners on both the tabs and the ViewPager keep them in step.
 * Points come from the static loadUserPoints, which writes through the static totalPointsText and
 * userPrefs fields, so onCreate sets both before calling it. A VPN-like interface opens a dialog
 * that closes the screen, both at creation and on every resume.
 */
package com.tl.likeworld.Activities;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import app.feed.WithdrawPagerAdapter;

import androidx.appcompat.app.AppCompatActivity;

import app.net.VolleyHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.tl.likeworld.R;

import com.google.android.gms.ads.AdRequest;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.session.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawPointsActivity extends AppCompatActivity {
    public ImageView backButton;
    /**
     * This field and userPrefs are static so the static loadUserPoints callbacks can reach them.
     * They point to whichever instance ran onCreate last.
     */
    public static TextView    totalPointsText;
    public static SessionManager userPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_points);
        TabLayout tabLayout ;
        ViewPager viewPager ;
        userPrefs=new SessionManager(this);

        RelativeLayout adContainer=findViewById(R.id.GadView);
        // Ad status "0" picks a Google banner using the session's Google banner id. Any other
        // value picks a Facebook banner of height 50 using the Facebook id.
        if (userPrefs.getAdStatus().equalsIgnoreCase("0"))
        {
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.setAdUnitId(userPrefs.getGoogleBannerId());
            AdRequest.Builder adBuilder = new AdRequest.Builder();
            AdRequest adRequest = adBuilder.build();
            adView.loadAd(adRequest);
            adContainer.addView(adView);
        }
        else
        {
            //FB ads
            AdView adView = new com.facebook.ads.AdView(this, userPrefs.getFacebookBannerId(), AdSize.BANNER_HEIGHT_50);
            adContainer.addView(adView);
            adView.loadAd();
        }


        // The dialog does not block. The tabs, pager and points request below are still set up
        // while it is shown.
        if (isVpnActive())
        {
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
        totalPointsText=findViewById(R.id.txtTotalPoints);
        backButton=findViewById(R.id.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tabLayout = findViewById(R.id.tabLayout);
        // Tabs are added in order, so Paytm is position 0, Bank is 1 and History is 2. The adapter
        // gets getTabCount(), which is 3, so all tabs must be added before it is built.
        TabLayout.Tab firstTab = tabLayout.newTab();
        firstTab.setText("Paytm Withdraw");
        tabLayout.addTab(firstTab);

        TabLayout.Tab secondTab = tabLayout.newTab();
        secondTab.setText("Bank Withdraw");
        tabLayout.addTab(secondTab);
        TabLayout.Tab thirdTab = tabLayout.newTab();
        thirdTab.setText("Withdraw History");
        tabLayout.addTab(thirdTab);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.viewpager);
        final WithdrawPagerAdapter adapter = new WithdrawPagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Swiping pages updates the selected tab, and the tab listener below moves the pager when
        // a tab is tapped, so each control drives the other.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        loadUserPoints(this);
    }



    /**
     * POSTs the session identifiers to get_users_points and writes data.points to the static
     * session and header. The context is used for the request queue and for a toast when the
     * response cannot be parsed. Network errors are only logged. It uses a 5000 ms first timeout
     * and one retry at 10000 ms.
     */
    public static void loadUserPoints(Context context) {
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
                    String  status = jsonObject.getString("status");
                    String  message = jsonObject.getString("message");

                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    String points  = dataObject.getString("points");
                    // Depends on the static userPrefs and totalPointsText already being set. If
                    // either is null, this callback throws NullPointerException.
                    userPrefs.setPoints(points);
                    totalPointsText.setText(userPrefs.getPoints());
                }
                catch (JSONException e)
                {
                    Log.e("TAG", e.toString());
                    Toast.makeText(context, "Could not load your points", Toast.LENGTH_SHORT).show();
                }

            }},new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("TAG---", error.toString());
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("user_id", userPrefs.getUserId());
                map.put("unique_id",userPrefs.getUniqueId());
                map.put("key", A.token());

                return map;
            }

        };
        DefaultRetryPolicy policy = new DefaultRetryPolicy(
                5000,
                1,
                1.0f);
        pointsRequest.setRetryPolicy(policy);


        VolleyHelper.getRequestQueue(context).add(pointsRequest);

    }

    /**
     * Returns true once the name of the most recently found up interface contains "tun", "ppp" or
     * "pptp". If the interfaces cannot be listed, it returns false.
     */
    public boolean isVpnActive() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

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

    /**
     * On a fresh launch this check runs right after the one in onCreate, so a VPN found at start
     * shows two dialogs, and each one finishes the activity when OK is pressed.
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
    }
}
