package app.feed;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;

import app.model.TrendPost;

import com.tl.likeworld.R;

/**
 * Handles taps on the post image. A first tap sets owner.likeInProgress and posts resetTask for 500 ms.
 * A second tap before it runs counts as a double tap. The flag is shared by the whole adapter.
 */
public class LikeToggleClickListener implements View.OnClickListener {

    public final PostsAdapter owner;
    public final TrendPost item;
    public final PostsAdapter.PostViewHolder holder;
    public final Handler handler;
    public final Runnable resetTask;

    public LikeToggleClickListener(PostsAdapter owner, TrendPost item, PostsAdapter.PostViewHolder holder, Handler handler, Runnable resetTask) {
        this.owner = owner;
        this.item = item;
        this.holder = holder;
        this.handler = handler;
        this.resetTask = resetTask;
    }

    @Override
    public void onClick(View v) {
        if (owner.likeInProgress) {
            // Double tap successful
            int old_like = Integer.parseInt(item.likes);
            owner.session.setLikeCount(old_like);
            holder.doubleClickImage.setVisibility(View.VISIBLE);
            owner.likeInProgress = false;

            if (item.likedState.equalsIgnoreCase("0")) {
                // If not liked yet
                holder.doubleClickImage.setBackgroundResource(R.drawable.like_anim_on_post);
                AnimationDrawable frameAnimation = (AnimationDrawable) holder.doubleClickImage.getBackground();
                frameAnimation.start();

                int new_like = old_like + 1;
                owner.session.setLikeCount(new_like);
                PostsAdapter.sendLike(owner, item.postId);
                holder.likeImage.setBackgroundResource(R.drawable.like_17);
                holder.likesCount.setText(String.valueOf(owner.session.getLikeCount()));
            }

            // likeInProgress is already false, so the pending reset is cancelled.
            handler.removeCallbacks(resetTask);
        } else {
            owner.likeInProgress = true;
            handler.postDelayed(resetTask, 500L);
        }
    }
}
