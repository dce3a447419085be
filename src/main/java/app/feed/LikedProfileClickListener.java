package app.feed;

import android.content.Intent;
import android.view.View;

import app.ads.FbInterstitialManager;
import app.ads.GoogleInterstitialManager;
import app.model.PostItem;

import com.tl.likeworld.Activities.MainActivity;
import com.tl.likeworld.Activities.ProfileActivity;

/**
 * Opens the profile of a post's user after an interstitial closes. The ad type follows the ad
 * status, as in the followers list.
 */
public class LikedProfileClickListener implements View.OnClickListener {
    public final PostAdapter screen;
    public final PostItem likedUser;

    public LikedProfileClickListener(PostAdapter postAdapter, PostItem postItem) {
        screen = postAdapter;
        likedUser = postItem;
    }

    @Override
    public void onClick(View view) {
        if (screen.loader.getAdStatus().equalsIgnoreCase("0")) {
            GoogleInterstitialManager.getInstance().show(new GoogleInterstitialManager.ClosedCallback() {
                @Override
                public void onClosed() {
                    // For your own post this only switches the main pager to its fifth page,
                    // without starting an activity, so MainActivity's pager must already exist.
                    if (screen.loader.getUserId().equalsIgnoreCase(likedUser.userId)) {
                        MainActivity.viewPager.setCurrentItem(4);
                        return;
                    }
                    Intent mIntent = new Intent(screen.activity, ProfileActivity.class);
                    mIntent.putExtra("userId", likedUser.userId);
                    mIntent.putExtra("userName", likedUser.userName);
                    screen.activity.startActivity(mIntent);
                }
            });
        } else {
            FbInterstitialManager.getInstance().show(new FbInterstitialManager.DismissCallback() {
                @Override
                public void onFinished() {
                    // Same own-user rule as the Google branch.
                    if (screen.loader.getUserId().equalsIgnoreCase(likedUser.userId)) {
                        MainActivity.viewPager.setCurrentItem(4);
                        return;
                    }
                    Intent mIntent = new Intent(screen.activity, ProfileActivity.class);
                    mIntent.putExtra("userId", likedUser.userId);
                    mIntent.putExtra("userName", likedUser.userName);
                    screen.activity.startActivity(mIntent);
                }
            });
        }
    }
}
