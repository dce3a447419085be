/*
 * Shows a short "Liked!" or "Disliked!" toast when a LikeButton is toggled.
 */
package app.feed;

import android.widget.Toast;

import com.like.LikeButton;
import com.like.OnLikeListener;

public class LikeToastListener implements OnLikeListener {
    public final PostAdapter owner;

    public LikeToastListener(PostAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void unLiked(LikeButton likeButton) {
        // owner.activity is read when the button is toggled and serves as the toast's context, so
        // it must be set by then.
        Toast.makeText(owner.activity, "Disliked!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void liked(LikeButton likeButton) {
        Toast.makeText(owner.activity, "Liked!", Toast.LENGTH_SHORT).show();
    }
}
