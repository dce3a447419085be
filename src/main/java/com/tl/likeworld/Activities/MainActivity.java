/*
 * Runs the app's main screen: a pager of four fragments driven by a bottom bar and a floating
 * button, a side drawer whose items open other screens after an interstitial ad, a banner ad, and
 * the user's points total fetched from the server. onCreate builds every view and listener in a
 * fixed order, and both points requests are sent again on each resume. The session's ad status
 * picks the ad network everywhere: "0" means Google, any other value Facebook. A network interface
 * that looks like a VPN raises a non-cancelable dialog whose only button finishes the activity. A
 * result with request code 1 is sent to uCrop for a square crop, either in UCropActivity or as a
 * fragment here, and a finished crop from UCropActivity opens ResultActivity.
 */
package com.tl.likeworld.Activities;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.ads.FbInterstitialManager;
import app.ads.GoogleInterstitialManager;
import app.feed2.NearbyPostsFragment;
import app.feed2.PostListFragment;
import app.feed2.ProfileFragment;
import app.feed2.TrendingFragment;

import app.net.VolleyHelper;
import app.util.AppLog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.tl.likeworld.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.UCropFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import app.callbacks.MainNavListener;
import app.callbacks.DarkModeListener;
import app.callbacks.MainCameraClickListener;
import app.callbacks.MainPageChangeListener;

import app.model.Post;

import app.session.SessionManager;

import java.io.File;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Tag for the crop-result log lines in onActivityResult.
     */
    public static final String logTag = CenterFabActivity.class.getSimpleName();
    // -- Navigation Variables -- //
    public Toolbar toolbar;
    /**
     * The drawer views are looked up in onCreate; closeDrawer, onBackPressed and every drawer
     * callback use drawerLayout or navigationView, so these fields must be set before any of them
     * runs.
     */
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public CircleImageView profileImage;
    public TextView nameText,pointsText;
    /**
     * Filled by refreshPoints. The drawer header's pointsText is a separate view, which
     * refreshPointsText fills.
     */
    public TextView totalPointsText;
    public SwitchCompat darkModeSwitch;
    /**
     * Created in onCreate before the ad, header and points code, which all read it; each request
     * reads the user ids from it when the request is sent.
     */
    public SessionManager session;
    // -- End Navigation Variables --//
    public static ViewPager viewPager;

    //----BottomNavigationViewEx implementation--------
    public static AVLoadingIndicatorView loadingIndicator;
    public BottomNavigationViewEx bottomNavigation;
    public FloatingActionButton fab;
    /**
     * The adapter keeps this same list object, so the order of the adds in onCreate is the page
     * order, index 0 to 3.
     */
    public List<Fragment> fragments;
    public MainPagerAdapter pagerAdapter;
    /**
     * These four fields and statusBarColor are filled only in fragment crop mode, from uCrop
     * extras or their defaults, and then applied to cropToolbar and the window.
     */
    public String toolbarTitle;
    public int toolbarWidgetColor;
    public int toolbarCancelDrawable;
    public int toolbarColor,statusBarColor;
    //----END BottomNavigationViewEx implementation----

    public TextView pointsView;
    /**
     * Looked up and made visible only in fragment crop mode, where it replaces the main toolbar as
     * the action bar.
     */
    public Toolbar cropToolbar;
    /**
     * Replaced by a new UCropFragment each time fragment crop mode runs.
     */
    public UCropFragment cropFragment;
    // 2 shows the crop screen as a fragment, anything else opens UCropActivity
    public int cropMode = 1;

    /**
     * Set to true just before UCropActivity is started in the default crop mode, and cleared when
     * its result is handled, so only that path opens ResultActivity.
     */
    public boolean returnToResult= false;



    // ---------------------------------------------------------------
    // APP Pointss query
    // ---------------------------------------------------------------
    public void refreshPoints()  {

        // Posts user_id, unique_id and key to the get_users_points endpoint, built from
        // SplashScrActivity.mainUrl() with the endpoint name appended. On a reply it stores
        // data.points in the session and shows the stored value in totalPointsText. onCreate calls
        // it once and onResume calls it on each resume.
        Request<String> stringRequest = new StringRequest(Request.Method.POST,
                new String(SplashScrActivity.mainUrl())+ "get_users_points", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    Log.e("TAG", "onResponse:---- "+jsonObj );

                    // status, message and data.points must all be present. A missing key or a
                    // reply that is not JSON throws JSONException, which is logged and leaves both
                    // the session and the text unchanged.
                    String status = jsonObj.getString("status");
                    String message = jsonObj.getString("message");

                    JSONObject data = jsonObj.getJSONObject("data");
                    String point = data.getString("points");

                    // The value is saved first and then read back from the session for display, so
                    // the text shows what the session holds.
                    session.setPoints(point);
                    totalPointsText.setText(session.getPoints());
                } catch (JSONException e) {
                    AppLog.logError(e,"TAG");
                }
            }
        }, new Response.ErrorListener() {
            // Network, timeout and HTTP failures are only logged; the last stored points stay on
            // screen.
            @Override
            public void onErrorResponse(VolleyError error) {
                // error in getting json
                Log.e("TAG---", error.toString());

            }
        })

        {
            @Override
            public Map<String, String> getParams() {
                // Volley calls getParams when it builds the POST body, so the session values are
                // read at send time and not when the request object is created.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", session.getUserId());
                params.put("unique_id", session.getUniqueId());
                params.put("key", A.token());

                return params;
            }

        };

        // A 5000 ms timeout, one retry and a multiplier of 1.0. On a retry Volley grows the
        // timeout by timeout × multiplier, so the second try waits 5000 + 5000 × 1.0 = 10000 ms;
        // if that also fails, the error listener runs.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(
                5000,
                1,
                1.0f);
        stringRequest.setRetryPolicy(policy);

        // Adding request to request queue
        VolleyHelper.getRequestQueue(this).add(stringRequest);
    }
    // ---------------------------------------------------------------
    // End APP Pointss query
    // ---------------------------------------------------------------
    // ---------------------------------------------------------------
    // APP Pointss query
    // ---------------------------------------------------------------
    public void refreshPointsText(final TextView textView)  {

        // The same request as refreshPoints, but the result goes into the TextView passed in.
        // onCreate passes the drawer header's points view and onResume passes the same view
        // through pointsView. It also writes the session, so whichever reply arrives last sets the
        // stored points.
        Request<String> stringRequest = new StringRequest(Request.Method.POST,
                new String(SplashScrActivity.mainUrl())+ "get_users_points", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    Log.e("TAG", "onResponse:---- "+jsonObj );

                    String status = jsonObj.getString("status");
                    String message = jsonObj.getString("message");

                    JSONObject data = jsonObj.getJSONObject("data");
                    String point = data.getString("points");

                    session.setPoints(point);
                    // textView is captured by the listener, so the view passed in is updated
                    // whenever the reply arrives, after this method has returned.
                    textView.setText(session.getPoints());
                } catch (JSONException e) {
                    AppLog.logError(e,"TAG");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // error in getting json
                Log.e("TAG---", error.toString());

            }
        })

        {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", session.getUserId());
                params.put("unique_id", session.getUniqueId());
                params.put("key", A.token());

                return params;
            }

        };

        DefaultRetryPolicy policy = new DefaultRetryPolicy(
                5000,
                1,
                1.0f);
        stringRequest.setRetryPolicy(policy);

        // Adding request to request queue
        VolleyHelper.getRequestQueue(this).add(stringRequest);
    }
    // ---------------------------------------------------------------
    // End APP Pointss query
    // ---------------------------------------------------------------


    public void logoutUser()
    {

        // Opens the login screen, finishes this activity, then sets the login preference to false.
        // finish() only schedules the teardown, so the preference write after it still runs.
        // apply() saves the value in the background.
        Intent intent = new Intent(this,LoginActivity.class);
        startActivity(intent);
        finish();

        // --- Set login status preferences to be false ---//

        session.prefs.edit().putBoolean("login", false).apply();

    }

    /**
     * Acts on the start-side drawer only; when that drawer is already closed, the call does
     * nothing.
     */
    public final void closeDrawer(){

        if (drawerLayout.isDrawerOpen(Gravity.START))
        {
            drawerLayout.closeDrawer(Gravity.START);

        }

    }

    /**
     * Handles drawer taps. Most items that open another screen or log out first show an
     * interstitial, Google when the ad status is "0" and Facebook otherwise, and run their action
     * only in the ad's closed or dismissed callback. After the action, a 200 ms delayed post
     * checks the first menu item again, so the drawer highlight goes back to it. Every branch and
     * the final fallthrough return true, which lets NavigationView mark the tapped item as
     * selected until that reset runs.
     */
    @Override
    public boolean onNavigationItemSelected(final MenuItem menuItem) {

        switch (menuItem.getItemId()) {

            case R.id.nav_chat_id: {
                // This item opens LikesCommentsSystemActivity. The same ad-then-open pattern
                // repeats in the items below, each with its own target screen.
                if (session.getAdStatus().equalsIgnoreCase("0"))
                {
                    GoogleInterstitialManager.getInstance().show(new GoogleInterstitialManager.ClosedCallback() {
                        @Override
                        public void onClosed() {

                            Intent intent = new Intent(MainActivity.this, LikesCommentsSystemActivity.class);
                            startActivity(intent);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs on the main thread 200 ms after the new screen is
                                    // started, once the tap's own selection has been applied.
                                    navigationView.getMenu().getItem(0).setChecked(true);

                                }
                            }, 200);
                            closeDrawer();

                        }
                    });
                }else {

                    FbInterstitialManager.getInstance().show(new FbInterstitialManager.DismissCallback() {
                        @Override
                        public void onFinished() {

                            Intent intent = new Intent(MainActivity.this, LikesCommentsSystemActivity.class);
                            startActivity(intent);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    navigationView.getMenu().getItem(0).setChecked(true);

                                }
                            }, 200);
                            closeDrawer();

                        }
                    });
                }

                return true;
            }

            case R.id.nav_profile_id:
            {
                // This item opens ChatActivity. Here closeDrawer runs before the highlight reset
                // is posted.
                if (session.getAdStatus().equalsIgnoreCase("0"))
                {
                    GoogleInterstitialManager.getInstance().show(new GoogleInterstitialManager.ClosedCallback() {
                        @Override
                        public void onClosed() {

                            Intent intent = new Intent(MainActivity.this, ChatActivity.class);
                            startActivity(intent);
                            closeDrawer();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    navigationView.getMenu().getItem(0).setChecked(true);

                                }
                            }, 200);

                        }
                    });

                }else {

                    FbInterstitialManager.getInstance().show(new FbInterstitialManager.DismissCallback() {
                        @Override
                        public void onFinished() {

                            Intent intent = new Intent(MainActivity.this, ChatActivity.class);
                            startActivity(intent);
                            closeDrawer();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    navigationView.getMenu().getItem(0).setChecked(true);

                                }
                            }, 200);

                        }
                    });

                }



                return true;
            }
            // No ad here. Pops the top entry of the support fragment back stack; popBackStack is
            // queued and does nothing when the stack is empty. It then resets the highlight and
            // closes the drawer.
            case R.id.nav_message_id: {

                // pop the top back stack entry
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.popBackStack();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        navigationView.getMenu().getItem(0).setChecked(true);

                    }
                }, 200);

                closeDrawer();
                return true;
            }
            // Only closes the drawer; no screen is opened and no ad is shown.
            case R.id.nav_settings_id:
            {

                closeDrawer();
                return true;
            }
            // This item and the next three only show a toast naming the button; the drawer stays
            // open and the highlight is not reset.
            case R.id.nav_photos_id: {

                Toast.makeText(this, "Photos Pressed", Toast.LENGTH_SHORT).show();

                return true;
            }
            case R.id.nav_send_id: {

                Toast.makeText(this, "Send Pressed", Toast.LENGTH_SHORT).show();

                return true;
            }
            case R.id.nav_trash_id: {

                Toast.makeText(this, "Trash Pressed", Toast.LENGTH_SHORT).show();

                return true;
            }
            case R.id.nav_share_id: {

                Toast.makeText(this, "Share Pressed", Toast.LENGTH_SHORT).show();


                return true;
            }

            case R.id.nav_notebooks_id: {

                // This item opens ReferralsActivity after the ad.
                if (session.getAdStatus().equalsIgnoreCase("0"))
                {
                    GoogleInterstitialManager.getInstance().show(new GoogleInterstitialManager.ClosedCallback() {
                        @Override
                        public void onClosed() {

                            Intent intent = new Intent(MainActivity.this, ReferralsActivity.class);
                            MainActivity.this.startActivity(intent);
                            closeDrawer();
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    navigationView.getMenu().getItem(0).setChecked(true);

                                }
                            }, 200);

                        }
                    });

                }else {

                    FbInterstitialManager.getInstance().show(new FbInterstitialManager.DismissCallback() {
                        @Override
                        public void onFinished() {

                            Intent intent = new Intent(MainActivity.this, ReferralsActivity.class);
                            MainActivity.this.startActivity(intent);
                            closeDrawer();
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    navigationView.getMenu().getItem(0).setChecked(true);

                                }
                            }, 200);

                        }
                    });

                }

                return true;
            }
            case R.id.withdraw: {

                // This item opens WithdrawPointsActivity after the ad.
                if (session.getAdStatus().equalsIgnoreCase("0"))
                {
                    GoogleInterstitialManager.getInstance().show(new GoogleInterstitialManager.ClosedCallback() {
                        @Override
                        public void onClosed() {

                            Intent intent = new Intent(MainActivity.this, WithdrawPointsActivity.class);
                            MainActivity.this.startActivity(intent);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    navigationView.getMenu().getItem(0).setChecked(true);

                                }
                            }, 200);
                            closeDrawer();

                        }
                    });

                }else {

                    FbInterstitialManager.getInstance().show(new FbInterstitialManager.DismissCallback() {
                        @Override
                        public void onFinished() {

                            Intent intent = new Intent(MainActivity.this, WithdrawPointsActivity.class);
                            MainActivity.this.startActivity(intent);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    navigationView.getMenu().getItem(0).setChecked(true);

                                }
                            }, 200);
                            closeDrawer();

                        }
                    });

                }


                return true;
            }


            case R.id.logout:{


                // logoutUser runs first. The highlight reset and closeDrawer after it still run,
                // because finish only schedules the teardown.
                if (session.getAdStatus().equalsIgnoreCase("0"))
                {
                    GoogleInterstitialManager.getInstance().show(new GoogleInterstitialManager.ClosedCallback() {
                        @Override
                        public void onClosed() {

                            MainActivity.this.logoutUser();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    navigationView.getMenu().getItem(0).setChecked(true);
                                }
                            }, 200);

                            closeDrawer();
                        }
                    });
                }else {

                    FbInterstitialManager.getInstance().show(new FbInterstitialManager.DismissCallback() {
                        @Override
                        public void onFinished() {

                            MainActivity.this.logoutUser();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    navigationView.getMenu().getItem(0).setChecked(true);
                                }
                            }, 200);

                            closeDrawer();
                        }
                    });
                }
                return true;
            }

            case R.id.btnSurvey : {

                // This item opens SurveyActivity after the ad.
                if (session.getAdStatus().equalsIgnoreCase("0"))
                {
                    GoogleInterstitialManager.getInstance().show(new GoogleInterstitialManager.ClosedCallback() {
                        @Override
                        public void onClosed() {


                            Intent intent = new Intent(MainActivity.this, SurveyActivity.class);
                            MainActivity.this.startActivity(intent);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    navigationView.getMenu().getItem(0).setChecked(true);
                                }
                            }, 200);

                            closeDrawer();
                        }
                    });

                }else {

                    FbInterstitialManager.getInstance().show(new FbInterstitialManager.DismissCallback() {
                        @Override
                        public void onFinished() {


                            Intent intent = new Intent(MainActivity.this, SurveyActivity.class);
                            MainActivity.this.startActivity(intent);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    navigationView.getMenu().getItem(0).setChecked(true);
                                }
                            }, 200);

                            closeDrawer();
                        }
                    });

                }


                return true;
            }
        }

        // Ids not listed above also report the tap as handled, so NavigationView still selects
        // them and no reset is posted.
        return true;
    }



    /**
     * Builds the screen in this order: window flag and VPN check, session, banner ad, pager and
     * bottom bar, drawer header, drawer toggle, dark-mode switch, then the second points request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Hides the status bar. Passing FLAG_FULLSCREEN as both the value and the mask turns on
        // just that flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //for VPN connection check
        if (isVpnConnected()) {
            // The dialog does not stop onCreate: setup continues under it, and only its OK button
            // finishes the activity. With setCancelable(false), back and outside taps cannot
            // dismiss it.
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
        session = new SessionManager(MainActivity.this);

        RelativeLayout adContainer = findViewById(R.id.GadView);
        // Status "0" puts a Google banner in the GadView container; any other value puts a 50 dp
        // high Facebook banner there. The ad unit ids come from the session.
        if(session.getAdStatus().equalsIgnoreCase("0"))
        {
            //Google Ads Initialize
            final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.setAdUnitId(session.getGoogleBannerId());
            com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
            adView.loadAd(adRequestBuilder.build());
            adContainer.addView(adView);

        }
        else
        {
            //Facebook Ads initialize
            AdView adView = new AdView(this, session.getFacebookBannerId(), AdSize.BANNER_HEIGHT_50);
            adContainer.addView(adView);
            adView.loadAd();


        }

        // The indicator is hidden at start. Because the field is static, it always holds the view
        // of the most recently created MainActivity.
        loadingIndicator = findViewById(R.id.loadingg);
        totalPointsText = findViewById(R.id.txtTotalPoints);
        loadingIndicator.hide();


        //Bottom navigation bar Implementation
        bottomNavigation = findViewById(R.id.bnve);
        viewPager = findViewById(R.id.vp);
        fab = findViewById(R.id.fab);
        // The capacity of 4 matches the four pages added below.
        fragments = new ArrayList<>(4);

        //create an instance of the required fragments
        Fragment fragment1 = new PostListFragment();
        Bundle args1 = new Bundle();
        args1.putString("title", this.getString(R.string.home));
        fragment1.setArguments(args1);
        Fragment fragment2 = new TrendingFragment();
        Bundle args2 = new Bundle();
        args2.putString("title", this.getString(R.string.backup));
        fragment2.setArguments(args2);
        Fragment fragment3 = new NearbyPostsFragment();
        Bundle args3 = new Bundle();
        args3.putString("title", this.getString(R.string.favor));
        fragment3.setArguments(args3);
        Fragment fragment4 = new ProfileFragment();
        Bundle args4 = new Bundle();
        args4.putString("title", this.getString(R.string.visibility));
        fragment4.setArguments(args4);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);

        // Each bottom-bar call is wrapped on its own, so an exception from one does not skip the
        // other. A failure only leaves that setting unapplied.
        try {
            bottomNavigation.setItemHorizontalTranslationEnabled(false);
        } catch (Exception e) {}
        try {
            bottomNavigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        } catch (Exception e) {}
        bottomNavigation.enableAnimation(false);
        // Each tab's icon keeps its own colour; the label colour shows the selected tab.
        bottomNavigation.setItemIconTintList(null);
        // A limit of 4 keeps up to four pages on each side of the current one, so with four pages
        // every fragment stays created once it has been laid out.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);

        bottomNavigation.setOnNavigationItemSelectedListener(new MainNavListener(MainActivity.this));

        viewPager.addOnPageChangeListener(new MainPageChangeListener(MainActivity.this));

        fab.setOnClickListener(new MainCameraClickListener(MainActivity.this));

        try{
            // A "flag" extra equal to "1", in any letter case, sets the pager to index 4. There
            // are only pages 0 to 3, and ViewPager clamps an index past the end to count − 1, so
            // this shows the fourth page. When the extra is missing, flag is null, and the
            // NullPointerException is swallowed, leaving page 0.
            String flag = getIntent().getStringExtra("flag");
            if(flag.equalsIgnoreCase("1"))
            {
                viewPager.setCurrentItem(4);
            }}catch (Exception exs){
        }

        //-- Navigation Bar Initialization --//
        toolbar = findViewById(R.id.toolbar_id);
        toolbar.setTitle(R.string.toolbar_title);
        // From here the main toolbar is the action bar. Fragment crop mode later replaces it with
        // cropToolbar.
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout_id);
        navigationView = findViewById(R.id.navigationview_id);
        // The header is inflated at run time, so its views are found through headerView and not
        // through the activity.
        View headerView =  navigationView.inflateHeaderView(R.layout.nav_header_layout);
        profileImage = headerView.findViewById(R.id.nav_header_circleimageview_id);

        //----Load profile image-----//
        Glide.with(this).load(session.prefs.getString("userPrifilePhoto", "")).placeholder(R.drawable.profile_ic).into(profileImage);
        nameText = headerView.findViewById(R.id.nav_header_name_id);
        pointsText  = headerView.findViewById(R.id.txtPoints);
        // pointsView refers to the same TextView, and onResume refreshes it through this field.
        pointsView = pointsText;
        // This is the first of two points requests from onCreate; refreshPoints at the end is the
        // second. onResume sends both again, so a fresh start issues four requests.
        refreshPointsText(pointsText);
        // Shows the name saved under user_name, or nothing if no name has been saved.
        nameText.setText(session.prefs.getString("user_name", ""));
        navigationView.setNavigationItemSelectedListener(this);

        // -- For Dark Theme Switch -- //
        darkModeSwitch = (SwitchCompat) navigationView.getMenu().findItem(R.id.nav_darkmode_id)
                .getActionView();

        // syncState checks Gravity.START, so the arrow starts at 1.0 when the start drawer
        // is already open and at 0.0 when it is closed.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        // Runs only on a fresh start, not after recreation. Item 0 is checked and passed to
        // onNavigationItemSelected as if it had been tapped, which runs whichever case matches its
        // id.
        if (savedInstanceState == null) {
            onNavigationItemSelected(navigationView.getMenu().getItem(0).setChecked(true));
        }
        // -- For Dark Theme Switch -- //
        darkModeSwitch.setOnCheckedChangeListener(new DarkModeListener(MainActivity.this));
        //-- End Navigation Bar -- //
        refreshPoints();

    }


    /**
     * Serves the prebuilt fragments from the list by position. FragmentPagerAdapter calls getItem
     * only when its FragmentManager holds no fragment for that position, so after recreation the
     * restored fragments are shown instead of the new instances in the list.
     */
    public static class MainPagerAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments;

        /**
         * Keeps the caller's list itself, so getCount follows that list's current size.
         */
        public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }


        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Walks every network interface and returns true as soon as the tracked name contains tun, ppp
     * or pptp; onCreate and onResume treat that as a VPN. If listing the interfaces throws
     * SocketException, the trace is printed and the method returns false.
     */
    public boolean isVpnConnected() {

        try {
            Iterator interfaces = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            // ifaceName changes only for interfaces that are up, so an interface that is down is
            // tested against the name of the last up one seen. Before any up interface has been
            // seen, nothing can match.
            String ifaceName = "";

            while (interfaces.hasNext()) {
                NetworkInterface iface = (NetworkInterface) interfaces.next();

                if (iface.isUp()) {
                    ifaceName = iface.getName();
                }
                Log.d("DEBUG", "IFACE NAME: " + ifaceName);

                // For example, an up interface named tun0 contains tun and returns true, while
                // wlan0 or rmnet0 match none of the three and the loop moves on.
                if (ifaceName.contains("tun") || ifaceName.contains("ppp") || ifaceName.contains("pptp")) {
                    return true;
                }
            }
        } catch (SocketException e1) {
            e1.printStackTrace();
        }

        return false;
    }

    /**
     * Refreshes the header points before super.onResume, repeats the VPN check with the same
     * non-cancelable dialog, and then refreshes totalPointsText. On the first start this runs
     * right after onCreate, so each request is sent twice.
     */
    @Override
    public void onResume() {
        refreshPointsText(pointsView);

        super.onResume();
        if (isVpnConnected()) {

            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MainActivity.this);
            builder.setCancelable(false);
            builder.setMessage("Please check your internet connection!")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            android.app.AlertDialog alert = builder.create();
            alert.show();
        }
        // Exceptions thrown while building or queuing the request are ignored. Failures of the
        // reply itself are handled inside refreshPoints.
        try {
            refreshPoints();
        }catch (Exception exs){
        }

    }


    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when it is already closed does it fall through to
        // the default back handling.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Code 1 with RESULT_OK starts a square crop. UCrop.REQUEST_CROP or 231 handles a finished
     * crop. Every other code reaches only super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 1:
                if (resultCode == RESULT_OK) {
                    // The source image is MyPhoto.jpg at the external storage root, shared through
                    // the FileProvider whose authority is the package name plus ".provider".
                    // getUriForFile throws if no provider with that authority covers this path.
                    final File outputPath = new File(Environment.getExternalStorageDirectory(), "MyPhoto.jpg");
                    final Uri imageUri = FileProvider.getUriForFile(MainActivity.this, getApplicationContext().getPackageName() + ".provider", outputPath);

                    // Every crop writes to the same file, SampleCropImage, in the app's cache
                    // directory.
                    final Uri outputUri = Uri.fromFile(new File(getCacheDir(), "SampleCropImage"));
                    final Intent intent = new Intent();
                    final Bundle args = new Bundle();
                    // These are the extra keys uCrop reads for input, output and aspect ratio. A
                    // ratio of 1.0 by 1.0 makes the crop square.
                    args.putParcelable("com.yalantis.ucrop.InputUri", imageUri);
                    args.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);

                    final float ASPECT_RATIO_X =  1.0f;
                    final float ASPECT_RATIO_Y =  1.0f;

                    args.putFloat("com.yalantis.ucrop.AspectRatioX",ASPECT_RATIO_X);
                    args.putFloat("com.yalantis.ucrop.AspectRatioY", ASPECT_RATIO_Y);

                    args.putAll(new Bundle());

                    // With the field's initial value of 1, the default branch below runs and opens
                    // UCropActivity.
                    switch (cropMode) {
                        case 2:
                            intent.setClass(MainActivity.this, UCropActivity.class);
                            intent.putExtras(args);

                            final Bundle options = intent.getExtras();

                            // shift
                            cropFragment = new UCropFragment();
                            cropFragment.setArguments(options);
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.add(R.id.fragment_container,cropFragment, "UCropFragment");
                            transaction.commitAllowingStateLoss();

                            intent.setClass(MainActivity.this, UCropActivity.class);
                            intent.putExtras(options);

                            Bundle extras = intent.getExtras();
                            // args holds only the input, output and ratio keys, so each of these
                            // lookups returns its default: the uCrop status bar, toolbar and
                            // widget colours, the cross icon, and the edit-photo title string.
                            statusBarColor =
                                    extras.getInt("com.yalantis.ucrop.StatusBarColor", ContextCompat.getColor(this, R.color.ucrop_color_statusbar));

                            toolbarColor = extras.getInt("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(this, R.color.ucrop_color_toolbar));

                            toolbarCancelDrawable = extras.getInt("com.yalantis.ucrop.UcropToolbarCancelDrawable",
                                    R.drawable.ucrop_ic_cross);

                            int toolbarCropDrawable = extras.getInt("com.yalantis.ucrop.UcropToolbarCropDrawable",
                                    R.drawable.ucrop_ic_done);

                            toolbarWidgetColor = extras.getInt("com.yalantis.ucrop.UcropToolbarWidgetColor",
                                    ContextCompat.getColor(this, R.color.ucrop_color_toolbar_widget));
                            toolbarTitle = extras.getString("com.yalantis.ucrop.UcropToolbarTitleText");
                            toolbarTitle = toolbarTitle != null ? toolbarTitle : getResources().getString(R.string.ucrop_label_edit_photo);

                            // setStatusBarColor exists only from API 21, and
                            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the colour to be
                            // drawn.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                Window window = this.getWindow();
                                if (window != null) {
                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                    window.setStatusBarColor(statusBarColor);
                                }
                            }

                            // R.id.toolbar is a different view from the main toolbar_id set up in
                            // onCreate.
                            cropToolbar = findViewById(R.id.toolbar);

                            cropToolbar.setBackgroundColor(toolbarColor);
                            cropToolbar.setTitleTextColor(toolbarWidgetColor);
                            cropToolbar.setVisibility(View.VISIBLE);
                            final TextView toolbarTitleView = cropToolbar.findViewById(R.id.toolbar_title);
                            toolbarTitleView.setTextColor(toolbarWidgetColor);
                            toolbarTitleView.setText(toolbarTitle);

                            final Drawable cancelDrawable = ContextCompat.getDrawable(this.getBaseContext(),toolbarCancelDrawable);
                            if (cancelDrawable != null) {
                                // mutate gives this drawable its own state, so the colour filter
                                // does not tint other uses of the same icon resource.
                                cancelDrawable.mutate();
                                cancelDrawable.setColorFilter(toolbarWidgetColor, PorterDuff.Mode.SRC_ATOP);
                                cropToolbar.setNavigationIcon(cancelDrawable);
                            }

                            // The crop toolbar becomes the action bar. Its built-in title is
                            // hidden because the toolbar_title view already shows the text.
                            setSupportActionBar(cropToolbar);
                            ActionBar actionBar = getSupportActionBar();
                            if (actionBar != null) {
                                actionBar.setDisplayShowTitleEnabled(false);
                            }

                            break;
                        default:

                            // Marks the result to be opened in ResultActivity once UCropActivity
                            // returns under UCrop.REQUEST_CROP.
                            returnToResult = true;
                            // simply shift
                            intent.setClass(MainActivity.this, UCropActivity.class);
                            intent.putExtras(args);
                            startActivityForResult(intent, UCrop.REQUEST_CROP);

                    }
                }
                break;

            // Any resultCode reaches this case. Without a data intent, or without the OutputUri
            // extra, the Uri is null and the toast is shown.
            case UCrop.REQUEST_CROP:
            case 231: {

                String TAG = logTag;
                Log.e(TAG, "onActivityResult:--> " );
                final Uri resultUri = data != null ? data.getParcelableExtra("com.yalantis.ucrop.OutputUri") : null;
                Log.e(TAG, "handleCropResult:============== "+resultUri );
                if (resultUri != null) {

                    // The flag is cleared before ResultActivity opens with the cropped image as
                    // its data, so a later result does not reuse it. When the flag is false, only
                    // logging happens and no screen opens.
                    if (returnToResult) {
                        returnToResult = false;

                        final Intent intent = new Intent(MainActivity.this, com.tl.likeworld.Activities.ResultActivity.class);
                        intent.setData(resultUri);
                        startActivity(intent);
                    } else {
                        Log.e(TAG, "handleCropResult:----false " );
                        final List<Post> posts = ProfileFragment.postList;
                        Log.e("SampleActivity*****", "setProfilePic:*/*/*/*" );
                    }

                } else {
                    Toast.makeText(MainActivity.this, "Cannot retrieve cropped image", Toast.LENGTH_SHORT).show();
                }
                break;

            }}
    }


}
