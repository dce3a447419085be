/*
 * Opens the poster's profile from a UserPostAdapter row after an interstitial. The adapter's
 * session picks the ad network and supplies the signed-in user id. In the ad's callback, the
 * viewer's own post switches MainActivity's static pager to page 4, and any other poster opens
 * ProfileActivity with that poster's id and name.
 */
package app.feed;

import android.content.Intent;
import android.view.View;

import app.ads.FbInterstitialManager;
import app.ads.GoogleInterstitialManager;
import app.model.NearbyPostItem;
import com.tl.likeworld.Activities.MainActivity;
import com.tl.likeworld.Activities.ProfileActivity;

public class ProfileClickListener2 implements View.OnClickListener {
    public final UserPostAdapter owner;
    public final NearbyPostItem post;

    public ProfileClickListener2(UserPostAdapter owner, NearbyPostItem post) {
        this.owner=owner;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        // Only "0" selects Google; every other status goes to the Facebook manager, whose finish
        // callback holds the same logic.
        if (owner.session.getAdStatus().equalsIgnoreCase("0")) {
            GoogleInterstitialManager.getInstance().show(new GoogleInterstitialManager.ClosedCallback() {
                @Override
                public void onClosed() {
                    // Start activity after ad is closed
                    if (owner.session.getUserId().equalsIgnoreCase(post.userId)) {
                        MainActivity.viewPager.setCurrentItem(4);
                    } else {
                        Intent startIntent =
                                new Intent(owner.activity, ProfileActivity.class);
                        startIntent.putExtra("userId", post.userId);
                        startIntent.putExtra("userName", post.userName);
                        owner.activity.startActivity(startIntent);
                    }
                }
            });
        } else {
            FbInterstitialManager.getInstance().show(new FbInterstitialManager.DismissCallback() {
                @Override
                public void onFinished() {
                    if (owner.session.getUserId().equalsIgnoreCase(post.userId)) {
                        MainActivity.viewPager.setCurrentItem(4);
                    } else {
                        // Both extras come from the NearbyPostItem fixed when the listener was
                        // built.
                        Intent startIntent =
                                new Intent(owner.activity, ProfileActivity.class);
                        startIntent.putExtra("userId", post.userId);
                        startIntent.putExtra("userName", post.userName);
                        owner.activity.startActivity(startIntent);
                    }
                }
            });
        }
    }
}
