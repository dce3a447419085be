/*
 * Runs the same ad-then-comments flow for rows of a UserPostAdapter. A click shows an interstitial
 * from the network the adapter's session names, and only its close or finish callback starts
 * CommentActivity for the row's NearbyPostItem. The adapter also supplies the activity used to
 * launch it.
 */
package app.feed;

import android.content.Intent;
import android.view.View;

import app.ads.FbInterstitialManager;
import app.ads.GoogleInterstitialManager;
import app.model.NearbyPostItem;
import com.tl.likeworld.Activities.CommentActivity;

public class CommentOpenListener implements View.OnClickListener {
    public final UserPostAdapter owner;
    public final NearbyPostItem post;

    public CommentOpenListener(UserPostAdapter owner, NearbyPostItem post) {
        this.owner=owner;
        this.post = post;
    }

    @Override
    public void onClick(View v) {

        // "0" selects the Google interstitial; any other status goes to Facebook.
        if (owner.session.getAdStatus().equalsIgnoreCase("0")) {
            GoogleInterstitialManager.getInstance().show(new GoogleInterstitialManager.ClosedCallback() {
                @Override
                public void onClosed() {
                    // Start activity after ad is closed
                    Intent startIntent =
                            new Intent(owner.activity, CommentActivity.class);
                    // The post id rides under the "postId" extra, the same name both branches use,
                    // and is read when the callback fires.
                    startIntent.putExtra("postId", post.postId);
                    owner.activity.startActivity(startIntent);
                }
            });
        } else {
            FbInterstitialManager.getInstance().show(new FbInterstitialManager.DismissCallback() {
                @Override
                public void onFinished() {
                    Intent startIntent =
                            new Intent(owner.activity, CommentActivity.class);
                    startIntent.putExtra("postId", post.postId);
                    owner.activity.startActivity(startIntent);
                }
            });
        }


    }
}
