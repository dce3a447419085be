/*
 * Binds NearbyPostItem entries into item_post rows, with the same like and comment handling as the
 * other post adapters, plus a tap on the user name that leads to a profile. Every navigation waits
 * for an interstitial to be dismissed, picked by the session's ad status. The like icon or a
 * double tap on the image calls sendLike. sendLike marks the item liked through likeStatus and
 * queues an AddPostLikeRequest, whose body reads this adapter's session. likeInProgress and
 * firstTapPost are shared by all rows to detect a double tap.
 */
package app.feed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.bumptech.glide.Glide;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.tl.likeworld.Activities.CommentActivity;
import com.tl.likeworld.Activities.MainActivity;
import com.tl.likeworld.Activities.ProfileActivity;
import com.tl.likeworld.Activities.SplashScrActivity;
import com.tl.likeworld.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.ads.FbInterstitialManager;
import app.ads.GoogleInterstitialManager;
import app.model.NearbyPostItem;
import app.net.VolleyHelper;
import app.session.SessionManager;
import app.text.NameFormatter;

public class UserPostAdapter extends RecyclerView.Adapter {


    public List<NearbyPostItem> posts = new ArrayList<>();
    public Activity activity;
    /**
     * Rebuilt in each onCreateViewHolder. Bind, the click handlers and
     * AddPostLikeRequest.getParams all read it after that point.
     */
    public SessionManager session;
    /**
     * Set for 500 ms after a first tap on any post image in this list.
     */
    public boolean likeInProgress = false;
    /** The post whose image had the first tap; only a second tap on the same post likes it. */
    public NearbyPostItem firstTapPost;

    public UserPostAdapter(Activity activity, List<NearbyPostItem> posts) {
        this.activity = activity;
        this.posts = posts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext().getApplicationContext()).inflate(R.layout.item_post, parent, false);
        final UserPostViewHolder holder = new UserPostViewHolder(view);
        session = new SessionManager(activity);
        return holder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final UserPostViewHolder viewHolder = (UserPostViewHolder) holder;
        // position indexes posts directly; every row is a post.
        final NearbyPostItem post = posts.get(position);
        String postName = post.userName;
        // captionText shows the formatted caption, and nameText shows the user name.
        String caption = NameFormatter.format(post.description);
        viewHolder.captionText.setText(caption);
        viewHolder.locationText.setText(post.city + ", " + post.landmark);
        viewHolder.nameText.setText(postName);

        // After the interstitial closes, the viewer's own post switches MainActivity's pager to
        // page 4. Any other user opens ProfileActivity with that user's id and name. Ids are
        // compared ignoring case.
        viewHolder.nameText.setOnClickListener(v -> {
            if (session.getAdStatus().equalsIgnoreCase("0")) {
                GoogleInterstitialManager.getInstance().show(() -> {
                    if (session.getUserId().equalsIgnoreCase(post.userId)) {
                        MainActivity.viewPager.setCurrentItem(4);
                    } else {
                        Intent intent = new Intent(activity, ProfileActivity.class);
                        intent.putExtra("userId", post.userId);
                        intent.putExtra("userName", post.userName);
                        activity.startActivity(intent);
                    }
                });
            } else {
                FbInterstitialManager.getInstance().show(() -> {
                    if (session.getUserId().equalsIgnoreCase(post.userId)) {
                        MainActivity.viewPager.setCurrentItem(4);
                    } else {
                        Intent intent = new Intent(activity, ProfileActivity.class);
                        intent.putExtra("userId", post.userId);
                        intent.putExtra("userName", post.userName);
                        activity.startActivity(intent);
                    }
                });
            }
        });

        // likes must be a decimal integer string, since both like handlers parse it.
        viewHolder.likesText.setText(post.likes);
        viewHolder.commentCountText.setText(post.commentCount);
        Glide.with(activity).load(post.userProfile)
                .placeholder(R.drawable.profile_ic)
                .into(viewHolder.profileImage);
        // Ad status "0" uses the Google interstitial, and any other value uses
        // FbInterstitialManager. CommentActivity starts from the callback with the post id.
        viewHolder.commentButton.setOnClickListener(view -> {
            if (session.getAdStatus().equalsIgnoreCase("0")) {
                GoogleInterstitialManager.getInstance().show(() -> {
                    Intent intent = new Intent(activity, CommentActivity.class);
                    intent.putExtra("postId", post.postId);
                    activity.startActivity(intent);
                });
            } else {
                FbInterstitialManager.getInstance().show(() -> {
                    Intent intent = new Intent(activity, CommentActivity.class);
                    intent.putExtra("postId", post.postId);
                    activity.startActivity(intent);
                });
            }
        });
        // A reused row must not keep the heart of an earlier double tap.
        viewHolder.doubleTapHeart.setVisibility(View.GONE);
        Handler handler = new Handler();
        // One Runnable per bind, so removeCallbacks below cancels only the reset this row queued.
        Runnable resetLikeFlag = new Runnable() {
            public void run() {
                likeInProgress = false;
            }
        };
        // a second tap within 500 ms counts as a double tap and likes the post
        viewHolder.postImage.setOnClickListener(view -> {
            // Needs the same item object as the first tap, so taps on two different images within
            // 500 ms do not like either.
            if (likeInProgress && firstTapPost == post) {
                int like = Integer.parseInt(post.likes);
                session.setLikeCount(like);
                // Shown for any double tap, even on a liked post; the like itself happens only in
                // the branch below.
                viewHolder.doubleTapHeart.setVisibility(View.VISIBLE);
                likeInProgress = false;
                // likeStatus "0" means not yet liked.
                if (post.likeStatus.equalsIgnoreCase("0")) {
                    viewHolder.doubleTapHeart.setBackgroundResource(R.drawable.like_anim_on_post);
                    AnimationDrawable frameAnimation_post = (AnimationDrawable) viewHolder.doubleTapHeart.getBackground();
                    frameAnimation_post.start();
                    // Example: with likes "3", the session count becomes 4. sendLike sets
                    // post.likes to "4" and likeStatus to "1", so the view shows 4.
                    int plusLike = like + 1;
                    session.setLikeCount(plusLike);
                    sendLike(this, post.postId);
                    viewHolder.likeButton.setBackgroundResource(R.drawable.like_17);
                    viewHolder.likesText.setText(String.valueOf(session.getLikeCount()));

                }
                // The flag was cleared above, so the queued reset is cancelled.
                handler.removeCallbacks(resetLikeFlag);
            } else {
                // First tap: remember this item and clear the flag after 500 ms unless a second
                // tap arrives.
                likeInProgress = true;
                firstTapPost = post;
                handler.postDelayed(resetLikeFlag, 500);
            }
        });
        // "0" shows the outline icon; any other likeStatus shows the filled one.
        if (post.likeStatus.equalsIgnoreCase("0")) {
            Log.d("TAG-----unlike--", "onBindViewHolder: " + post.likeStatus);
            viewHolder.likeButton.setBackgroundResource(R.drawable.unlike_8);
        } else {
            Log.d("TAG-----like--", "onBindViewHolder: " + post.likeStatus);
            viewHolder.likeButton.setBackgroundResource(R.drawable.like_17);
        }
        // Liking only: a tap on an already liked post does nothing.
        viewHolder.likeButton.setOnClickListener(view -> {
            int likes = Integer.parseInt(post.likes);
            session.setLikeCount(likes);

            if (post.likeStatus.equalsIgnoreCase("0")) {
                int plusLike = likes + 1;
                session.setLikeCount(plusLike);
                sendLike(this, post.postId);
                viewHolder.likesText.setText(String.valueOf(session.getLikeCount()));
                viewHolder.likeButton.setBackgroundResource(R.drawable.like_anim);
                AnimationDrawable frameAnimation_post = (AnimationDrawable) viewHolder.likeButton.getBackground();
                frameAnimation_post.start();
            }

        });


        Glide.with(activity).load(post.image)
                .into(viewHolder.postImage);
        // Only shows a toast; it does not touch likeStatus or send a request.
        viewHolder.heartButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                Toast.makeText(activity, "Liked!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                Toast.makeText(activity, "Disliked!", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per item in posts.
        return posts.size();
    }

    /**
     * Sends the like as an AddPostLikeRequest. UserPostLikeResponseListener handles the reply and
     * UserPostLikeErrorListener handles failures.
     */
    public static void sendLike(UserPostAdapter adapter, final String post_id) {
        // The post keeps its like, so its row shows the new count and icon when bound again.
        for (NearbyPostItem post : adapter.posts) {
            // Every item with that id is updated before the request is queued, so a later rebind
            // shows it liked whatever the server replies.
            if (post.postId.equals(post_id)) {
                post.likes = String.valueOf(Integer.parseInt(post.likes) + 1);
                post.likeStatus = "1";
            }
        }
        RequestQueue queue = VolleyHelper.getRequestQueue(adapter.activity);
        String url = new String(SplashScrActivity.mainUrl()) + "add_post_like";
        // AddPostLikeRequest reads user_id and unique_id from adapter.session when Volley builds
        // its body.
        AddPostLikeRequest request = new AddPostLikeRequest(adapter, Request.Method.POST, url, new UserPostLikeResponseListener(adapter), new UserPostLikeErrorListener(adapter), post_id);
        request.setShouldCache(false);
        int socketTimeout = 20000;// 20 seconds
        // 20 s for the first attempt with one retry. Volley adds the timeout times 1 on retry,
        // giving up to 40 s.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        request.setRetryPolicy(policy);
        queue.add(request);
    }


    /**
     * Views are found once per inflated row; onBindViewHolder only fills them and sets listeners.
     */
    public class UserPostViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, locationText, captionText, likesText, commentCountText;
        public CircleImageView profileImage;
        public ImageView postImage, likeButton, doubleTapHeart, commentButton;
        public LikeButton heartButton;

        public UserPostViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.userName);
            profileImage = itemView.findViewById(R.id.profile_image);
            locationText = itemView.findViewById(R.id.userLocation);
            doubleTapHeart = itemView.findViewById(R.id.doubleClickPost);
            captionText = itemView.findViewById(R.id.caption);
            likeButton = itemView.findViewById(R.id.like_button);
            commentButton = itemView.findViewById(R.id.comment_button);
            likesText = itemView.findViewById(R.id.likes_count);
            postImage = itemView.findViewById(R.id.userPost);
            heartButton = itemView.findViewById(R.id.heart_button);
            commentCountText = itemView.findViewById(R.id.comment_count);

        }
    }


}
