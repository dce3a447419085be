/*
 * Opens a follower's profile from a FollowersAdapter list. Navigation happens only inside the
 * callback of the chosen interstitial manager, which reads the session and activity through the
 * adapter. On the signed-in user's own entry it starts MainActivity with the extra "flag" set to
 * "1" and switches the static viewPager to index 4. For any other user it starts ProfileActivity
 * with the follower's userId, and with name under "userName".
 */
package app.feed;

import android.content.Intent;
import android.view.View;

import app.ads.FbInterstitialManager;
import app.ads.GoogleInterstitialManager;
import app.model.FollowerItem;

import com.tl.likeworld.Activities.MainActivity;
import com.tl.likeworld.Activities.ProfileActivity;

public class ProfileOpenListener implements View.OnClickListener {
    public final FollowersAdapter adapter;
    public final FollowerItem item;

    public ProfileOpenListener(FollowersAdapter followersAdapter, FollowerItem followerItem) {
        adapter = followersAdapter;
        item = followerItem;
    }

    @Override
    public void onClick(View view) {
        // Ad status "0" uses the Google interstitial, and any other value uses the Fb one. Both
        // branches navigate the same way.
        if (adapter.session.getAdStatus().equalsIgnoreCase("0")) {
            GoogleInterstitialManager.getInstance().show(new GoogleInterstitialManager.ClosedCallback() {
                @Override
                public void onClosed() {
                    // The comparison ignores case, so "U7" matches "u7". The early return keeps
                    // ProfileActivity from starting.
                    if (adapter.session.getUserId().equalsIgnoreCase(item.userId)) {
                        Intent mIntent = new Intent(adapter.activity, MainActivity.class);
                        mIntent.putExtra("flag", "1");
                        adapter.activity.startActivity(mIntent);
                        // startActivity only queues the launch, so this line runs on the existing
                        // static viewPager before the new MainActivity is created.
                        MainActivity.viewPager.setCurrentItem(4);
                        return;
                    }
                    Intent pIntent = new Intent(adapter.activity, ProfileActivity.class);
                    pIntent.putExtra("userId", item.userId);
                    pIntent.putExtra("userName", item.name);
                    adapter.activity.startActivity(pIntent);
                }
            });
        } else {
            // This navigates exactly as the Google branch does, so any change must be made in both
            // callbacks.
            FbInterstitialManager.getInstance().show(new FbInterstitialManager.DismissCallback() {
                @Override
                public void onFinished() {
                    if (adapter.session.getUserId().equalsIgnoreCase(item.userId)) {
                        Intent mIntent = new Intent(adapter.activity, MainActivity.class);
                        mIntent.putExtra("flag", "1");
                        adapter.activity.startActivity(mIntent);
                        MainActivity.viewPager.setCurrentItem(4);
                        return;
                    }
                    Intent pIntent = new Intent(adapter.activity, ProfileActivity.class);
                    pIntent.putExtra("userId", item.userId);
                    pIntent.putExtra("userName", item.name);
                    adapter.activity.startActivity(pIntent);
                }
            });

        }
    }
}
