/*
 * Binds a mixed feed of posts and native ad slots into a RecyclerView. getItemViewType picks the
 * row kind from items: the string "ad" gives an ad row that loads a Google native ad into a
 * TemplateView, and every other entry is read as a Post and bound to item_post. Post rows show
 * profile, caption, location and counts. The comment icon opens CommentActivity after an
 * interstitial, and the post is liked from the like icon or a double tap on the image. Liking goes
 * through sendLike, which marks the matching Post in posts as liked and POSTs add_post_like
 * through Volley.
 */
package app.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.tl.likeworld.Activities.CommentActivity;
import com.tl.likeworld.Activities.SplashScrActivity;
import com.tl.likeworld.R;
import com.tl.likeworld.ads.TemplateView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.ads.FbInterstitialManager;
import app.ads.GoogleInterstitialManager;
import app.model.Post;
import app.net.VolleyHelper;
import app.session.SessionManager;
import app.text.NameFormatter;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Post> posts = new ArrayList<>();
    public Activity activity;
    /**
     * Created again in every onCreateViewHolder. A holder is always created before it is bound, so
     * the click handlers and the ad row can read it.
     */
    public SessionManager session;
    /**
     * items drives the count, the view types and the binding; posts is only read by sendLike.
     */
    public List<Object> items;
    /**
     * Shared by all rows. It is true only in the 500 ms after a first tap on a post image.
     */
    public boolean likeInProgress = false;
    /** The post whose image had the first tap; only a second tap on the same post likes it. */
    public Post firstTapPost;

    public FeedAdapter(Activity activity, List<Post> posts, List<Object> items) {
        this.activity = activity;
        this.posts = posts;
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SharedPreferences preferences = activity.getSharedPreferences("demo", Context.MODE_PRIVATE);
        SharedPreferences sharedPreferencesCounter = activity.getSharedPreferences("Count", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        SharedPreferences.Editor editorCounter = sharedPreferencesCounter.edit();
        session = new SessionManager(activity);
        // Type 1 is the ad slot and any other type gets a post row, matching getItemViewType.
        if (viewType != 1) {
            View view = LayoutInflater.from(parent.getContext().getApplicationContext()).inflate(R.layout.item_post, parent, false);
            return new FeedPostViewHolder(view);
        } else {
            View adView = LayoutInflater.from(parent.getContext().getApplicationContext()).inflate(R.layout.ad_unified, parent, false);
            return new AdViewHolder(adView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != 1) {
            final FeedPostViewHolder viewHolder = (FeedPostViewHolder) holder;
            // Every entry in items that is not "ad" must be a Post, or this cast throws.
            final Post post = (Post) items.get(position);
            String name = post.username;
            Glide.with(activity).load(post.userProfile)
                    .placeholder(R.drawable.profile_ic)
                    .into(viewHolder.profileImage);

            // captionText shows the formatted caption and nameText shows the user name.
            String caption = NameFormatter.format(post.description);
            viewHolder.captionText.setText(caption);
            // Joined as "city, landmark"; for example, Pune and Shaniwar Wada give "Pune, Shaniwar
            // Wada".
            viewHolder.locationText.setText(post.city + ", " + post.landmark);

            viewHolder.nameText.setText(name);
            // likes and commentCount are strings shown as given. The like handlers parse likes as
            // a decimal integer, so it must hold one.
            viewHolder.likesText.setText(post.likes);
            viewHolder.commentCountText.setText(post.commentCount);
            viewHolder.commentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An ad status of "0" shows the Google interstitial, and any other value uses
                    // FbInterstitialManager. In both cases CommentActivity opens with the post id
                    // only from the callback, after the ad is dismissed.
                    if (session.getAdStatus().equalsIgnoreCase("0")) {
                        GoogleInterstitialManager.getInstance().show(new GoogleInterstitialManager.ClosedCallback() {
                            @Override
                            public void onClosed() {
                                Intent intent = new Intent(activity, CommentActivity.class);
                                intent.putExtra("postId", post.postId);
                                activity.startActivity(intent);
                            }
                        });
                    } else {
                        FbInterstitialManager.getInstance().show(new FbInterstitialManager.DismissCallback() {
                            @Override
                            public void onFinished() {
                                Intent intent = new Intent(activity, CommentActivity.class);
                                intent.putExtra("postId", post.postId);
                                activity.startActivity(intent);
                            }
                        });
                    }
                }
            });
            // A reused row must not keep the heart of an earlier double tap.
            viewHolder.doubleTapHeart.setVisibility(View.GONE);
            // A new Handler and reset Runnable are made on each bind, so removeCallbacks below
            // cancels only the reset queued from this row.
            Handler handler = new Handler();
            Runnable resetLikeFlag = new Runnable() {
                public void run() {
                    likeInProgress = false;
                }
            };
            // a second tap within 500 ms counts as a double tap and likes the post
            viewHolder.postImage.setOnClickListener(view -> {

                // Needs both the shared flag and the same post object. Taps on two different
                // images within 500 ms therefore like neither one; the second tap just starts a
                // new window.
                if (likeInProgress && firstTapPost == post) {
                    int like = Integer.parseInt(post.likes);
                    session.setLikeCount(like);
                    // The heart appears on every double tap, but it animates and a like is sent
                    // only when isUserLiked is "0".
                    viewHolder.doubleTapHeart.setVisibility(View.VISIBLE);
                    likeInProgress = false;
                    if (post.isUserLiked.equalsIgnoreCase("0")) {
                        viewHolder.doubleTapHeart.setBackgroundResource(R.drawable.like_anim_on_post);
                        AnimationDrawable frameAnimation_post = (AnimationDrawable) viewHolder.doubleTapHeart.getBackground();
                        frameAnimation_post.start();
                        // Example: with likes "12", the session count becomes 13. sendLike then
                        // sets post.likes to "13" and isUserLiked to "1", and the count view shows
                        // 13.
                        int plusLike = like + 1;
                        session.setLikeCount(plusLike);
                        sendLike(this, post.postId);
                        viewHolder.likeButton.setBackgroundResource(R.drawable.like_17);
                        viewHolder.likesText.setText(String.valueOf(session.getLikeCount()));

                    }
                    // The flag was already cleared above, so the pending reset is no longer
                    // needed.
                    handler.removeCallbacks(resetLikeFlag);
                } else {
                    // First tap: remember the post, and clear the flag after 500 ms unless a
                    // second tap comes first.
                    likeInProgress = true;
                    firstTapPost = post;
                    handler.postDelayed(resetLikeFlag, 500);
                }
            });
            // "0" means not liked and shows the outline icon; any other value shows the filled
            // one.
            if (post.isUserLiked.equalsIgnoreCase("0")) {
                Log.d("TAG-----unlike--", "onBindViewHolder: " + post.isUserLiked);
                viewHolder.likeButton.setBackgroundResource(R.drawable.unlike_8);
            } else {
                Log.d("TAG-----like--", "onBindViewHolder: " + post.isUserLiked);
                viewHolder.likeButton.setBackgroundResource(R.drawable.like_17);
            }
            // This only adds likes. When the post is already liked the tap changes nothing, so
            // there is no unlike path.
            viewHolder.likeButton.setOnClickListener(view -> {
                int likes = Integer.parseInt(post.likes);
                session.setLikeCount(likes);
                if (post.isUserLiked.equalsIgnoreCase("0")) {
                    int plusLike = likes + 1;
                    session.setLikeCount(plusLike);
                    sendLike(this, post.postId);
                    viewHolder.likesText.setText(String.valueOf(session.getLikeCount()));
                    // The cast below works only if like_anim is an animation drawable.
                    viewHolder.likeButton.setBackgroundResource(R.drawable.like_anim);
                    AnimationDrawable frameAnimation_post = (AnimationDrawable) viewHolder.likeButton.getBackground();
                    frameAnimation_post.start();
                }

            });

            Glide.with(activity).load(post.postImage)
                    .placeholder(R.drawable.load_post)
                    .into(viewHolder.postImage);
            // The heart button only shows a toast; it changes no post state and sends nothing.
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
        } else {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // Each bind of an ad row builds a new AdLoader and starts a fresh load with the
            // session's native ad unit id.
            String adUnitId = session.getGoogleNativeId();
            TemplateView templateView = adViewHolder.templateView;
            AdLoader.Builder adBuilder = new AdLoader.Builder(activity, adUnitId);

            // On success the listener makes the template visible and hands it the ad.
            adBuilder.forUnifiedNativeAd(new NativeAdListener2(this, templateView));

            DetailAdLoadListener failListener = new DetailAdLoadListener(this);

            AdLoader adLoader = adBuilder.withAdListener(failListener).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            AdRequest adRequest = requestBuilder.build();
            // build() returns null when the ad service cannot build the loader; the row then stays
            // empty.
            if (adLoader != null) {
                adLoader.loadAd(adRequest);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts items, so ad slots are rows too; the size of posts does not affect the count.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Calls equals on the entry itself, so a null entry in items throws here.
        if (items.get(position).equals("ad")) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Updates local state before the request is queued, so the change holds even while the server
     * call is pending. It searches posts, not items, and changes every post with that id. A row
     * bound from items shows the change on rebind only if items holds the same Post object.
     */
    public static void sendLike(FeedAdapter adapter, final String post_id) {
        // The post keeps its like, so its row shows the new count and icon when bound again.
        for (Post post : adapter.posts) {
            if (post.postId.equals(post_id)) {
                post.likes = String.valueOf(Integer.parseInt(post.likes) + 1);
                post.isUserLiked = "1";
            }
        }
        RequestQueue queue = VolleyHelper.getRequestQueue(adapter.activity);
        // The endpoint is the base URL from SplashScrActivity.mainUrl() with add_post_like
        // appended.
        String url = new String(SplashScrActivity.mainUrl()) + "add_post_like";
        PostIdRequest request = new PostIdRequest(adapter, Request.Method.POST, url, new LikeResponseListener2(adapter), new PostErrorListener(adapter), post_id);
        // Keeps the like POST out of Volley's response cache.
        request.setShouldCache(false);
        int socketTimeout = 20000;// 20 seconds
        // Allows 20 s for the first try and one retry. With backoff multiplier 1, Volley adds the
        // current timeout again, so the retry waits up to 40 s.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        request.setRetryPolicy(policy);
        queue.add(request);
    }

    /**
     * Looks up the views once per inflated row; binding only sets content and listeners.
     */
    public class FeedPostViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, locationText, captionText, likesText, commentCountText;
        public CircleImageView profileImage;
        public ImageView postImage, likeButton, doubleTapHeart, commentButton;
        public LikeButton heartButton;

        public FeedPostViewHolder(View itemView) {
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

    /**
     * Holds only the TemplateView that a loaded native ad is placed into.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public TemplateView templateView;

        public AdViewHolder(View itemView) {
            super(itemView);
            templateView = itemView.findViewById(R.id.my_template);
        }
    }

}
