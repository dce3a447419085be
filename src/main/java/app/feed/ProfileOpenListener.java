package app.feed;

import android.content.Intent;
import android.view.View;

import app.ads.FbInterstitialManager;
import app.ads.GoogleInterstitialManager;
import app.model.FollowerItem;

import com.tl.likeworld.Activities.MainActivity;
import com.tl.likeworld.Activities.ProfileActivity;

/**
 * Opens a follower's profile, but always only after an interstitial ad has finished, so navigation
 * waits on the ad callback.
 */
public class ProfileOpenListener implements View.OnClickListener {
    public final FollowersAdapter screen;
    public final FollowerItem user;

    public ProfileOpenListener(FollowersAdapter followersAdapter, FollowerItem followerItem) {
        screen = followersAdapter;
        user = followerItem;
    }

    @Override
    public void onClick(View view) {
        // Ad status "0" uses the Google interstitial, and any other value uses the Fb one. Both
        // branches navigate the same way.
        if (screen.session.getAdStatus().equalsIgnoreCase("0")) {
            GoogleInterstitialManager.getInstance().show(new GoogleInterstitialManager.ClosedCallback() {
                @Override
                public void onClosed() {
                    // Tapping your own entry goes to the main screen's fifth page instead of
                    // ProfileActivity.
                    if (screen.session.getUserId().equalsIgnoreCase(user.userId)) {
                        Intent mIntent = new Intent(screen.activity, MainActivity.class);
                        mIntent.putExtra("flag", "1");
                        screen.activity.startActivity(mIntent);
                        // startActivity does not wait, so this acts on whatever pager the static
                        // field holds right now.
                        MainActivity.viewPager.setCurrentItem(4);
                        return;
                    }
                    Intent pIntent = new Intent(screen.activity, ProfileActivity.class);
                    pIntent.putExtra("userId", user.userId);
                    pIntent.putExtra("userName", user.name);
                    screen.activity.startActivity(pIntent);
                }
            });
        } else {
            FbInterstitialManager.getInstance().show(new FbInterstitialManager.DismissCallback() {
                @Override
                public void onFinished() {
                    // Same own-entry rule as the Google branch.
                    if (screen.session.getUserId().equalsIgnoreCase(user.userId)) {
                        Intent mIntent = new Intent(screen.activity, MainActivity.class);
                        mIntent.putExtra("flag", "1");
                        screen.activity.startActivity(mIntent);
                        MainActivity.viewPager.setCurrentItem(4);
                        return;
                    }
                    Intent pIntent = new Intent(screen.activity, ProfileActivity.class);
                    pIntent.putExtra("userId", user.userId);
                    pIntent.putExtra("userName", user.name);
                    screen.activity.startActivity(pIntent);
                }
            });

        }
    }
}
