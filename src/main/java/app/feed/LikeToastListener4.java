/*
 * Shows a short "Liked!" or "Disliked!" toast whenever a LikeButton changes state. The owning
 * PostsAdapter's activity serves as the toast's context.
 */
package app.feed;

import android.widget.Toast;

import com.like.LikeButton;
import com.like.OnLikeListener;

public class LikeToastListener4 implements OnLikeListener {
    public final PostsAdapter owner;

    @Override
    public void unLiked(LikeButton likeButton) {
        Toast.makeText(owner.activity, "Disliked!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void liked(LikeButton likeButton) {
        Toast.makeText(owner.activity, "Liked!", Toast.LENGTH_SHORT).show();
    }

    public LikeToastListener4(PostsAdapter postAdapter) {
        owner = postAdapter;
    }
}
