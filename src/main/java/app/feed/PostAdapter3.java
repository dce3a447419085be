/*
 * Binds a plain list of posts into item_post rows and handles their likes. Each row shows profile
 * image, caption, location, name and counts. The comment icon opens CommentActivity after an
 * interstitial, and the like icon or a double tap on the image likes the post. sendLike marks the
 * Post as liked in posts and POSTs add_post_like through Volley with PostLikeRequest2, whose reply
 * and failure go to StatusResponseListener4 and ErrorResponseListener. The adapter-wide fields
 * likeInProgress and firstTapPost hold the double-tap state across all rows.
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
import com.tl.likeworld.Activities.SplashScrActivity;
import com.tl.likeworld.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.ads.FbInterstitialManager;
import app.ads.GoogleInterstitialManager;
import app.model.Post;
import app.net.VolleyHelper;
import app.session.SessionManager;
import app.text.NameFormatter;

public class PostAdapter3 extends RecyclerView.Adapter {


    public List<Post> posts = new ArrayList<>();
    public Activity activity;
    /**
     * Set again in every onCreateViewHolder, which always runs before a holder is bound, so the
     * listeners can read it.
     */
    public SessionManager session;
    /**
     * True only in the 500 ms window after a first tap on a post image; shared by every row.
     */
    public boolean likeInProgress = false;
    /** The post whose image had the first tap; only a second tap on the same post likes it. */
    public Post firstTapPost;

    public PostAdapter3(Activity activity, List<Post> posts) {
        this.activity = activity;
        this.posts = posts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext().getApplicationContext()).inflate(R.layout.item_post, parent, false);
        final PostViewHolder holder = new PostViewHolder(view);
        session = new SessionManager(activity);
        return holder;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final PostViewHolder viewHolder = (PostViewHolder) holder;
        // position indexes posts directly, since this adapter has no ad rows.
        final Post post = posts.get(position);
        String name = post.username;

        Glide.with(activity).load(post.userProfile)
                .placeholder(R.drawable.profile_ic)
                .into(viewHolder.profileImage);

        // captionText gets the formatted caption and nameText gets the user name.
        String caption = NameFormatter.format(post.description);
        viewHolder.captionText.setText(caption);
        // For example, city Pune and landmark Aga Khan Palace show as "Pune, Aga Khan Palace".
        viewHolder.locationText.setText(post.city + ", " + post.landmark);
        viewHolder.nameText.setText(name);
        // Shown as given. Both like handlers later parse this string as a decimal integer, so it
        // must hold one.
        viewHolder.likesText.setText(post.likes);
        viewHolder.commentCountText.setText(post.commentCount);
        viewHolder.commentButton.setOnClickListener(view -> {
            // "0" chooses the Google interstitial and any other value uses FbInterstitialManager.
            // The comment screen opens only from the dismiss callback.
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
        // The handler binds to the looper of the binding thread, which is the main thread, so
        // resetLikeFlag runs there.
        Handler handler = new Handler();
        // A new instance is created per bind. removeCallbacks matches this exact Runnable, so a
        // reset queued from another row is left alone.
        Runnable resetLikeFlag = new Runnable() {
            public void run() {
                likeInProgress = false;
            }
        };
        // a second tap within 500 ms counts as a double tap and likes the post
        viewHolder.postImage.setOnClickListener(view -> {
            // The post must be the same object as on the first tap, so quick taps on two different
            // images are not a double tap.
            if (likeInProgress && firstTapPost == post) {
                int like = Integer.parseInt(post.likes);
                session.setLikeCount(like);
                // The heart appears on any double tap, even on a post that is already liked; only
                // the branch below animates and likes.
                viewHolder.doubleTapHeart.setVisibility(View.VISIBLE);
                likeInProgress = false;
                if (post.isUserLiked.equalsIgnoreCase("0")) {
                    viewHolder.doubleTapHeart.setBackgroundResource(R.drawable.like_anim_on_post);
                    AnimationDrawable frameAnimation_post = (AnimationDrawable) viewHolder.doubleTapHeart.getBackground();
                    frameAnimation_post.start();
                    // Example: with likes "7", the session count becomes 8. sendLike sets
                    // post.likes to "8" and isUserLiked to "1", and the count view shows 8.
                    int plusLike = like + 1;
                    session.setLikeCount(plusLike);
                    sendLike(this, post.postId);
                    viewHolder.likeButton.setBackgroundResource(R.drawable.like_17);
                    viewHolder.likesText.setText(String.valueOf(session.getLikeCount()));

                }
                // The flag is already false, so the queued reset is dropped.
                handler.removeCallbacks(resetLikeFlag);
            } else {
                // First tap: store the post and queue the reset 500 ms ahead.
                likeInProgress = true;
                firstTapPost = post;
                handler.postDelayed(resetLikeFlag, 500);
            }
        });
        // isUserLiked "0" means not yet liked and shows the outline icon; anything else shows the
        // filled icon.
        if (post.isUserLiked.equalsIgnoreCase("0")) {
            Log.d("TAG-----unlike--", "onBindViewHolder: " + post.isUserLiked);
            viewHolder.likeButton.setBackgroundResource(R.drawable.unlike_8);
        } else {
            Log.d("TAG-----like--", "onBindViewHolder: " + post.isUserLiked);
            viewHolder.likeButton.setBackgroundResource(R.drawable.like_17);
        }
        // Liking only: when isUserLiked is not "0" the tap sends nothing, and no unlike exists.
        viewHolder.likeButton.setOnClickListener(view -> {
            int likes = Integer.parseInt(post.likes);
            session.setLikeCount(likes);

            if (post.isUserLiked.equalsIgnoreCase("0")) {
                int plusLike = likes + 1;
                session.setLikeCount(plusLike);
                sendLike(this, post.postId);
                viewHolder.likesText.setText(String.valueOf(session.getLikeCount()));
                viewHolder.likeButton.setBackgroundResource(R.drawable.like_anim);
                AnimationDrawable frameAnimation_post = (AnimationDrawable) viewHolder.likeButton.getBackground();
                frameAnimation_post.start();
            }

        });


        Glide.with(activity).load(post.postImage)
                .placeholder(R.drawable.load_post)
                .into(viewHolder.postImage);
        // Only shows a toast; no state changes and no request is sent.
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
        // One row per post, with no extra rows.
        return posts.size();
    }

    /**
     * Changes every post whose id matches, then queues the POST. The local count and liked flag
     * change before any reply, and neither listener is needed for the row to look liked on rebind.
     */
    public static void sendLike(PostAdapter3 adapter, final String post_id) {
        // The post keeps its like, so its row shows the new count and icon when bound again.
        for (Post post : adapter.posts) {
            if (post.postId.equals(post_id)) {
                post.likes = String.valueOf(Integer.parseInt(post.likes) + 1);
                post.isUserLiked = "1";
            }
        }
        RequestQueue queue = VolleyHelper.getRequestQueue(adapter.activity);
        String url = new String(SplashScrActivity.mainUrl()) + "add_post_like";
        PostLikeRequest2 request = new PostLikeRequest2(adapter, Request.Method.POST, url, new StatusResponseListener4(adapter), new ErrorResponseListener(adapter), post_id);
        request.setShouldCache(false);
        int socketTimeout = 20000;// 20 seconds
        // First try 20 s and one retry. Volley grows the timeout by the multiplier 1, so the retry
        // may take 40 s.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        request.setRetryPolicy(policy);
        queue.add(request);
    }


    /**
     * Finds each view once per inflated row; onBindViewHolder only fills them.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, locationText, captionText, likesText, commentCountText;
        public CircleImageView profileImage;
        public ImageView postImage, likeButton, doubleTapHeart, commentButton;
        public LikeButton heartButton;

        public PostViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.userName);
            locationText = itemView.findViewById(R.id.userLocation);
            doubleTapHeart = itemView.findViewById(R.id.doubleClickPost);
            captionText = itemView.findViewById(R.id.caption);
            likeButton = itemView.findViewById(R.id.like_button);
            profileImage = itemView.findViewById(R.id.profile_image);
            commentButton = itemView.findViewById(R.id.comment_button);
            likesText = itemView.findViewById(R.id.likes_count);
            postImage = itemView.findViewById(R.id.userPost);
            heartButton = itemView.findViewById(R.id.heart_button);
            commentCountText = itemView.findViewById(R.id.comment_count);

        }
    }


}
