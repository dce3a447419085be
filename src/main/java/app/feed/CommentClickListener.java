/*
 * Opens the comment screen for one PostsAdapter post behind an interstitial ad. The owner's
 * session picks the ad manager: ad status "0" selects the Google interstitial, and any other value
 * selects the Facebook one. In both cases the CommentActivity launch, carrying the post's postId,
 * runs inside that manager's callback, so it waits for the callback and does not start on the tap
 * itself.
 */
package app.feed;

import android.content.Intent;
import android.view.View;

import app.ads.FbInterstitialManager;
import app.ads.GoogleInterstitialManager;
import app.model.TrendPost;

import com.tl.likeworld.Activities.CommentActivity;

public class CommentClickListener implements View.OnClickListener {

    public final PostsAdapter owner;
    public final TrendPost item;

    public CommentClickListener(PostsAdapter owner, TrendPost item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (owner.session.getAdStatus().equalsIgnoreCase("0")) {
            GoogleInterstitialManager.getInstance().show(new GoogleInterstitialManager.ClosedCallback() {
                @Override
                public void onClosed() {
                    Intent intent = new Intent(owner.activity, CommentActivity.class);
                    // Both branches put the id under the same "postId" key, so either ad path
                    // opens the same screen; keep the two in step.
                    intent.putExtra("postId", item.postId);
                    owner.activity.startActivity(intent);
                }
            });
        } else {
            FbInterstitialManager.getInstance().show(new FbInterstitialManager.DismissCallback() {
                @Override
                public void onFinished() {
                    Intent intent = new Intent(owner.activity, CommentActivity.class);
                    intent.putExtra("postId", item.postId);
                    owner.activity.startActivity(intent);
                }
            });
        }
    }
}
