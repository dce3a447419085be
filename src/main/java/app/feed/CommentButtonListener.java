/*
 * Opens the comment screen for one feed post only after an interstitial ad is done. The session of
 * the owning PostAdapter3 chooses the ad manager. Each branch builds the CommentActivity intent
 * inside that manager's callback, so the screen opens only if and when the callback runs.
 */
package app.feed;

import android.content.Intent;
import android.view.View;

import app.ads.FbInterstitialManager;
import app.ads.GoogleInterstitialManager;
import app.model.Post;
import com.tl.likeworld.Activities.CommentActivity;

public class CommentButtonListener implements View.OnClickListener {
    public final PostAdapter3 owner;
    public final Post post;

    public CommentButtonListener(PostAdapter3 owner, Post post) {
        this.owner=owner;
        this.post = post;
    }

    @Override
    public void onClick(View v) {

        // A status of "0", in any letter case, picks the Google manager; every other value picks
        // Facebook, and a null status throws here.
        if (owner.session.getAdStatus().equalsIgnoreCase("0")) {
            GoogleInterstitialManager.getInstance().show(new GoogleInterstitialManager.ClosedCallback() {
                @Override
                public void onClosed() {
                    // Start activity after ad is closed
                    Intent startIntent =
                            new Intent(owner.activity, CommentActivity.class);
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
