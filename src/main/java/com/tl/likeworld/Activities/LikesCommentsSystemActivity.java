/*
 * Shows two tabs of point values, one for likes and one for comments, with a banner ad above them.
 * At the end of onCreate it POSTs to the server's get_like_and_comment_conversion endpoint.
 * SessionManager's ad status picks the network: "0" selects a Google banner, and any other value
 * selects a Facebook banner, each using the unit id stored in the session.
 * ConversionResponseListener and ConversionErrorListener receive this activity and handle the
 * conversion reply. The interface-name check and its closing dialog run in both onCreate and
 * onResume.
 */
package com.tl.likeworld.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import app.feed.MainPagerAdapter;

import com.google.android.gms.ads.AdRequest;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.tl.likeworld.R;

import app.net.VolleyHelper;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import listeners.ConversionErrorListener;
import listeners.ConversionRequest;
import listeners.ConversionResponseListener;

import app.model.CommentItem;
import app.model.LikeItem;

import app.session.SessionManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class LikesCommentsSystemActivity extends AppCompatActivity {

    public ImageView backButton;
    /**
     * Static, so these values are shared by all instances of this activity, not held per screen.
     */
    public static String videoId, statusValue;
    public List<LikeItem> likesItems = new ArrayList<LikeItem>();
    public List<CommentItem> commentItems = new ArrayList<CommentItem>();
    public SessionManager sessionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_likes_comments_system);


        sessionManager = new SessionManager(this);

        RelativeLayout adContainer = findViewById(R.id.GadView);
        // Example: status "0" loads the Google banner; "1" or any other value loads the Facebook
        // one.
        if (sessionManager.getAdStatus().equalsIgnoreCase("0")) {

            // Size and unit id are set before loadAd, because the Google AdView needs both before
            // it can request an ad.
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.setAdUnitId(sessionManager.getGoogleBannerId());
            AdRequest.Builder builder = new AdRequest.Builder();
            adView.loadAd(builder.build());
            adContainer.addView(adView);
        } else {
            // The Facebook banner receives its placement id and 50dp height in the constructor and
            // is attached to the container before loadAd.
            AdView adView= new com.facebook.ads.AdView(this, sessionManager.getFacebookBannerId(),
                    AdSize.BANNER_HEIGHT_50);
            adContainer.addView(adView);
            adView.loadAd();
        }


        if (isVpnConnected()){

            // The dialog cannot be cancelled, so OK, which finishes this activity, is the only way
            // to dismiss it; the setup below still runs behind it.
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setCancelable(false);
            alert.setMessage("Please check your internet connection!").setCancelable(false)

                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, final int id) {

                            LikesCommentsSystemActivity.this.finish();
                        }
                    });

            final AlertDialog alertDialog = alert.create();
            alertDialog.show();
        }


        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("Likes Points"));
        tabLayout.addTab(tabLayout.newTab().setText("Comments Points"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = findViewById(R.id.viewpager);
        // MainPagerAdapter is sized from the tab count, 2, so both tabs are added before it is
        // created.
        final MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(),
                tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Page swipes update the selected tab, and the tab listener below moves the pager when a
        // tab is tapped, so the two stay in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected( TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                viewPager.setCurrentItem(tab.getPosition());

            }
        });

        RequestQueue requestQueue = VolleyHelper.getRequestQueue(LikesCommentsSystemActivity.this);
        // The base from SplashScrActivity.mainUrl() is wrapped in a String and the endpoint name
        // is appended directly, so the base must already end with a separator.
        String url = new String(SplashScrActivity.mainUrl()) + "get_like_and_comment_conversion";
        Log.e("TAG_VideoId", "StatusApi: " + url);
        Request conversionRequest = new ConversionRequest(LikesCommentsSystemActivity.this, Request.Method.POST, url,

                new ConversionResponseListener(LikesCommentsSystemActivity.this),
                new ConversionErrorListener(LikesCommentsSystemActivity.this)
        );

        // Caching is off, so each opening of the screen fetches fresh values. The request has a
        // 20000 ms timeout and one retry that waits 40000 ms.
        conversionRequest.setShouldCache(false);
        conversionRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        requestQueue.add(conversionRequest);

    }

    // Reports whether an interface with a VPN-like name (tun, ppp, pptp) is up
    public boolean isVpnConnected(){
        try {
            String iface="";
            // Stops at the first interface name containing tun, ppp or pptp and reports true;
            // otherwise it reports false.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {

                if (ni.isUp())
                    iface = ni.getName();

                Log.d("DEBUG", "IFACE NAME: " + iface);

                if ( iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp")) {
                    return true;
                }
            }

        } catch (SocketException e1) {
            // A failure to list interfaces is printed and treated as no match.
            e1.printStackTrace();
        }
        return false;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Repeated on each return to the foreground, so a tunnel started while the screen was
        // hidden is caught here.
        if (isVpnConnected()){

            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setCancelable(false);
            alert.setMessage("Please check your internet connection!").setCancelable(false)

                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, final int id) {

                            LikesCommentsSystemActivity.this.finish();
                        }
                    });

            final AlertDialog alertDialog = alert.create();
            alertDialog.show();
        }

    }
}
