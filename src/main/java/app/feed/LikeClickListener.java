package app.feed;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;

import com.tl.likeworld.R;

import app.model.PostItem;

/**
 * Tap handler for a post. The first tap arms a 500 ms window. A second tap inside that window
 * likes the post if it is not liked yet.
 */
public class LikeClickListener
  implements View.OnClickListener
{
  public LikeClickListener(PostAdapter adapter, PostItem post, PostAdapter.PostViewHolder holder, Handler handler, Runnable unlockTask)
  {
    this.owner = adapter;
    this.post = post;
    this.holder = holder;
    this.handler = handler;
    this.unlockTask = unlockTask;
  }
  
  @Override
  public void onClick(View v)
  {
    // a second tap within 500 ms of the first counts as a double tap
    if (this.owner.clickLocked)
    {
      // likeCount must be a plain decimal integer, or parseInt throws NumberFormatException.
      int count = Integer.parseInt(this.post.likes);
      this.owner.session.setLikeCount(count);
      holder.doubleTapImage.setVisibility(View.VISIBLE);
      // The lock lives on the adapter, so a tap on one post followed by a tap on another within
      // 500 ms also reaches this branch. Clearing it means a third tap starts a new window.
      this.owner.clickLocked = false;
      if (this.post.likedState.equalsIgnoreCase("0"))
      {
        this.holder.doubleTapImage.setBackgroundResource(R.drawable.like_anim_on_post);
        ((AnimationDrawable) this.holder.doubleTapImage.getBackground()).start();
        // The shown count is the stored count plus one; for example, "12" shows 13. addPostLike
        // keeps that count and the liked state in the post.
        int newCount = count + 1;
        this.owner.session.setLikeCount(newCount);
        PostAdapter.addPostLike(this.owner,post.postId);
        this.holder.likeButton.setBackgroundResource(R.drawable.like_17);
        this.holder.likesCount.setText(String.valueOf(this.owner.session.getLikeCount()));
      }
      // The pending unlock is cancelled, because the flag has already been cleared.
      this.handler.removeCallbacks(this.unlockTask);
    }
    else
    {
      // A single tap only opens the window; the post
      // itself is left unchanged.
      this.owner.clickLocked = true;
      this.handler.postDelayed(this.unlockTask, 500L);
    }
  }
  
  public final PostAdapter owner;
  
  public final PostItem post;
  
  public final PostAdapter.PostViewHolder holder;
  
  public final Handler handler;
  
  public final Runnable unlockTask;
}
