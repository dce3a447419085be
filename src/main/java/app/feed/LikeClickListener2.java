package app.feed;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import app.model.Post;
import com.tl.likeworld.R;

/**
 * Single-tap like on the like button. Only a post with isUserLiked "0" changes; for example, "7"
 * becomes 8 and sendLike runs.
 */
public class LikeClickListener2 implements View.OnClickListener {
    public final PostAdapter3 owner;
    public final Post post;
    public final PostAdapter3.PostViewHolder holder;

    @Override
    public void onClick(View v) {
        // parseInt throws NumberFormatException on an empty or non-numeric likes.
        int count = Integer.parseInt(post.likes);
        owner.session.setLikeCount(count);
        if (post.isUserLiked.equalsIgnoreCase("0")) {
            count = count + 1;
            owner.session.setLikeCount(count);
            PostAdapter3.sendLike(owner, post.postId);

            holder.likesText.setText(String.valueOf(owner.session.getLikeCount()));
            // The cast requires like_anim to be an animation-list drawable.
            holder.likeButton.setBackgroundResource(R.drawable.like_anim);
            AnimationDrawable anim = (AnimationDrawable) holder.likeButton.getBackground();
            anim.start();
        }
    }

    public LikeClickListener2(PostAdapter3 owner, Post post, PostAdapter3.PostViewHolder holder) {
        this.owner=owner;
        this.post = post;
        this.holder = holder;
    }
}
