/*
 * Handles a tap on a post's like button. It reads the post's like count and stores it in the
 * session. Only when likedState is "0" does it store the count plus one, call
 * PostAdapter.addPostLike, show the session count and play the like animation. A tap on an already
 * liked post only stores the current count.
 */
package app.feed;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.tl.likeworld.R;

import app.model.PostItem;

public class LikeCountClickListener
  implements View.OnClickListener
{
  public LikeCountClickListener(PostAdapter adapter, PostItem post, PostAdapter.PostViewHolder holder)
  {
    this.owner = adapter;
    this.post = post;
    this.holder = holder;
  }
  
  @Override
  public void onClick(View v)
  {
    int count = Integer.parseInt(post.likes);
    owner.session.setLikeCount(count);
    if (post.likedState.equalsIgnoreCase("0"))
    {
      // For example, a stored "7" shows 8, and addPostLike keeps 8 and the liked state in the post.
      count += 1;
      owner.session.setLikeCount(count);
      PostAdapter.addPostLike(owner, post.postId);
      this.holder.likesCount.setText(String.valueOf(this.owner.session.getLikeCount()));
      // like_anim is set as the background first, so getBackground returns the AnimationDrawable
      // that start plays.
      this.holder.likeButton.setBackgroundResource(R.drawable.like_anim);
      AnimationDrawable anim = (AnimationDrawable) this.holder.likeButton.getBackground();
      anim.start();
    }
  }
  
  public final PostAdapter owner;
  
  public final PostItem post;
  
  public final PostAdapter.PostViewHolder holder;
}
