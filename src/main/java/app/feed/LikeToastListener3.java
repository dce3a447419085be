package app.feed;

import android.widget.Toast;

import com.like.LikeButton;

/**
 * Shows a toast when a like button state changes in the user post feed.
 */
public class LikeToastListener3 implements n7.d_2 {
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
    public void a(LikeButton likeButton) {
        Toast.makeText(owner.activity, "Disliked!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void b(LikeButton likeButton) {
        Toast.makeText(owner.activity, "Liked!", Toast.LENGTH_SHORT).show();
    }
}
