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

import androidx.viewpager.widget.ViewPager;

import app.feed.HomePagerAdapter2;

import c2.f_2;
import c2.q_2;
import c2.u_2;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.tl.likeworld.R;

import d2.h_2;

import h.j_2;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import session.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

import w3.e_2;

public class WithdrawPointsActivity extends j_2 {
    public ImageView backButton;
    public static TextView    totalPointsText;
    public static SessionManager userPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_points);
        TabLayout tabLayout ;
        ViewPager viewPager ;
        userPrefs=new SessionManager(this);

        RelativeLayout gADView=(RelativeLayout)findViewById(R.id.GadView);
        if (userPrefs.getAdType().equalsIgnoreCase("0"))
        {
            w3.h_2 adView = new w3.h_2(this);
            adView.setAdSize(w3.f_2.f);
            adView.setAdUnitId(userPrefs.getAdmobBannerId());
            e_2.a adBuilder = new e_2.a();
            e_2 adRequest = new e_2(adBuilder);
            adView.a(adRequest);
            gADView.addView(adView);
        }
        else
        {
            //FB ads
            AdView adView = new com.facebook.ads.AdView(this, userPrefs.getFacebookBannerId(), AdSize.BANNER_HEIGHT_50);
            gADView.addView(adView);
            adView.loadAd();
        }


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
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        TabLayout.g_2 firstTab = tabLayout.j();
        firstTab.b("Paytm Withdraw");
        tabLayout.b(firstTab, tabLayout.b.isEmpty());

        TabLayout.g_2 secondTab = tabLayout.j();
        secondTab.b("Bank Withdraw");
        tabLayout.b(secondTab, tabLayout.b.isEmpty());
        TabLayout.g_2 thirdTab = tabLayout.j();
        thirdTab.b("Withdraw History");
        tabLayout.b(thirdTab, tabLayout.b.isEmpty());
        tabLayout.setTabGravity(0);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        final HomePagerAdapter2 adapter = new HomePagerAdapter2
                (w(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.b(new TabLayout.h_2(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.d_2() {
            @Override
            public void c(TabLayout.g_2 tab) {
                viewPager.setCurrentItem(tab.d);
            }

            @Override
            public void a(TabLayout.g_2 tab) {

            }

            @Override
            public void b(TabLayout.g_2 tab) {

            }
        });

        loadUserPoints(this);
    }



    public static void loadUserPoints(Context context) {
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
        movieData.l = new f_2(
                5000,
                1,
                1.0f);


        d0.b_2.f0(context).a(movieData);

    }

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
