/*
 * Handles a tap on a follower row by showing an interstitial, then navigating once the ad's
 * callback fires. If the row is the session's own user, it starts MainActivity with flag "1" and
 * moves the main pager to page 4. Otherwise it opens ProfileActivity with that user's ID and name.
 * Both ad branches run the same navigation, so a change to one callback must be matched in the
 * other.
 */
package app.feed;

import android.content.Intent;
import android.view.View;

import app.ads.FbInterstitialManager;
import app.ads.GoogleInterstitialManager;
import app.model.FollowerItem2;

import com.tl.likeworld.Activities.MainActivity;
import com.tl.likeworld.Activities.ProfileActivity;

/**
 * Opens a follower's profile after an interstitial: the Google one when ad status is "0", the Fb
 * one otherwise.
 */
public class OpenProfileClickListener implements View.OnClickListener {
    public final FollowersAdapter3 adapter;
    public final FollowerItem2 item;

    public OpenProfileClickListener(FollowersAdapter3 adapter, FollowerItem2 item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The ad status is read from the session at tap time, so a changed status applies from the
        // next tap on.
        if (adapter.session.getAdStatus().equalsIgnoreCase("0")) {
            GoogleInterstitialManager.getInstance().show(new GoogleInterstitialManager.ClosedCallback() {
                @Override
                public void onClosed() {
                    // IDs are compared ignoring case; a match means the tapped follower is the
                    // session's own user.
                    if (adapter.session.getUserId().equalsIgnoreCase(item.userId)) {
                        Intent intent = new Intent(adapter.activity, MainActivity.class);
                        intent.putExtra("flag", "1");
                        adapter.activity.startActivity(intent);
                        // setCurrentItem runs right after startActivity returns, before the
                        // started activity exists. It acts on whatever pager the static field
                        // holds at that moment.
                        MainActivity.viewPager.setCurrentItem(4);
                    } else {
                        Intent profileIntent = new Intent(adapter.activity, ProfileActivity.class);
                        profileIntent.putExtra("userId", item.userId);
                        profileIntent.putExtra("userName", item.name);
                        adapter.activity.startActivity(profileIntent);
                    }
                }
            });

        } else {
            FbInterstitialManager.getInstance().show(new FbInterstitialManager.DismissCallback() {
                @Override
                public void onFinished() {
                    // Same own-user check and navigation as the Google branch above.
                    if (adapter.session.getUserId().equalsIgnoreCase(item.userId)) {
                        Intent intent = new Intent(adapter.activity, MainActivity.class);
                        intent.putExtra("flag", "1");
                        adapter.activity.startActivity(intent);
                        MainActivity.viewPager.setCurrentItem(4);
                    } else {
                        Intent profileIntent = new Intent(adapter.activity, ProfileActivity.class);
                        profileIntent.putExtra("userId", item.userId);
                        profileIntent.putExtra("userName", item.name);
                        adapter.activity.startActivity(profileIntent);
                    }
                }
            });
        }
    }
}
