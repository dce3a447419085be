/*
 * Shows another user's profile. onCreate picks an ad banner, warns and exits when a tunnel-like
 * network interface is up, binds views and click handlers, then calls loadUserProfile.
 * loadUserProfile posts the viewer's session ids and the profile's userId to get_user_profiles and
 * fills the header from the reply. From the privacy and follow flags it also decides whether to
 * reveal the posts area and call the static loadUserPosts. Follow and unfollow taps swap the two
 * buttons at once, then post add_follow or remove_follow. Pull-to-refresh repeats the profile
 * load, and onResume repeats the tunnel check.
 */
package com.tl.likeworld.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.VolleyHelper;
import app.util.AppLog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.tl.likeworld.R;
import com.yalantis.phoenix.PullToRefreshView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.callbacks.ProfileErrorListener;
import app.callbacks.ProfileRequest;
import app.callbacks.ProfileStatusListener;
import app.callbacks.ProfileErrorHandler;
import app.callbacks.ProfileOwnerRequest;
import app.callbacks.ProfileResponseListener;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.feed.FeedAdapter;
import app.feed.PostAdapter3;

import app.model.Post;

import app.session.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.text.NameFormatter;

public class ProfileActivity extends AppCompatActivity {

    public ImageView backButton;
    public TextView toolbarUserNameText, userNameText, userDescText;
    public FeedAdapter listAdapter;
    public PostAdapter3 videoAdapter;
    /**
     * userId and userName come from intent extras of the same names. privacyFlag and
     * profileImageUrl are set by each successful profile reply, so both stay null until the first
     * one arrives.
     */
    public String userId, userName, privacyFlag, profileImageUrl;
    public TextView postCountText, followersCountText, followingCountText, followButton, followingButton;
    public RecyclerView videoRecycler;
    public int count;
    public TextView noDataText;
    public LinearLayout privateAccountLayout;
    public RelativeLayout publicProfileLayout;
    public CircleImageView profileImage;
    public PullToRefreshView pullToRefresh;

    public List<Object> placeholderItems = new ArrayList<>();
    /**
     * Static, so one list is shared by every instance of this activity and outlives any single one
     * of them.
     */
    public static List<Post> userPosts = new ArrayList<>();
    public SessionManager session;


    public RelativeLayout followersLayout, followingLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        session = new SessionManager(this);
        RelativeLayout gadLayout = findViewById(R.id.GadView);
        // An ad status of "0" selects the com.google.android.gms.ads banner, and any other value
        // selects the com.facebook.ads 50dp banner; both end up inside the GadView container.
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

        // When an interface looks like a tunnel, a dialog that back presses and outside taps
        // cannot dismiss offers only OK, which finishes the activity. show() returns at once, so
        // the setup below still runs behind the dialog.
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

        followButton = findViewById(R.id.tvFollow);
        followersLayout = findViewById(R.id.lout_followers);
        followingLayout = findViewById(R.id.lout_following);
        privateAccountLayout = findViewById(R.id.lout_privateAccount);
        publicProfileLayout = findViewById(R.id.lout_publicProfile);
        followingButton = findViewById(R.id.tvFollowing);
        noDataText = findViewById(R.id.noData);

        // Read once here. userId decides whose profile is fetched, and it is forwarded with
        // userName to FollowersActivity.
        userId =  getIntent().getStringExtra("userId");
        userName =  getIntent().getStringExtra("userName");

        toolbarUserNameText = findViewById(R.id.tvUserNameToolbar);
        postCountText = findViewById(R.id.uPostCount);
        NestedScrollView scrollview = findViewById(R.id.scroll);
        followersCountText = findViewById(R.id.uFollowersCount);
        followingCountText = findViewById(R.id.uFollowingCount);
        videoRecycler = findViewById(R.id.rv_videos);
        // Turning off nested scrolling leaves scrolling to the enclosing NestedScrollView, so the
        // list moves together with the header rather than inside it.
        videoRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        videoRecycler.setNestedScrollingEnabled(false);
        backButton = findViewById(R.id.ivBack);
        userNameText = findViewById(R.id.tvUserName);
        userDescText = findViewById(R.id.tvUserDesc);
        profileImage= findViewById(R.id.profile_image);
        pullToRefresh = findViewById(R.id.pull_to_refresh);

        pullToRefresh.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After 250 ms the spinner is stopped first and the reload is started afterwards.
                // The reload is asynchronous, so new data appears after the spinner is already
                // gone.
                pullToRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefresh.setRefreshing(false);
                        // loadUserProfile only ever hides the bio, so it is shown again before the reload.
                        userDescText.setVisibility(View.VISIBLE);
                        loadUserProfile();
                    }
                }, 250L);
            }

        });


        // Both count areas open FollowersActivity with the same ids; only flag differs, "0" from
        // the followers area and "1" from the following area.
        followersLayout.setOnClickListener(view -> {
            Intent intent = new Intent(ProfileActivity.this, FollowersActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("userName", userName);
            intent.putExtra("flag","0");
            startActivity(intent);
        });

        followingLayout.setOnClickListener(view -> {
            Intent intent = new Intent(ProfileActivity.this, FollowersActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("userName", userName);
            intent.putExtra("flag","1");
            startActivity(intent);
        });


        backButton.setOnClickListener(view ->
                finish()
        );

        // The buttons are swapped before the request is sent, without waiting for the reply;
        // ProfileRequest and both listeners receive this activity.
        followButton.setOnClickListener(view -> {
            followButton.setVisibility(View.GONE);
            followingButton.setVisibility(View.VISIBLE);
            RequestQueue queue = VolleyHelper.getRequestQueue(this);
            String url = AppLog.buildUrl(new StringBuilder() , new String(SplashScrActivity.mainUrl()) , "add_follow");
            Request postRequest = new ProfileRequest(this, Request.Method.POST, url,
                    new ProfileStatusListener(this), new ProfileErrorListener(this));

            // One retry with backoff multiplier 1.0. Volley adds timeout × multiplier after a
            // failed attempt, so the waits are 5000 ms and then 10000 ms.
            postRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
            queue.add(postRequest);
        });

        // Mirror of the follow handler: it swaps back to Follow at once and posts remove_follow
        // with the same request classes and retry policy.
        followingButton.setOnClickListener(view -> {
            followingButton.setVisibility(View.GONE);
            followButton.setVisibility(View.VISIBLE);
            RequestQueue queue = VolleyHelper.getRequestQueue(this);
            String url = AppLog.buildUrl(new StringBuilder() , new String(SplashScrActivity.mainUrl()) , "remove_follow");
            Request postRequest = new ProfileRequest(this, Request.Method.POST, url,
                    new ProfileStatusListener(this), new ProfileErrorListener(this));

            postRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
            queue.add(postRequest);
        });


        loadUserProfile();

    }

    /**
     * Posts to get_user_profiles and updates the header from the reply, which Volley delivers on
     * the main thread. It is called from onCreate and from pull-to-refresh, and each call may in
     * turn start loadUserPosts.
     */
    public void loadUserProfile() {
        StringRequest stringRequest = new StringRequest (Request.Method.POST, AppLog.buildUrl(new StringBuilder() , new String(SplashScrActivity.mainUrl()) , "get_user_profiles"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response){

                        Log.d("TAG",response);
                        try {

                            JSONObject jObj = new JSONObject(response);
                            Log.e("TAG", "onResponse:---- "+jObj);
                            // status, message, PROFILE_URL and data are all read before status is
                            // checked. A reply lacking any of them throws JSONException and leaves
                            // every view untouched, even for a failure status.
                            String status = jObj.getString("status");
                            String message = jObj.getString("message");
                            String profileUrl = jObj.getString("PROFILE_URL");
                            JSONObject data = jObj.getJSONObject("data");

                            // Any status other than "1" is ignored silently; only the error
                            // listener shows a toast.
                            if (status.equalsIgnoreCase("1")) {
                                toolbarUserNameText.setText( data.getString("username"));
                                userNameText.setText(  data.getString("username"));
                                followersCountText.setText( data.getString("follower"));
                                followingCountText.setText( data.getString("following"));
                                toolbarUserNameText.setText(  data.getString("username"));

                                // The NameFormatter output, not the raw field, is what gets
                                // tested, and an empty result hides the bio.
                                String userDesc = NameFormatter.format( data.getString("userdesc"));
                                userDescText.setText( userDesc);
                                if(userDesc.equalsIgnoreCase("")){
                                    userDescText.setVisibility(View.GONE);
                                }


                                postCountText.setText(  data.getString("post_count"));
                                // profile_url joins base and photo without a "/" and is only logged,
                                // while profileImageUrl puts one in. It is loaded unless the photo is
                                // "null". For example, base
                                // "b" and photo "p.jpg" give "bp.jpg" and "b/p.jpg".
                                String profile_url = profileUrl +  data.getString("photo");
                                Log.e("TAG-------", "onResponse:=- "+profile_url);
                                data.getString("username");

                                // Both flags are compared to "1" ignoring case. Every other value
                                // counts as public for privateornot and as not followed for
                                // followornot.
                                privacyFlag =   data.getString("privateornot");
                                String followStatus = data.getString("followornot");

                                profileImageUrl = profileUrl + "/" +  data.getString("photo");
                                // Three cases follow. A public profile loads posts once. A
                                // private, followed profile first shows the private notice, then
                                // the next block switches to the posts and loads them once. A
                                // private profile that is not followed shows only the notice and
                                // loads nothing.
                                if(privacyFlag.equalsIgnoreCase("1")){
                                    privateAccountLayout.setVisibility(View.VISIBLE);
                                    publicProfileLayout.setVisibility(View.GONE);
                                }else {
                                    publicProfileLayout.setVisibility(View.VISIBLE);
                                    privateAccountLayout.setVisibility(View.GONE);
                                    loadUserPosts(ProfileActivity.this);
                                }

                                    if(privacyFlag.equalsIgnoreCase("1")){
                                        if(followStatus.equalsIgnoreCase("1")){
                                            publicProfileLayout.setVisibility(View.VISIBLE);
                                            privateAccountLayout.setVisibility(View.GONE);
                                            loadUserPosts(ProfileActivity.this);

                                        }
                                    }
                                // The follow state is applied independently of privacy, so the
                                // matching button appears even on a private profile.
                                if(followStatus.equalsIgnoreCase("1")){
                                    followingButton.setVisibility(View.VISIBLE);
                                    followButton.setVisibility(View.GONE);
                                }else {
                                    followButton.setVisibility(View.VISIBLE);
                                    followingButton.setVisibility(View.GONE);
                                }

                                RequestBuilder<Drawable> requestBuilder;
                                // The photo value is compared to the literal text "null". On a
                                // match the bundled profile_ic is loaded; otherwise
                                // profileImageUrl is loaded, with profile_ic as the placeholder
                                // meanwhile.
                                if (!data.getString("photo").equalsIgnoreCase("null") ) {
                                    Log.e("TAG=----", "onResponse:***** ");
                                    requestBuilder = Glide.with(ProfileActivity.this).load(profileImageUrl)
                                            .placeholder(R.drawable.profile_ic);
                                } else {
                                    Log.e("TAG=----", "onResponse: ");
                                    requestBuilder = Glide.with(ProfileActivity.this).load(R.drawable.profile_ic)
                                            .placeholder(R.drawable.profile_ic);
                                }
                                // Glide.with(activity) ties the load to this activity's lifecycle,
                                // so the load is cleared when the activity is destroyed.
                                requestBuilder.into(profileImage);

                            }
                        } catch (JSONException e) {
                            // A JSONException from a field read after some views were already set
                            // stops the update partway. It is only logged, and the views set
                            // before it keep their new values.
                            AppLog.logError(e,"TAG");
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures only log and show a short toast; the previous profile
                // data stays on screen.
                Log.e("TAG---", error.toString());
                Toast.makeText(ProfileActivity.this, "Could not load the profile", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The viewer's ids from the session, plus fields added by AppLog.putParamAndKey for the
                // profile's userId.
                params.put("user_id" , session.getUserId());
                params.put("unique_id" , session.getUniqueId());
                AppLog.putParamAndKey(params, "o_user_id", userId, "key");
                return params;
            }
        };
        // Same timing as the follow requests: 5000 ms, then one retry that waits 10000 ms.
        int socketTimeout = 5000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        stringRequest.setRetryPolicy(policy);
        VolleyHelper.getRequestQueue(this).add(stringRequest);

    }

    /**
     * Static and given the activity explicitly; ProfileOwnerRequest, ProfileResponseListener and
     * ProfileErrorHandler each receive it.
     */
    public static void loadUserPosts(ProfileActivity activity) {
        RequestQueue queue = VolleyHelper.getRequestQueue(activity);
        String url = AppLog.buildUrl(new StringBuilder() , new String(SplashScrActivity.mainUrl()) , "get_user_post");
        Log.e("TAG_VideoId","StatusApi: "+url);
        Request postRequest = new ProfileOwnerRequest(activity, Request.Method.POST, url,
                new ProfileResponseListener(activity), new ProfileErrorHandler(activity));
        // Not cached, so each call reaches the server. One retry with multiplier 1.0 gives waits
        // of 20000 ms and then 40000 ms.
        postRequest.setShouldCache(false);
        postRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        queue.add(postRequest);

    }

    // Treats an up interface named like a tunnel (tun, ppp, pptp) as an active VPN.
    public boolean isVpnConnected() {
        try {
            String name = "";
            // Collections.list copies the enumeration into a list, and the loop returns true at
            // the first name containing "tun", "ppp" or "pptp". For example, "tun0" or "ppp0"
            // matches, while "wlan0" or "rmnet0" does not.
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
            // A SocketException while listing interfaces is printed, and the method then reports
            // no VPN.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onResume() {
        // onResume also runs right after onCreate on first launch, and again on every return to
        // the foreground, so the tunnel check repeats each time the screen is shown.
        super.onResume();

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
    }
}
