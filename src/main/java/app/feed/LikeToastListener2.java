package app.feed;

import android.widget.Toast;

import com.like.LikeButton;

import n7.d_2;

/**
 * Shows toasts only: a handles the unlike event and b handles the like event. Neither sends a
 * request.
 */
public class LikeToastListener2 implements d_2 {
    public final PostAdapter3 owner;

    @Override
    public void a(LikeButton likeButton) {
        Toast.makeText(owner.activity, "Disliked!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void b(LikeButton likeButton) {
        Toast.makeText(owner.activity, "Liked!", Toast.LENGTH_SHORT).show();
    }

    public LikeToastListener2(PostAdapter3 owner) {
        this.owner=owner;
    }
}
