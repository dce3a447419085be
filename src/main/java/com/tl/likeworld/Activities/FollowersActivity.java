/*
 * Shows a two-tab screen of one user's followers and the users they follow, using a ViewPager fed
 * by HomePagerAdapter and a TabLayout kept in step with it both ways. The launching intent
 * supplies the header name, the user id and a flag that picks the starting tab. The user id sits
 * in a static field, so every instance shares whichever value was set last. onCreate and onResume
 * both run the interface-name check, and on a match they show a dialog that can only close the
 * screen.
 */
package com.tl.likeworld.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.feed.HomePagerAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.tl.likeworld.R;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class FollowersActivity extends AppCompatActivity {

    public ImageView backButton;
    /**
     * Static, so all instances of this activity share one value; onCreate and onResume both
     * overwrite it from their own intent.
     */
    public static String userId;
    public TextView userNameView;
    /**
     * Raw "flag" extra; "1" in any case opens the second tab, and anything else opens the first.
     */
    public String startTabFlag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followers);

        if (isVpnConnected()){

            // Both setCancelable calls make the dialog ignore back presses and outside taps, so
            // OK, which finishes the activity, is the only way out. The rest of onCreate still
            // runs behind the dialog.
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setCancelable(false);
            alert.setMessage("Please check your internet connection!").setCancelable(false)

                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, final int id) {

                            FollowersActivity.this.finish();
                        }
                    });

            final AlertDialog alertDialog = alert.create();
            alertDialog.show();
        }

        startTabFlag = getIntent().getStringExtra("flag");

        userNameView = findViewById(R.id.uName);
        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        userNameView.setText(getIntent().getStringExtra("userName"));

        userId = getIntent().getStringExtra("userId");

        final TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("Followers"));
        tabLayout.addTab(tabLayout.newTab().setText("Following"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = findViewById(R.id.viewpager);
        // The adapter is sized from the tab count, 2 here, so both tabs must be added before it is
        // built.
        final HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager(),
                tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Swiping the pager moves the tab indicator; the tab listener below covers the other
        // direction.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        int pagePos = 0;
        // Example: flag "1" gives pagePos 1, the Following tab; "0" or "2" gives 0, Followers.
        if (startTabFlag.equalsIgnoreCase("1")){
            pagePos = 1;
        }
        else {
            pagePos = 0;
        }

        viewPager.setCurrentItem(pagePos);

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected( TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Tapping a tab moves the pager to the same index; tab and page positions match
                // because both use the same order.
                viewPager.setCurrentItem(tab.getPosition());

            }
        });
    }


    // Reports whether an interface with a VPN-like name (tun, ppp, pptp) is up
    public boolean isVpnConnected(){
        try {
            String iface="";
            // Returns true at the first interface whose name contains one of the three substrings,
            // so a name such as "tun0" matches.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {

                if (ni.isUp())
                    iface = ni.getName();

                Log.d("DEBUG", "IFACE NAME: " + iface);

                if ( iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp")) {
                    return true;
                }
            }

        } catch (SocketException e1) {
            // If the interface list cannot be read, the error is only printed and the method falls
            // through to false, leaving the screen usable.
            e1.printStackTrace();
        }
        return false;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // userId is shared by every instance: back from another user's list, the lists reload this one's.
        userId = getIntent().getStringExtra("userId");

        // Repeated on every return to the foreground, so a tunnel that came up while the screen
        // was in the background also triggers the dialog.
        if (isVpnConnected()){

            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setCancelable(false);
            alert.setMessage("Please check your internet connection!").setCancelable(false)

                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, final int id) {

                            FollowersActivity.this.finish();
                        }
                    });

            final AlertDialog alertDialog = alert.create();
            alertDialog.show();
        }

    }
}
