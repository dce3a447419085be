/*
 * Opens a user's profile from a TrendPost after an interstitial ad is dismissed. onClick picks the
 * ad by the session's ad status, and both ad callbacks run the same check. The viewer's own user
 * id switches MainActivity's shared pager to page 4, and any other id starts ProfileActivity with
 * the user's id and name. Session and activity both come from the PostsAdapter the listener was
 * built with.
 */
package app.feed;

import android.content.Intent;
import android.view.View;

import com.tl.likeworld.Activities.MainActivity;
import com.tl.likeworld.Activities.ProfileActivity;

import app.ads.FbInterstitialManager;
import app.ads.GoogleInterstitialManager;
import app.model.TrendPost;

public class ProfileClickListener4 implements View.OnClickListener {
    public final PostsAdapter adapter;
    public final TrendPost user;

    public ProfileClickListener4(PostsAdapter adapter, TrendPost user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        // "0" picks the Google interstitial, and any other value uses FbInterstitialManager.
        // Navigation happens only inside the callback.
        if (adapter.session.getAdStatus().equalsIgnoreCase("0")) {
            GoogleInterstitialManager.getInstance().show(new GoogleInterstitialManager.ClosedCallback() {
                @Override
                public void onClosed() {
                    // Compared ignoring case. A null user.userId gives false and so opens
                    // ProfileActivity.
                    if (adapter.session.getUserId().equalsIgnoreCase(user.userId)) {
                        MainActivity.viewPager.setCurrentItem(4);
                    } else {

                        Intent intent = new Intent(adapter.activity, ProfileActivity.class);
                        intent.putExtra("userId", user.userId);
                        intent.putExtra("userName", user.userName);
                        adapter.activity.startActivity(intent);
                    }
                }
            });
        } else {
            FbInterstitialManager.getInstance().show(new FbInterstitialManager.DismissCallback() {
                @Override
                public void onFinished() {
                    if (adapter.session.getUserId().equalsIgnoreCase(user.userId)) {
                        MainActivity.viewPager.setCurrentItem(4);
                    } else {
                        Intent intent = new Intent(adapter.activity, ProfileActivity.class);
                        intent.putExtra("userId", user.userId);
                        intent.putExtra("userName", user.userName);
                        adapter.activity.startActivity(intent);
                    }
                }
            });
        }
    }
}
