/*
 * Double-tap like for UserPostAdapter rows. A tap while the adapter's likeInProgress flag is off
 * only raises the flag and schedules resetTask for 500 ms. A tap while it is raised clears it,
 * cancels that task and reveals the heart overlay; if likeStatus is "0", it also adds one like and
 * sends it.
 */
package app.feed;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;

import app.model.NearbyPostItem;
import com.tl.likeworld.R;

public class LikeToggleListener implements View.OnClickListener {
    public final UserPostAdapter owner;
    public final NearbyPostItem post;
    public final UserPostAdapter.UserPostViewHolder holder;
    public final Handler handler;
    public final Runnable resetTask;

    @Override
    public void onClick(View v) {
        // Because likeInProgress belongs to the adapter, taps on two different rows within 500 ms
        // also pass this check.
        if (owner.likeInProgress) {
            // parseInt throws NumberFormatException on an empty or non-numeric likes.
            int count = Integer.parseInt(post.likes);
            owner.session.setLikeCount(count);
            holder.doubleTapHeart.setVisibility(View.VISIBLE);
            owner.likeInProgress = false;

            // Example: likes "3" and likeStatus "0" store 3, then 4, in the session, animate the
            // overlay and set the label to 4; other statuses keep 3 and leave the icon alone.
            if (post.likeStatus.equalsIgnoreCase("0")) {
                holder.doubleTapHeart.setBackgroundResource(R.drawable.like_anim_on_post);
                AnimationDrawable anim = (AnimationDrawable) holder.doubleTapHeart.getBackground();
                anim.start();

                count = count + 1;
                owner.session.setLikeCount(count);
                UserPostAdapter.sendLike(owner, post.postId);

                holder.likeButton.setBackgroundResource(R.drawable.like_17);
                holder.likesText.setText(String.valueOf(owner.session.getLikeCount()));
            }
            handler.removeCallbacks(resetTask);
        } else {
            owner.likeInProgress = true;
            handler.postDelayed(resetTask, 500);
        }
    }

    public LikeToggleListener(UserPostAdapter owner, NearbyPostItem post, UserPostAdapter.UserPostViewHolder holder,
                       Handler handler, Runnable resetTask) {
        this.owner=owner;
        this.post = post;
        this.holder = holder;
        this.handler = handler;
        this.resetTask = resetTask;
    }
}
