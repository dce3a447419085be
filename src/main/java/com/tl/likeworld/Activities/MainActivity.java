package com.tl.likeworld.Activities;

import XXXX.XXXXXX.XXXXX.XXXXXXX.TokenProvider;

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

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ads.FbInterstitialManager;
import app.ads.GoogleInterstitialManager;
import app.feed2.NearbyPostsFragment;
import app.feed2.PostListFragment;
import app.feed2.ProfileFragment;
import app.feed2.TrendingFragment;

import util.AppLog;

import c2.f_2;
import c2.o_2;
import c2.q_2;
import c2.u_2;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.tl.likeworld.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.yalantis.ucrop.UCropActivity;

import d2.h_2;

import de.hdodenhof.circleimageview.CircleImageView;

import e2.g_2;

import h.j_2;

import j.d_2;

import listeners.BottomNavListener;
import listeners.DarkModeSwitchListener;
import listeners.FabClickListener;
import listeners.PageChangeListener;

import models.Post;

import account.SessionManager;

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

import v0.k_2;

import v8.i_2;

public class MainActivity extends j_2 implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Uses the simple name of CenterFabActivity, so log entries from this class appear under that
     * name.
     */
    public static final String logTag = CenterFabActivity.class.getSimpleName();
    // -- Navigation Variables -- //
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public CircleImageView profileImage;
    public TextView nameText,pointsText;
    public TextView totalPointsText;
    public SwitchCompat darkModeSwitch;
    public SessionManager session;
    // -- End Navigation Variables --//
    public static ViewPager viewPager;

    //----BottomNavigationViewEx implementation--------
    public static AVLoadingIndicatorView loadingIndicator;
    public BottomNavigationViewEx bottomNavigation;
    public FloatingActionButton fab;
    public List<Fragment> fragments;
    public MainPagerAdapter pagerAdapter;
    public String toolbarTitle;
    public int toolbarWidgetColor;
    public int toolbarCancelDrawable;
    public int toolbarColor,statusBarColor;
    //----END BottomNavigationViewEx implementation----

    public TextView pointsView;
    public Toolbar cropToolbar;
    public i_2 cropFragment;
    // 2 shows the crop screen as a fragment, anything else opens UCropActivity
    public int cropMode = 1;

    /**
     * Set only on the default crop path; read and cleared when a 69 or 231 result arrives.
     */
    public boolean returnToResult= false;



    // ---------------------------------------------------------------
    // APP Pointss query
    // ---------------------------------------------------------------
    public void refreshPoints()  {

        o_2 stringRequest = new h_2(1,
                new String(SplashScrActivity.mainUrl())+ "get_users_points", new q_2.b_2() {
            @Override
            public void a(Object response) {
                try {
                    JSONObject jsonObj = new JSONObject((String) response);
                    Log.e("TAG", "onResponse:---- "+jsonObj );

                    // status and message must be present, or a JSONException skips the update even
                    // when data.points exists.
                    String status = jsonObj.getString("status");
                    String message = jsonObj.getString("message");

                    JSONObject data = jsonObj.getJSONObject("data");
                    String point = data.getString("points");

                    // The value is stored in the session first and displayed from there, so the
                    // screen shows what was saved.
                    session.setPoints(point);
                    totalPointsText.setText(session.getPoints());
                } catch (JSONException e) {
                    AppLog.logError(e,"TAG");
                }
            }
        }, new q_2.a() {
            @Override
            public void a(u_2 error) {
                // error in getting json
                Log.e("TAG---", error.toString());

            }
        })

        {
            @Override
            public Map<String, String> x() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", session.getUserId());
                params.put("unique_id", session.getUniqueId());
                params.put("key", TokenProvider.token());

                return params;
            }

        };

        stringRequest.l = new f_2(
                5000,
                1,
                1.0f);

        // Adding request to request queue
        d0.b_2.f0(this).a(stringRequest);
    }
    // ---------------------------------------------------------------
    // End APP Pointss query
    // ---------------------------------------------------------------
    // ---------------------------------------------------------------
    // APP Pointss query
    // ---------------------------------------------------------------
    public void refreshPointsText(final TextView textView)  {

        o_2 stringRequest = new h_2(1,
                new String(SplashScrActivity.mainUrl())+ "get_users_points", new q_2.b_2() {
            @Override
            public void a(Object response) {
                try {
                    JSONObject jsonObj = new JSONObject((String) response);
                    Log.e("TAG", "onResponse:---- "+jsonObj );

                    String status = jsonObj.getString("status");
                    String message = jsonObj.getString("message");

                    JSONObject data = jsonObj.getJSONObject("data");
                    String point = data.getString("points");

                    session.setPoints(point);
                    textView.setText(session.getPoints());
                } catch (JSONException e) {
                    AppLog.logError(e,"TAG");
                }
            }
        }, new q_2.a() {
            @Override
            public void a(u_2 error) {
                // error in getting json
                Log.e("TAG---", error.toString());

            }
        })

        {
            @Override
            public Map<String, String> x() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", session.getUserId());
                params.put("unique_id", session.getUniqueId());
                params.put("key", TokenProvider.token());

                return params;
            }

        };

        stringRequest.l = new f_2(
                5000,
                1,
                1.0f);

        // Adding request to request queue
        d0.b_2.f0(this).a(stringRequest);
    }
    // ---------------------------------------------------------------
    // End APP Pointss query
    // ---------------------------------------------------------------


    public void logoutUser()
    {

        // finish() only schedules teardown, so the preference write below still runs after
        // LoginActivity has been started.
        Intent intent = new Intent(this,LoginActivity.class);
        startActivity(intent);
        finish();

        // --- Set login status preferences to be false ---//

        session.prefs.edit().putBoolean("login", false).apply();

    }

    /**
     * Closing is skipped when the start drawer is not open.
     */
    public final void closeDrawer(){

        if (drawerLayout.n(Gravity.START))
        {
            drawerLayout.b(Gravity.START);

        }

    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem menuItem) {

        switch (menuItem.getItemId()) {

            // The interstitial is shown first. The new screen opens only from its closed/finished
            // callback, so no navigation happens until the ad is gone.
            case R.id.nav_chat_id: {
                if (session.getAdProvider().equalsIgnoreCase("0"))
                {
                    GoogleInterstitialManager.getInstance().show(new GoogleInterstitialManager.ClosedCallback() {
                        @Override
                        public void onClosed() {

                            Intent intent = new Intent(MainActivity.this, LikesCommentsSystemActivity.class);
                            startActivity(intent);
                            // After 200 ms the drawer highlight moves back to the first entry, so
                            // the tapped item does not stay checked.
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
                if (session.getAdProvider().equalsIgnoreCase("0"))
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
            case R.id.nav_message_id: {

                // pop the top back stack entry
                k_2 fragmentManager = (k_2) w();
                // Pops the back stack through the fragment manager, as the comment above says.
                fragmentManager.R(fragmentManager.new i_2(null, -1, 0), false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        navigationView.getMenu().getItem(0).setChecked(true);

                    }
                }, 200);

                closeDrawer();
                return true;
            }
            // Settings only closes the drawer; no screen is opened.
            case R.id.nav_settings_id:
            {

                closeDrawer();
                return true;
            }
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

                if (session.getAdProvider().equalsIgnoreCase("0"))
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

                if (session.getAdProvider().equalsIgnoreCase("0"))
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


            // Logout also waits for the interstitial, so the session is cleared only after the ad
            // is dismissed.
            case R.id.logout:{


                if (session.getAdProvider().equalsIgnoreCase("0"))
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

                if (session.getAdProvider().equalsIgnoreCase("0"))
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

        // Unmatched ids still return true, so every tap is reported as handled.
        return true;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //for VPN connection check
        if (isVpnConnected()) {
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

        RelativeLayout mainView = (RelativeLayout) findViewById(R.id.GadView);
        // Ad provider "0" selects Google banners and any other value selects Facebook. The same
        // test picks the interstitial in the drawer handler.
        if(session.getAdProvider().equalsIgnoreCase("0"))
        {
            //Google Ads Initialize
            final w3.h_2 adView = new w3.h_2(this);
            adView.setAdSize(w3.f_2.f);
            adView.setAdUnitId(session.getGoogleBannerId());
            w3.e_2.a adRequest = new w3.e_2.a();
            w3.e_2 ad= new w3.e_2(adRequest);
            adView.a(ad);
            mainView.addView(adView);

        }
        else
        {
            //Facebook Ads initialize
            AdView adView = new AdView(this, session.getFacebookBannerId(), AdSize.BANNER_HEIGHT_50);
            mainView.addView(adView);
            adView.loadAd();


        }

        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.loadingg);
        totalPointsText = (TextView) findViewById(R.id.txtTotalPoints);
        loadingIndicator.a();


        //Bottom navigation bar Implementation
        bottomNavigation = (BottomNavigationViewEx) findViewById(R.id.bnve);
        viewPager = (ViewPager) findViewById(R.id.vp);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        // List order fixes the page indices: 0 posts, 1 trending, 2 nearby, 3 profile. The bottom
        // navigation and the "flag" extra depend on these positions.
        fragments = new ArrayList<>(4);

        //create an instance of the required fragments
        Fragment fragment1 = new PostListFragment();
        Bundle args1 = new Bundle();
        args1.putString("title", this.getString(R.string.home));
        fragment1.k0(args1);
        Fragment fragment2 = new TrendingFragment();
        Bundle args2 = new Bundle();
        args2.putString("title", this.getString(R.string.backup));
        fragment2.k0(args2);
        Fragment fragment3 = new NearbyPostsFragment();
        Bundle args3 = new Bundle();
        args3.putString("title", this.getString(R.string.favor));
        fragment3.k0(args3);
        Fragment fragment4 = new ProfileFragment();
        Bundle args4 = new Bundle();
        args4.putString("title", this.getString(R.string.visibility));
        fragment4.k0(args4);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);

        // Exceptions from these two setters are ignored, and the navigation bar keeps its default
        // behaviour.
        try {
            bottomNavigation.setItemHorizontalTranslationEnabled(false);
        } catch (Exception e) {}
        try {
            bottomNavigation.setLabelVisibilityMode(1);
        } catch (Exception e) {}
        bottomNavigation.b(false);
        pagerAdapter = new MainPagerAdapter(w(), fragments);
        // A limit of 4 with four pages keeps every fragment alive, so switching pages never
        // recreates them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);

        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavListener(MainActivity.this));

        viewPager.b(new PageChangeListener(MainActivity.this));

        fab.setOnClickListener(new FabClickListener(MainActivity.this));

        try{
            // Without a "flag" extra, getStringExtra returns null and equalsIgnoreCase throws. The
            // exception is caught, so the pager stays on page 0.
            String flag = getIntent().getStringExtra("flag");
            if(flag.equalsIgnoreCase("1"))
            {
                viewPager.setCurrentItem(4);
            }}catch (Exception exs){
        }

        //-- Navigation Bar Initialization --//
        toolbar = (Toolbar) findViewById(R.id.toolbar_id);
        toolbar.setTitle(R.string.toolbar_title);
        F(toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout_id);
        navigationView = (NavigationView) findViewById(R.id.navigationview_id);
        View hView =  navigationView.b(R.layout.nav_header_layout);
        profileImage = (CircleImageView) hView.findViewById(R.id.nav_header_circleimageview_id);

        //----Load profile image-----//
        ((g_2) e2.b_2.c(this).e(this).l(session.prefs.getString("userPrifilePhoto", "")).j(R.drawable.profile_ic)).z(profileImage);
        nameText = (TextView) hView.findViewById(R.id.nav_header_name_id);
        pointsText  = (TextView) hView.findViewById(R.id.txtPoints);
        pointsView = pointsText;
        refreshPointsText(pointsText);
        nameText.setText(session.prefs.getString("user_name", ""));
        navigationView.setNavigationItemSelectedListener(this);

        // -- For Dark Theme Switch -- //
        darkModeSwitch = (SwitchCompat) navigationView.getMenu().findItem(R.id.nav_darkmode_id)
                .getActionView();

        // 8388611 is the value of Gravity.START, so the arrow starts at 1.0 when the start drawer
        // is already open and at 0.0 when it is closed.
        h.c_2 abdt = new h.c_2(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The drawer's listener list is created lazily, so it must exist before the toggle is
        // added.
        if (drawerLayout.u == null) {
            drawerLayout.u = new ArrayList<>();
        }
        drawerLayout.u.add(abdt);
        abdt.e(abdt.b.n(8388611) ? 1.0f : 0.0f);
        {

            d_2 arrowDrawable = abdt.c;
            int res = abdt.b.n(8388611) ? abdt.e : abdt.d;

            // The warning is logged at most once, because abdt.f is set right after it.
            if (!abdt.f && !abdt.a.b()) {
                Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon"
                        + " is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                abdt.f = true;
            }

            abdt.a.a(arrowDrawable, res);

        }
        // The first menu item is selected only on a fresh start. After recreation, the restored
        // checked state is kept.
        if (savedInstanceState == null) {
            // The first item goes through the same handler as a user tap, so any ad or navigation
            // tied to it runs here too.
            onNavigationItemSelected(navigationView.getMenu().getItem(0).setChecked(true));
        }
        // -- For Dark Theme Switch -- //
        darkModeSwitch.setOnCheckedChangeListener(new DarkModeSwitchListener(MainActivity.this));
        //-- End Navigation Bar -- //
        refreshPoints();

    }


    /**
     * Serves pages straight from the list it was given, in list order. The activity and the
     * adapter refer to the same list.
     */
    public static class MainPagerAdapter extends v0.q_2 {

        public List<Fragment> fragments;

        public MainPagerAdapter(v0.j_2 fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }


        @Override
        public int c() {
            // The page count follows the list size at the time of each call.
            return fragments.size();
        }

        @Override
        public Fragment f(int position) {
            return fragments.get(position);
        }
    }

    public boolean isVpnConnected() {

        try {
            // Any interface whose name contains "tun", "ppp" or "pptp" counts as a VPN. If the
            // interfaces cannot be read (SocketException), the result is false.
            Iterator interfaces = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            String ifaceName = "";

            while (interfaces.hasNext()) {
                NetworkInterface iface = (NetworkInterface) interfaces.next();

                // ifaceName keeps its previous value when an interface is down, so the check below
                // still runs against the last up interface's name.
                if (iface.isUp()) {
                    ifaceName = iface.getName();
                }
                Log.d("DEBUG", "IFACE NAME: " + ifaceName);

                if (ifaceName.contains("tun") || ifaceName.contains("ppp") || ifaceName.contains("pptp")) {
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
        // pointsView is assigned in onCreate, which always runs before the first onResume.
        refreshPointsText(pointsView);

        super.onResume();
        // The VPN check runs again on every resume, so a VPN turned on while the app was paused
        // still blocks use.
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
        // Any exception from starting the points request is swallowed so resume can finish.
        try {
            refreshPoints();
        }catch (Exception exs){
        }

    }


    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when it is already closed does it fall through to
        // f.a().
        if (drawerLayout.n(Gravity.START)) {
            drawerLayout.b(Gravity.START);
        } else {
            f.a();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 1:
                if (resultCode == RESULT_OK) {
                    // Expects the camera output at MyPhoto.jpg in the external storage root. The
                    // FileProvider authority is the package name plus ".provider", so it must
                    // match the provider declared in the manifest, or the call throws.
                    final File outputPath = new File(Environment.getExternalStorageDirectory(), "MyPhoto.jpg");
                    final Uri imageUri = FileProvider.b(MainActivity.this, getApplicationContext().getPackageName() + ".provider", outputPath);

                    final Uri outputUri = Uri.fromFile(new File(getCacheDir(), "SampleCropImage"));
                    final Intent intent = new Intent();
                    final Bundle args = new Bundle();
                    args.putParcelable("com.yalantis.ucrop.InputUri", imageUri);
                    args.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);

                    final float ASPECT_RATIO_X =  1.0f;
                    final float ASPECT_RATIO_Y =  1.0f;

                    args.putFloat("com.yalantis.ucrop.AspectRatioX",ASPECT_RATIO_X);
                    args.putFloat("com.yalantis.ucrop.AspectRatioY", ASPECT_RATIO_Y);

                    args.putAll(new Bundle());

                    // Only cropMode 2 embeds the cropper in this activity. Any other value,
                    // including the default 1, launches UCropActivity with request code 69.
                    switch (cropMode) {
                        case 2:
                            intent.setClass(MainActivity.this, UCropActivity.class);
                            intent.putExtras(args);

                            // Only the input and output URIs and the 1:1 aspect ratio are in these
                            // options. Every colour, drawable and title lookup below therefore
                            // falls back to its uCrop default.
                            final Bundle options = intent.getExtras();

                            // shift
                            cropFragment = new i_2();
                            cropFragment.k0(options);
                            k_2 wallofFragmentss = (k_2) w();
                            v0.a aas = new v0.a(wallofFragmentss);
                            // The crop fragment goes into R.id.fragment_container under the tag
                            // "UCropFragment". Anything looking it up by tag must use the same
                            // string.
                            aas.e(R.id.fragment_container,cropFragment, "UCropFragment", 1);
                            aas.d();

                            intent.setClass(MainActivity.this, UCropActivity.class);
                            intent.putExtras(options);

                            Bundle extras = intent.getExtras();
                            statusBarColor =
                                    extras.getInt("com.yalantis.ucrop.StatusBarColor", e0.a.b(this, R.color.ucrop_color_statusbar));

                            toolbarColor = extras.getInt("com.yalantis.ucrop.ToolbarColor", e0.a.b(this, R.color.ucrop_color_toolbar));

                            toolbarCancelDrawable = extras.getInt("com.yalantis.ucrop.UcropToolbarCancelDrawable",
                                    R.drawable.ucrop_ic_cross);

                            int toolbarCropDrawable = extras.getInt("com.yalantis.ucrop.UcropToolbarCropDrawable",
                                    R.drawable.ucrop_ic_done);

                            toolbarWidgetColor = extras.getInt("com.yalantis.ucrop.UcropToolbarWidgetColor",
                                    e0.a.b(this, R.color.ucrop_color_toolbar_widget));
                            toolbarTitle = extras.getString("com.yalantis.ucrop.UcropToolbarTitleText");
                            toolbarTitle = toolbarTitle != null ? toolbarTitle : getResources().getString(R.string.ucrop_label_edit_photo);

                            // setStatusBarColor needs API 21 (LOLLIPOP) or later. Older devices
                            // keep their status bar colour.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                Window window = this.getWindow();
                                if (window != null) {
                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                    window.setStatusBarColor(statusBarColor);
                                }
                            }

                            cropToolbar = (Toolbar) findViewById(R.id.toolbar);

                            cropToolbar.setBackgroundColor(toolbarColor);
                            cropToolbar.setTitleTextColor(toolbarWidgetColor);
                            cropToolbar.setVisibility(View.VISIBLE);
                            final TextView toolbarTitleView = (TextView) cropToolbar.findViewById(R.id.toolbar_title);
                            toolbarTitleView.setTextColor(toolbarWidgetColor);
                            toolbarTitleView.setText(toolbarTitle);

                            final Drawable cancelDrawable = e0.a.c(this.getBaseContext(),toolbarCancelDrawable);
                            if (cancelDrawable != null) {
                                // mutate() keeps the colour filter on this drawable only. Without
                                // it, other users of the same resource would be tinted too.
                                cancelDrawable.mutate();
                                cancelDrawable.setColorFilter(toolbarWidgetColor, PorterDuff.Mode.SRC_ATOP);
                                cropToolbar.setNavigationIcon(cancelDrawable);
                            }

                            // The crop toolbar replaces the main toolbar as the action bar. The
                            // title is then hidden, because toolbarTitleView already shows it.
                            F(cropToolbar);
                            h.a actionBar = B();
                            if (actionBar != null) {
                                actionBar.o(false);
                            }

                            break;
                        default:

                            // The flag marks that the next crop result should open ResultActivity.
                            // It is cleared when that result is handled.
                            returnToResult = true;
                            // simply shift
                            intent.setClass(MainActivity.this, UCropActivity.class);
                            intent.putExtras(args);
                            // Request code 69 comes back through the shared 69/231 branch below.
                            startActivityForResult(intent, 69);

                    }
                }
                break;

            case 69:
            case 231: {

                String TAG = logTag;
                Log.e(TAG, "onActivityResult:--> " );
                // A cancelled crop or a missing output URI gives null here, and the user sees the
                // "Cannot retrieve cropped image" toast.
                final Uri resultUri = data != null ? (Uri) data.getParcelableExtra("com.yalantis.ucrop.OutputUri") : null;
                Log.e(TAG, "handleCropResult:============== "+resultUri );
                if (resultUri != null) {

                    // Clearing the flag first means a later crop result, without a new launch from
                    // the default path, falls into the branch below.
                    if (returnToResult) {
                        returnToResult = false;

                        Uri imageUri = resultUri;
                        final Intent intent = new Intent(MainActivity.this, com.tl.likeworld.Activities.ResultActivity.class);
                        intent.setData(imageUri);
                        startActivity(intent);
                    } else {
                        // This branch only logs. It does not change the profile picture or the
                        // post list.
                        Log.e(TAG, "handleCropResult:----false " );
                        final List<Post> users = ProfileFragment.postList;
                        Log.e("SampleActivity*****", "setProfilePic:*/*/*/*" );
                    }

                } else {
                    Toast.makeText(MainActivity.this, "Cannot retrieve cropped image", Toast.LENGTH_SHORT).show();
                }
                break;

            }}
    }


}
