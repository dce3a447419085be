package app.feed;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.tl.likeworld.R;

import app.model.PostItem;

/**
 * Tap handler for a post's like icon. If the post is not liked yet, it sends a like and shows the
 * count plus one.
 */
public class LikeCountClickListener
  implements View.OnClickListener
{
  public LikeCountClickListener(PostAdapter adapter, PostItem postitem, PostAdapter.PostViewHolder holder)
  {
    this.likeController = adapter;
    this.post = postitem;
    this.holder = holder;
  }
  
  @Override
  public void onClick(View v)
  {
    // likeCount must be a plain decimal integer, or parseInt throws NumberFormatException.
    int l = Integer.parseInt(post.likes);
    likeController.loader.setLikeCount(l);
    if (post.likedState.equalsIgnoreCase("0"))
    {
      // For example, a stored "7" shows 8, and addPostLike keeps 8 and the liked state in the post.
      l += 1;
      likeController.loader.setLikeCount(l);
      likeController.getClass();
      PostAdapter.addPostLike(likeController, post.postId);
      this.holder.likesCount.setText(String.valueOf(this.likeController.loader.getLikeCount()));
      // like_anim must be an animation-list drawable, or the AnimationDrawable cast below throws.
      this.holder.likeButton.setBackgroundResource(R.drawable.like_anim);
      AnimationDrawable novelAnimation = (AnimationDrawable) this.holder.likeButton.getBackground();
      novelAnimation.start();
    }
  }
  
  public final PostAdapter likeController;
  
  public final PostItem post;
  
  public final PostAdapter.PostViewHolder holder;
}
