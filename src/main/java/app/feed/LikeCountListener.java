/*
 * Single-tap like for a row of UserPostAdapter. Each tap stores the post's current like count in
 * the session. Only a post whose likeStatus is "0" then gains one, is sent through
 * UserPostAdapter.sendLike and plays the like_anim drawable on the button.
 */
package app.feed;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import app.model.NearbyPostItem;
import com.tl.likeworld.R;

public class LikeCountListener implements View.OnClickListener {
    public final UserPostAdapter owner;
    public final NearbyPostItem post;
    public final UserPostAdapter.UserPostViewHolder holder;

    @Override
    public void onClick(View v) {
        // parseInt throws NumberFormatException on an empty or non-numeric likes.
        int count = Integer.parseInt(post.likes);
        owner.session.setLikeCount(count);
        // Example: likes "12" with likeStatus "0" stores 12, then 13, and the label shows 13; any
        // other status leaves the stored 12 and changes nothing on screen.
        if (post.likeStatus.equalsIgnoreCase("0")) {
            count = count + 1;
            owner.session.setLikeCount(count);
            UserPostAdapter.sendLike(owner, post.postId);

            holder.likesText.setText(String.valueOf(owner.session.getLikeCount()));
            holder.likeButton.setBackgroundResource(R.drawable.like_anim);
            AnimationDrawable anim = (AnimationDrawable) holder.likeButton.getBackground();
            anim.start();
        }
    }

    public LikeCountListener(UserPostAdapter owner, NearbyPostItem post, UserPostAdapter.UserPostViewHolder holder) {
        this.owner=owner;
        this.post = post;
        this.holder = holder;
    }
}
