package app.feed;

import android.widget.Toast;

import com.like.LikeButton;

import com.like.OnLikeListener;

/**
 * Shows toasts only: unLiked handles the unlike event and liked handles the like event. Neither sends a
 * request.
 */
public class LikeToastListener2 implements OnLikeListener {
    public final PostAdapter3 owner;

    @Override
    public void unLiked(LikeButton likeButton) {
        Toast.makeText(owner.activity, "Disliked!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void liked(LikeButton likeButton) {
        Toast.makeText(owner.activity, "Liked!", Toast.LENGTH_SHORT).show();
    }

    public LikeToastListener2(PostAdapter3 owner) {
        this.owner=owner;
    }
}
