/*
 * Opens the comment screen for one post after an interstitial ad. A click uses the session's ad
 * status to pick either the Google or the Facebook ad manager. The comment screen is started only
 * from that manager's closed or finished callback, so the ad is shown first. The post id is passed
 * as the "postId" intent extra, and the host's activity starts the screen.
 */
package app.feed;

import android.content.Intent;
import android.view.View;

import app.ads.FbInterstitialManager;
import app.ads.GoogleInterstitialManager;
import app.model.PostItem;

import com.tl.likeworld.Activities.CommentActivity;

public class CommentClickListener2 implements View.OnClickListener {
    public final PostAdapter host;
    public final PostItem post;


    public CommentClickListener2(PostAdapter host, PostItem post) {
        this.host = host;
        this.post = post;
    }


    @Override
    public void onClick(View view) {
        // Ad status "0", compared ignoring case, selects the Google manager; any other value
        // selects the Facebook one.
        if(host.session.getAdStatus().equalsIgnoreCase("0")) {
            GoogleInterstitialManager.getInstance().show(new GoogleInterstitialManager.ClosedCallback() {
                @Override
                public void onClosed() {
                    // The comment screen starts only when this callback runs, not when the click
                    // arrives.
                    Intent intent = new Intent(host.activity, CommentActivity.class);
                    intent.putExtra("postId", post.postId);
                    host.activity.startActivity(intent);
                }
            });
        }
        else {
            FbInterstitialManager.getInstance().show(new FbInterstitialManager.DismissCallback() {
                @Override
                public void onFinished() {
                    Intent intent = new Intent(host.activity, CommentActivity.class);
                    intent.putExtra("postId", post.postId);
                    host.activity.startActivity(intent);
                }
            });
        }
    }


}
