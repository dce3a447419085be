/*
 * Handles a tap on the like icon of a PostsAdapter row. Only when the post's likedState is "0"
 * does it raise the stored count by one, send the like through PostsAdapter.sendLike and play the
 * like animation. For an already liked post the tap only stores the current count in the session.
 */
package app.feed;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import app.model.TrendPost;

import com.tl.likeworld.R;

public class LikeOnlyClickListener implements View.OnClickListener {

    public final PostsAdapter owner;
    public final TrendPost item;
    public final PostsAdapter.PostViewHolder holder;

    public LikeOnlyClickListener(PostsAdapter owner, TrendPost item, PostsAdapter.PostViewHolder holder) {
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Integer.parseInt throws NumberFormatException if likes is not a whole number, before
        // anything changes. Example: likes "12" stores 12, then 13, and the row shows 13.
        int old_like = Integer.parseInt(item.likes);
        owner.session.setLikeCount(old_like);
        if (item.likedState.equalsIgnoreCase("0")) { // If not liked
            int new_like = old_like + 1;
            owner.session.setLikeCount(new_like);
            PostsAdapter.sendLike(owner, item.postId);
            holder.likesCount.setText(String.valueOf(owner.session.getLikeCount()));
            holder.likeImage.setBackgroundResource(R.drawable.like_anim);
            AnimationDrawable frameAnimation = (AnimationDrawable) holder.likeImage.getBackground();
            frameAnimation.start();
        }
    }
}
