package app.feed;

import android.widget.Toast;

import com.like.LikeButton;
import com.like.OnLikeListener;

/**
 * Shows a short toast when the like state flips.
 */
public class LikeToastListener implements OnLikeListener {
    public final PostAdapter owner;

    public LikeToastListener(PostAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void unLiked(LikeButton likeButton) {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(owner.activity, "Disliked!", 0).show();
    }

    @Override
    public void liked(LikeButton likeButton) {
        Toast.makeText(owner.activity, "Liked!", 0).show();
    }
}
