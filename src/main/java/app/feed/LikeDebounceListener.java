/*
 * Turns two taps on a PostAdapter3 post into a like. The first tap sets the adapter's
 * likeInProgress flag and schedules resetTask 500 ms later. A second tap while the flag is still
 * set counts as a double tap: it shows the heart overlay and, for an unliked post, raises the
 * count and sends the like.
 */
package app.feed;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;

import app.model.Post;
import com.tl.likeworld.R;

public class LikeDebounceListener implements View.OnClickListener {
    public final PostAdapter3 owner;
    public final Post post;
    public final PostAdapter3.PostViewHolder holder;
    public final Handler handler;
    public final Runnable resetTask;

    @Override
    public void onClick(View v) {
        // The flag is held by the adapter, not the row, so a first tap on one post and a second on
        // another within the window count as a double tap on the second.
        if (owner.likeInProgress) {
            // parseInt throws NumberFormatException on an empty or non-numeric likes.
            int count = Integer.parseInt(post.likes);
            owner.session.setLikeCount(count);
            holder.doubleTapHeart.setVisibility(View.VISIBLE);
            owner.likeInProgress = false;

            // Example: likes "7" and isUserLiked "0" store 7 then 8, play the overlay animation,
            // set the like_17 icon and show 8; a post already liked only shows the heart overlay.
            if (post.isUserLiked.equalsIgnoreCase("0")) {
                holder.doubleTapHeart.setBackgroundResource(R.drawable.like_anim_on_post);
                AnimationDrawable anim = (AnimationDrawable) holder.doubleTapHeart.getBackground();
                anim.start();

                count = count + 1;
                owner.session.setLikeCount(count);
                PostAdapter3.sendLike(owner, post.postId);

                holder.likeButton.setBackgroundResource(R.drawable.like_17);
                holder.likesText.setText(String.valueOf(owner.session.getLikeCount()));
            }
            // The flag is already cleared, so the pending reset is cancelled.
            handler.removeCallbacks(resetTask);
        } else {
            owner.likeInProgress = true;
            handler.postDelayed(resetTask, 500);
        }
    }

    public LikeDebounceListener(PostAdapter3 owner, Post post, PostAdapter3.PostViewHolder holder,
                         Handler handler, Runnable resetTask) {
        this.owner=owner;
        this.post = post;
        this.holder = holder;
        this.handler = handler;
        this.resetTask = resetTask;
    }
}
