package app.feed;

import android.widget.Toast;

import com.like.LikeButton;

/**
 * Shows a toast when a like button state changes in the user post feed.
 */
public class LikeToastListener3 implements com.like.OnLikeListener {
    /**
     * Only owner.activity is read, as the toast context.
     */
    public final UserPostAdapter owner;

    public LikeToastListener3(UserPostAdapter owner) {
        this.owner = owner;
    }

    /**
     * Toasts fire on each state change, with no request sent.
     */
    @Override
    public void unLiked(LikeButton likeButton) {
        Toast.makeText(owner.activity, "Disliked!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void liked(LikeButton likeButton) {
        Toast.makeText(owner.activity, "Liked!", Toast.LENGTH_SHORT).show();
    }
}
