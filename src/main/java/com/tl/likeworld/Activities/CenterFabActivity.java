/*
 * Hosts a four-page ViewPager tied to a bottom navigation bar and a centre camera button, and
 * drives a photo crop flow with uCrop. onCreate builds the four titled fragments into the
 * fragments list, hands that list to TabPagerAdapter, and wires the navigation, page-change and
 * camera listeners, each given this activity. A result with request code 1 turns a saved photo
 * into a square crop. When cropMode is 2 the crop is embedded as a UCropFragment under a styled
 * toolbar; otherwise UCropActivity is launched. The crop result is read back in the same method,
 * and openResultOnCrop decides whether ResultActivity opens. On create and on every resume the
 * activity checks for an up tunnel-type network interface and, if one is found, shows a dialog
 * whose only button ends the activity.
 */
package com.tl.likeworld.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.callbacks.CenterCameraClickListener;
import app.callbacks.CenterNavListener;
import app.callbacks.CenterPageChangeListener;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.tl.likeworld.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import app.feed2.NearbyPostsFragment;
import app.feed2.PostListFragment;
import app.feed2.ProfileFragment;
import app.feed2.TrendingFragment;

import androidx.core.content.ContextCompat;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.io.File;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.yalantis.ucrop.UCropFragment;

public class CenterFabActivity extends AppCompatActivity {
    public static final String TAG = CenterFabActivity.class.getSimpleName();

    public BottomNavigationViewEx bottomNav;
    public FloatingActionButton fab;
    public TabPagerAdapter pagerAdapter;
    public List<Fragment> fragments;
    /**
     * Static, so the pager is shared by every instance of this activity and reachable without one;
     * each onCreate reassigns it.
     */
    public static ViewPager viewPager;
    /**
     * Selects the crop flow: 2 embeds the crop fragment in this activity, and any other value,
     * including the default 1, launches UCropActivity for a result.
     */
    public int cropMode = 1;

    public Toolbar toolbar;
    public UCropFragment wrappedCropFragment;
    public int statusBarColor;
    public int toolbarColor;
    public int cancelDrawable;
    public int widgetColor;
    public String toolbarTitle;

    /**
     * Set just before UCropActivity is launched and cleared when a crop result with an output Uri
     * arrives, so only that path opens ResultActivity.
     */
    public boolean openResultOnCrop = false;

    /**
     * Serves pages straight from the list it is given, by index, so page count and order follow
     * that list. It keeps the activity's own list reference rather than a copy of its own.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 carries the camera photo; nothing is done for it unless the result is
        // RESULT_OK.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The photo is expected as MyPhoto.jpg in the external storage root. Its source
                // Uri goes through FileProvider with the package name plus ".provider" as
                // authority, while the crop output goes to a file in the app cache.
                File imageFile = new File(Environment.getExternalStorageDirectory(), "MyPhoto.jpg");
                Uri src = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", imageFile);

                Uri dest = Uri.fromFile(new File(getCacheDir(), "SampleCropImage"));

                Intent i = new Intent();
                Bundle bundle = new Bundle();
                // These keys are the extras uCrop reads; X and Y both set to 1 fix a square crop.
                bundle.putParcelable("com.yalantis.ucrop.InputUri", src);
                bundle.putParcelable("com.yalantis.ucrop.OutputUri", dest);
                bundle.putFloat("com.yalantis.ucrop.AspectRatioX", 1);
                bundle.putFloat("com.yalantis.ucrop.AspectRatioY", 1);
                bundle.putAll(new Bundle());

                if (cropMode == 2) {
                    i.setClass(this, UCropActivity.class);
                    i.putExtras(bundle);

                    Bundle args = i.getExtras();

                    UCropFragment cropFragment = new UCropFragment();
                    cropFragment.setArguments(args);
                    wrappedCropFragment = cropFragment;
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    // adds the fragment to the container
                    transaction.add(R.id.fragment_container, wrappedCropFragment,
                            "UCropFragment");
                    transaction.commitAllowingStateLoss();

                    i.setClass(this, UCropActivity.class);
                    i.putExtras(args);

                    Bundle extras = i.getExtras();

                    // The bundle built above sets none of these styling keys, so each lookup
                    // returns its default: uCrop's own status bar, toolbar and widget colours, its
                    // cross icon, and its edit-photo title.
                    statusBarColor = extras.getInt("com.yalantis.ucrop.StatusBarColor",
                            ContextCompat.getColor(this, R.color.ucrop_color_statusbar));
                    toolbarColor = extras.getInt("com.yalantis.ucrop.ToolbarColor",
                            ContextCompat.getColor(this, R.color.ucrop_color_toolbar));
                    cancelDrawable = extras.getInt("com.yalantis.ucrop.UcropToolbarCancelDrawable",
                            R.drawable.ucrop_ic_cross);
                    extras.getInt("com.yalantis.ucrop.UcropToolbarCropDrawable",
                            R.drawable.ucrop_ic_done);
                    widgetColor = extras.getInt("com.yalantis.ucrop.UcropToolbarWidgetColor",
                            ContextCompat.getColor(this, R.color.ucrop_color_toolbar_widget));
                    toolbarTitle = extras.getString("com.yalantis.ucrop.UcropToolbarTitleText");
                    toolbarTitle = toolbarTitle != null ? toolbarTitle : getResources().getString(R.string.ucrop_label_edit_photo);

                    // Status bar colouring needs API 21; older devices skip it and keep their
                    // default bar.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getWindow();
                        if (window != null) {
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(statusBarColor);
                        }
                    }

                    // The layout must contain R.id.toolbar with a child R.id.toolbar_title, or the
                    // calls that follow throw NullPointerException.
                    toolbar = findViewById(R.id.toolbar);
                    toolbar.setBackgroundColor(toolbarColor);
                    toolbar.setTitleTextColor(widgetColor);
                    toolbar.setVisibility(View.VISIBLE);
                    final TextView mToolbarTitle = toolbar.findViewById(R.id.toolbar_title);
                    mToolbarTitle.setTextColor(widgetColor);
                    mToolbarTitle.setText(toolbarTitle);

                    Drawable toolbarCancelDrawable = ContextCompat.getDrawable(getBaseContext(), cancelDrawable);
                    if (toolbarCancelDrawable != null) {
                        // mutate gives this drawable its own state, so the colour filter does not
                        // tint other users of the same resource.
                        toolbarCancelDrawable.mutate();
                        toolbarCancelDrawable.setColorFilter(widgetColor, PorterDuff.Mode.SRC_ATOP);
                        toolbar.setNavigationIcon(toolbarCancelDrawable);
                    }

                    // Installing the toolbar as the action bar and hiding the built-in title
                    // leaves only the custom title view showing.
                    setSupportActionBar(toolbar);
                    ActionBar actionBar = getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setDisplayShowTitleEnabled(false);

                    }
                } else {
                    // Set before launching so the crop-result branch below knows to open
                    // ResultActivity.
                    openResultOnCrop = true;
                    i.setClass(this, UCropActivity.class);
                    i.putExtras(bundle);

                    startActivityForResult(i, UCrop.REQUEST_CROP);
                }

            }

        }
        // Success is judged only by the output Uri in the returned intent; a null intent or a
        // missing Uri shows a toast whatever the result code.
        if (requestCode == UCrop.REQUEST_CROP || requestCode == 231) {

            Log.e(TAG, "onActivityResult:--> ");
            final Uri resultUri = data != null ? data.getParcelableExtra("com.yalantis.ucrop.OutputUri") : null;
            if (resultUri != null) {
                // After the launched crop, the flag is reset and the Uri goes to ResultActivity as
                // its data. Any other crop result, such as one with code 231, is only logged.
                if (openResultOnCrop) {
                    openResultOnCrop = false;
                    Intent resultIntent = new Intent(this, ResultActivity.class);
                    resultIntent.setData(resultUri);
                    startActivity(resultIntent);
                } else {
                    Log.e(TAG, "handleCropResult:----false ");

                    Log.e("SampleActivity*****", "setProfilePic:*/*/*/*");
                }

            } else {
                Toast.makeText(this, "Cannot retrieve cropped image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_fab);

        if (isVpnActive()) {
            // Not cancelable, so back presses and outside taps cannot dismiss it; OK is the only
            // way out and it finishes the activity. The rest of onCreate still runs while the
            // dialog is showing.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage("Please check your internet connection!")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            CenterFabActivity.this.finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }

        // These ids must exist in activity_center_fab, since the views are used directly below.
        bottomNav = findViewById(R.id.bnve);
        viewPager = findViewById(R.id.vp);
        fab = findViewById(R.id.fab);

        // Page order is the insertion order below: posts, trending, nearby, profile. Each fragment
        // gets its title under the "title" argument.
        fragments = new ArrayList<>(4);

        Fragment postListFragment = new PostListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("title", getString(R.string.home));
        postListFragment.setArguments(bundle1);


        Fragment trendingFragment = new TrendingFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("title", getString(R.string.backup));
        trendingFragment.setArguments(bundle2);


        Fragment nearbyPostsFragment = new NearbyPostsFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("title", getString(R.string.favor));
        nearbyPostsFragment.setArguments(bundle3);

        Fragment profileFragment = new ProfileFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("title", getString(R.string.visibility));
        profileFragment.setArguments(bundle4);


        fragments.add(postListFragment);
        fragments.add(trendingFragment);
        fragments.add(nearbyPostsFragment);
        fragments.add(profileFragment);


        // Any exception from these display options is ignored, leaving the bar's defaults in place
        // and letting setup continue.
        try {
            bottomNav.setItemHorizontalTranslationEnabled(false);
        } catch (Exception ignored) {
        }

        try {
            bottomNav.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        } catch (Exception ignored) {
        }


        bottomNav.enableAnimation(false);
        // Each tab's icon keeps its own colour; the label colour shows the selected tab.
        bottomNav.setItemIconTintList(null);


        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 4 with four pages keeps every page alive once created, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);

        bottomNav.setOnNavigationItemSelectedListener(new CenterNavListener(this));

        viewPager.addOnPageChangeListener(new CenterPageChangeListener(this));

        fab.setOnClickListener(new CenterCameraClickListener(this));

        // getStringExtra returns null when the "flag" extra is absent. The NullPointerException
        // from equalsIgnoreCase is then swallowed, and the first page stays current.
        try {
            String flag = getIntent().getStringExtra("flag");
            if (flag.equalsIgnoreCase("1")) {
                viewPager.setCurrentItem(4);
            }
        } catch (Exception ignored) {

        }
    }

    // Treats an active tunnel-type network interface as a VPN
    public boolean isVpnActive() {
        try {
            List<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            String iface = "";
            // iface keeps the name of the most recent interface that is up, so a down interface
            // leaves it unchanged and the test repeats on the previous name. Example: lo up, then
            // tun0 up, returns true at tun0; a list holding only lo and wlan0 returns false.
            for (NetworkInterface networkInterface : networkInterfaces) {
                if (networkInterface.isUp())
                    iface = networkInterface.getName();
                Log.d("DEBUG", "IFACE NAME: " + iface);
                if (iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp")) {
                    return true;
                }
            }
        } catch (SocketException e1) {
            // If the interfaces cannot be listed, the check reports no VPN.
            e1.printStackTrace();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the onCreate check each time the activity returns to the foreground, so a tunnel
        // started while away also ends the activity once OK is pressed.
        if (isVpnActive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage("Please check your internet connection!")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            CenterFabActivity.this.finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }
}
