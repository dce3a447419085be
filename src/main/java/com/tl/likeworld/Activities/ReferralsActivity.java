/*
 * Shows the signed-in user's invite code and referral lists. onCreate chooses an ad banner, warns
 * and exits when a tunnel-like interface is up, and wires the share and copy actions to the
 * referral_code stored in session prefs. It then starts two requests: loadReferrals posts to
 * downline and fills referralsRecycler, and a get_referral_level request is handed to
 * ReferralsRequest with its listeners. Pull-to-refresh repeats only loadReferrals, so the level
 * request runs once per onCreate. The downline reply posts ReferralsRefreshTask after 500 ms.
 */
package com.tl.likeworld.Activities;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.VolleyHelper;
import app.util.AppLog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.tl.likeworld.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.yalantis.phoenix.PullToRefreshView;

import app.callbacks.ReferralsErrorListener;
import app.callbacks.ReferralsRequest;
import app.callbacks.ReferralsResponseListener;
import app.callbacks.ReferralsRefreshTask;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.feed.CommentAdapter;
import app.feed.ReferralsAdapter;

import app.model.ReferralLevel;
import app.model.ReferralItem;

import app.session.SessionManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReferralsActivity extends AppCompatActivity {

    public RecyclerView referralsRecycler, pointsRecycler;
    public SessionManager session;
    public TextView referralCodeText, copyButton;
    public CommentAdapter levelAdapter;
    public RelativeLayout shareButton, noUserLayout;
    public ReferralsAdapter referralsAdapter;
    /**
     * Reused across refreshes: loadReferrals clears and refills it, then wraps it in a new
     * adapter.
     */
    public List<ReferralItem> referrals = new ArrayList<>();
    public List<ReferralLevel> pointsComments = new ArrayList<>();
    public ImageView backButton;
    public AVLoadingIndicatorView loadingIndicator;
    /**
     * Static, so it holds the ScrollView of whichever instance ran onCreate most recently, shared
     * by all instances.
     */
    public static ScrollView scrollView;
    public PullToRefreshView pullToRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referrals);

        session = new SessionManager(this);

        RelativeLayout gadLayout = findViewById(R.id.GadView);
        // As in the profile screen, an ad status of "0" selects the com.google.android.gms.ads
        // banner, and any other value selects the com.facebook.ads 50dp banner.
        if(session.getAdStatus().equalsIgnoreCase("0")) {
            com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(this);
            mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            mAdView.setAdUnitId(session.getGoogleBannerId());
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            gadLayout.addView(mAdView);
        } else {
            AdView adView = new AdView(this, session.getFacebookBannerId(), AdSize.BANNER_HEIGHT_50);
            gadLayout.addView(adView);

            adView.loadAd();
        }

        // A dialog that back presses and outside taps cannot dismiss offers only OK, which
        // finishes the activity. show() returns at once, so onCreate keeps running behind it.
        if(isVpnConnected()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage("Please check your internet connection!")
                    .setCancelable(false)
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog, int id) {
                                    finish();
                                }
                            });
            AlertDialog alert = builder.create();
            alert.show();
        }

        backButton = findViewById(R.id.ivBack);
        shareButton = findViewById(R.id.btnShare);
        referralCodeText = findViewById(R.id.tvReferCode);
        copyButton = findViewById(R.id.txtTabCopy);
        shareButton.setOnClickListener(view -> {
            // The code is read from prefs at tap time, with "" as the fallback. For code "AB12"
            // the text is the app name, a blank line, this package's store listing, a blank line,
            // then "Use my invite code AB12 to get more points."
            String referral_code = session.prefs.getString("referral_code", "");

            String msg = getResources().getString(R.string.app_name)+"\n"+"\n"+
                    "https://play.google.com/store/apps/details?id="+getPackageName()
                    +"\n" + "\n" + "Use my invite code ";
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, msg + referral_code  + " to get more points.");
            startActivity(Intent.createChooser(shareIntent, "Share"));
        });

        // The label is filled only here, so a code stored later shows up in shares but not in the
        // label, or in what Copy places on the clipboard, until the activity is recreated.
        referralCodeText.setText(session.prefs.getString("referral_code", ""));

        copyButton.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", referralCodeText.getText().toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(ReferralsActivity.this, "Invite Code Copied", Toast.LENGTH_SHORT).show();
        });


        backButton.setOnClickListener(view ->
                finish()
        );
        pointsRecycler = findViewById(R.id.rv_pointscomment);
        scrollView = findViewById(R.id.scroll);
        scrollView.setSmoothScrollingEnabled(true);
        // Both lists leave scrolling to the outer ScrollView, so they scroll with the page rather
        // than on their own.
        pointsRecycler.setNestedScrollingEnabled(false);

        pointsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        referralsRecycler = findViewById(R.id.rv_refferals);
        referralsRecycler.setNestedScrollingEnabled(false);
        referralsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        loadingIndicator =  findViewById(R.id.loadingg);
        // Shown before the first request starts.
        loadingIndicator.show();
        noUserLayout = findViewById(R.id.noUser);
        pullToRefresh = findViewById(R.id.pull_to_refresh);

        pullToRefresh.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // After 250 ms the spinner is stopped and loadReferrals runs again; the level list
                // is not reloaded.
                pullToRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefresh.setRefreshing(false);
                        loadReferrals();

                    }
                }, 250L);
            }

        });
        loadReferrals();

        // Sent right after loadReferrals, so the two replies can arrive in either order. It is not
        // cached and retries once: 20000 ms, then 40000 ms.
        RequestQueue queue = VolleyHelper.getRequestQueue(this);
        String url = AppLog.buildUrl(new StringBuilder() , new String(SplashScrActivity.mainUrl()) , "get_referral_level");
        Log.e("TAG_VideoId","StatusApi: "+url);
        Request postRequest = new ReferralsRequest(this, Request.Method.POST, url,
                new ReferralsResponseListener(this), new ReferralsErrorListener(this));
        postRequest.setShouldCache(false);
        postRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        queue.add(postRequest);


    }

    /**
     * Posts to downline and rebuilds the referral list from the reply on the main thread; it is
     * called from onCreate and from each pull-to-refresh.
     */
    public final void loadReferrals(){
        RequestQueue queue = VolleyHelper.getRequestQueue(this);
        String url = AppLog.buildUrl(new StringBuilder() , new String(SplashScrActivity.mainUrl()) , "downline");
        Request postRequest = new StringRequest(Request.Method.POST, url,
                new RefreshCallback(ReferralsActivity.this)
                {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.i("response","re-->"+response);
                            // Removes that three-character sequence everywhere in the reply, so
                            // JSONObject can parse a body that begins with it.
                            response = response.replace("\u00ef\u00bb\u00bf","");
                            JSONObject jsonObject = new JSONObject(response);
                            // message is read before status, so a reply without it throws and
                            // skips every update. The fixed text "There are no any users!" shows
                            // the empty-state layout whatever the status.
                            String message = jsonObject.getString("message");
                            if(message.equalsIgnoreCase("There are no any users!")){
                                noUserLayout.setVisibility(View.VISIBLE);

                                // Here "this" is the RefreshCallback, not the activity, and the
                                // same holds for the second ReferralsRefreshTask below.
                                // Handler() binds to the calling thread's looper, and Volley
                                // delivers responses on the main thread, so the runnable runs
                                // there after 500 ms.
                                new Handler().postDelayed(new ReferralsRefreshTask(this), 500L);
                            }

                            String status = jsonObject.getString("status");
                            // Only status "1", compared case-sensitively, rebuilds the list; any
                            // other status leaves the previous list and adapter as they were.
                            if (status.equals("1")) {
                                try {
                                    JSONArray jArray = jsonObject.getJSONArray("data");
                                    // The list is cleared before parsing. If an entry fails
                                    // midway, the entries parsed before it are kept, and the inner
                                    // catch lets the empty-state check and adapter setup still
                                    // run.
                                    referrals.clear();
                                    for (int i = 0; i < jArray.length(); i++) {
                                        JSONObject object = jArray.getJSONObject(i);
                                        ReferralItem referral = new ReferralItem();
                                        // Each photo URL joins the reply's top-level PROFILE_URL,
                                        // a "/", and the entry's photo; for example, base "b" and
                                        // photo "p.jpg" give "b/p.jpg".
                                        referral.setPhotoUrl(  jsonObject.getString("PROFILE_URL")+"/" + object.getString("photo"));
                                        referral.setUserId(object.getString("user_id"));
                                        referral.setUsername(object.getString("username"));
                                        object.getString("userdesc");
                                        referrals.add(referral);
                                    }
                                } catch (JSONException e) {
                                    Log.e("TAG", "onResponse:**** "+e.getMessage());
                                    e.printStackTrace();
                                }
                                // An empty data array shows the empty-state layout and any entry
                                // hides it, so a refresh that finds referrals undoes an earlier
                                // empty state.
                                if (referrals.size() == 0) {
                                    noUserLayout.setVisibility(View.VISIBLE);
                                } else {
                                    noUserLayout.setVisibility(View.GONE);
                                }

                                // A new adapter over the same list replaces the previous one on
                                // every reply with status "1".
                                referralsAdapter = new ReferralsAdapter(ReferralsActivity.this, referrals);
                                referralsRecycler.setAdapter(referralsAdapter);
                                referralsAdapter.notifyDataSetChanged();
                                new Handler().postDelayed(new ReferralsRefreshTask(this), 500L);

                            }
                        } catch (JSONException e) {
                            // A top-level JSONException, such as a missing status, is logged, and
                            // the list keeps its earlier contents.
                            AppLog.logError(e, AppLog.message("onResponse:******* "), "TAG");
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged; no message is shown and the current list remains.
                AppLog.logError(error, AppLog.message("onErrorResponse:**** "), "TAG");
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id" , session.getUserId());
                params.put("unique_id" , session.getUniqueId());
                // Only the key names are logged, not their values.
                params.put("key" , A.token());
                Log.e("TAG===========", "getParams: "+params.keySet() );
                return params;
            }
        };
        // Not cached, so every refresh reaches the server. One retry with multiplier 1.0 gives
        // waits of 20000 ms and then 40000 ms.
        postRequest.setShouldCache(false);
        postRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        queue.add(postRequest);

    }

    /**
     * Listener for the downline reply. The delayed tasks it posts reach the activity through
     * its activity field.
     */
    public abstract static class RefreshCallback implements Response.Listener<String> {
        /**
         * Final and set once by the constructor; the anonymous subclass in loadReferrals passes
         * ReferralsActivity.this.
         */
        public final ReferralsActivity activity;

        public RefreshCallback(ReferralsActivity activity) {
            this.activity = activity;
        }
    }

    // Treats an up interface named like a tunnel (tun, ppp, pptp) as an active VPN.
    public boolean isVpnConnected() {
        try {
            String name = "";
            // The loop returns true at the first name containing "tun", "ppp" or "pptp", so "tun0"
            // matches and "wlan0" does not. A SocketException is printed and gives false.
            for (Iterator<NetworkInterface> it = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator(); it.hasNext(); ) {
                NetworkInterface vpnInterface = it.next();
                if(vpnInterface.isUp()){
                    name = vpnInterface.getName();
                }

                Log.d("DEBUG", "IFACE NAME: " + name);

                if (name.contains("tun") || name.contains("ppp") || name.contains("pptp") ) {
                    return true;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onResume() {
        // onResume also runs right after onCreate on first launch, so the tunnel check repeats on
        // every return to the foreground as well.
        super.onResume();

        if(isVpnConnected()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage("Please check your internet connection!")
                    .setCancelable(false)
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    finish();
                                }
                            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }
}
