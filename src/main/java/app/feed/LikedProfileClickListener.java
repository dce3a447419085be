/*
 * The adapter supplies both the session, which gives the ad status and the signed-in user id, and
 * the activity used to start ProfileActivity. On the user's own post the code switches
 * MainActivity's static viewPager to index 4. Otherwise it starts ProfileActivity with the post's
 * userId and userName extras. The two callback bodies are identical, so any change to navigation
 * must be made in both.
 */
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
    public final PostAdapter adapter;
    public final PostItem post;

    public LikedProfileClickListener(PostAdapter postAdapter, PostItem postItem) {
        adapter = postAdapter;
        post = postItem;
    }

    @Override
    public void onClick(View view) {
        // Any status other than "0", such as "1", takes the Fb branch, and a null status throws
        // here.
        if (adapter.session.getAdStatus().equalsIgnoreCase("0")) {
            GoogleInterstitialManager.getInstance().show(new GoogleInterstitialManager.ClosedCallback() {
                @Override
                public void onClosed() {
                    // The comparison ignores case, so session id "AB12" matches post.userId
                    // "ab12". The early return then skips starting ProfileActivity.
                    if (adapter.session.getUserId().equalsIgnoreCase(post.userId)) {
                        // viewPager is a static field, so MainActivity must have set it before
                        // this callback runs.
                        MainActivity.viewPager.setCurrentItem(4);
                        return;
                    }
                    Intent mIntent = new Intent(adapter.activity, ProfileActivity.class);
                    mIntent.putExtra("userId", post.userId);
                    mIntent.putExtra("userName", post.userName);
                    adapter.activity.startActivity(mIntent);
                }
            });
        } else {
            FbInterstitialManager.getInstance().show(new FbInterstitialManager.DismissCallback() {
                @Override
                public void onFinished() {
                    if (adapter.session.getUserId().equalsIgnoreCase(post.userId)) {
                        MainActivity.viewPager.setCurrentItem(4);
                        return;
                    }
                    Intent mIntent = new Intent(adapter.activity, ProfileActivity.class);
                    mIntent.putExtra("userId", post.userId);
                    mIntent.putExtra("userName", post.userName);
                    adapter.activity.startActivity(mIntent);
                }
            });
        }
    }
}
