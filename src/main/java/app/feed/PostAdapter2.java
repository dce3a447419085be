/*
 * Binds a feed list that mixes posts and ad slots. items holds PostItem entries and the string
 * "ad", and getItemViewType picks the row type from that. Post rows route name and comment taps
 * through an interstitial before navigating. A like comes from the like button or from two taps on
 * the image within 500 ms; either path sets the session's like count and calls likePost, which
 * updates matching entries in posts and sends add_post_like. Ad rows build and load a native ad on
 * every bind. session is created in onCreateViewHolder, and every bind reads it.
 */
package app.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.FbInterstitialManager;
import app.ads.GoogleInterstitialManager;
import app.model.PostItem;
import app.session.SessionManager;
import app.text.NameFormatter;
import app.util.AppLog;

import com.bumptech.glide.Glide;
import com.like.LikeButton;
import com.tl.likeworld.Activities.CommentActivity;
import com.tl.likeworld.Activities.MainActivity;
import com.tl.likeworld.Activities.ProfileActivity;
import com.tl.likeworld.Activities.SplashScrActivity;
import com.tl.likeworld.R;
import com.tl.likeworld.ads.TemplateView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for displaying posts with like, comment and profile actions, mixed with native ad tiles.
 */
public class PostAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Post type: standard */
    private static final int TYPE_POST = 0;

    /** Post type: advertisement */
    private static final int TYPE_AD = 1;

    public Activity activity;
    /**
     * likePost searches this list by postId. It is a separate list from items, so a shown post
     * changes only if the same object is also here.
     */
    public List<PostItem> posts;
    /**
     * Row source: each entry is either a PostItem or the string "ad". Any other type fails the
     * PostItem cast in onBindViewHolder.
     */
    public List<Object> items;
    /**
     * Null until the first view holder is created; each later onCreateViewHolder replaces it.
     */
    public SessionManager session;

    /** Set by the first tap on a post image; a second tap before it is reset likes the post */
    public boolean likeInProgress = false;
    /** The post whose image had the first tap; only a second tap on the same post likes it. */
    public PostItem firstTapPost;

    /**
     * Sends a like request for the given post ID.
     */
    public static void likePost(PostAdapter2 adapter, String postId) {
        // The post keeps its like, so its row shows the new count and icon when bound again.
        for (PostItem post : adapter.posts) {
            // Every entry with a matching postId is updated, so a duplicated post gets one
            // increment per copy. likes must hold an integer string, or parseInt throws
            // NumberFormatException.
            if (post.postId.equals(postId)) {
                // For example, likes "0" becomes "1". likedState "1" then makes both like handlers
                // skip this post.
                post.likes = String.valueOf(Integer.parseInt(post.likes) + 1);
                post.likedState = "1";
            }
        }
        com.android.volley.RequestQueue requestQueue = app.net.VolleyHelper.getRequestQueue(adapter.activity);
        String endpoint = AppLog.buildUrl(new StringBuilder(), new String(SplashScrActivity.mainUrl()), "add_post_like");

        // Replies go to PostLikeResponseListener, which parses and logs them; errors go to
        // ResponseErrorLogger.
        PostLikeRequest request = new PostLikeRequest(adapter,
                com.android.volley.Request.Method.POST,
                endpoint,
                new PostLikeResponseListener(adapter),
                new ResponseErrorLogger(adapter),
                postId);

        request.setShouldCache(false);
        // The first attempt waits 20000 ms with one retry. Multiplier 1.0 makes Volley add the
        // timeout again, so the retry waits 40000 ms.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(20000, 1, 1.0F));
        requestQueue.add(request);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Any row not of ad type is bound as a post, so items must hold a PostItem at that
        // position.
        if (getItemViewType(position) != TYPE_AD) {
            PostViewHolder postHolder = (PostViewHolder) holder;
            final PostItem post = (PostItem) items.get(position);

            String caption = NameFormatter.format(post.description);
            postHolder.caption.setText(caption);

            // Location
            postHolder.userLocation.setText(post.city + ", " + post.country);

            // User name
            postHolder.userName.setText(post.userName);
            // A new listener is set on each bind, so a reused row acts on the post it now shows,
            // captured as the final post.
            postHolder.userName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ad status "0", ignoring case, picks the Google interstitial and any other
                    // value picks the Fb one. Navigation waits for the ad's callback either way.
                    if (session.getAdStatus().equalsIgnoreCase("0")) {
                        GoogleInterstitialManager.getInstance().show(new GoogleInterstitialManager.ClosedCallback() {
                            @Override
                            public void onClosed() {
                                // Tapping one's own name only switches the main pager to page 4;
                                // unlike the other branch, no activity is started.
                                if (session.getUserId().equalsIgnoreCase(post.userId)) {
                                    MainActivity.viewPager.setCurrentItem(4);
                                } else {
                                    Intent viewProfile = new Intent(activity, ProfileActivity.class);
                                    viewProfile.putExtra("userId", post.userId);
                                    viewProfile.putExtra("userName", post.userName);
                                    activity.startActivity(viewProfile);
                                }
                            }
                        });

                    } else {
                        FbInterstitialManager.getInstance().show(new FbInterstitialManager.DismissCallback() {
                            @Override
                            public void onFinished() {
                                if (session.getUserId().equalsIgnoreCase(post.userId)) {
                                    MainActivity.viewPager.setCurrentItem(4);
                                } else {
                                    Intent viewProfile = new Intent(activity, ProfileActivity.class);
                                    viewProfile.putExtra("userId", post.userId);
                                    viewProfile.putExtra("userName", post.userName);
                                    activity.startActivity(viewProfile);
                                }
                            }
                        });
                    }
                }
            });

            // Load profile image
            Glide.with(this.activity)
                    .load(post.profilePhoto)
                    .placeholder(R.drawable.profile_ic)
                    .into(postHolder.profileImage);

            // Like and comment counts
            postHolder.likesCount.setText(post.likes);
            // Counts are shown as the stored strings, without parsing.
            postHolder.commentCount.setText(post.commentCount);

            // Open comment activity
            postHolder.commentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same ad choice as the name tap; the comment screen opens only after the ad's
                    // callback.
                    if (session.getAdStatus().equalsIgnoreCase("0")) {
                        GoogleInterstitialManager.getInstance().show(new GoogleInterstitialManager.ClosedCallback() {
                            @Override
                            public void onClosed() {
                                Intent comment = new Intent(activity, CommentActivity.class);
                                // CommentActivity receives only the post ID.
                                comment.putExtra("postId", post.postId);
                                activity.startActivity(comment);
                            }
                        });

                    } else {
                        FbInterstitialManager.getInstance().show(new FbInterstitialManager.DismissCallback() {
                            @Override
                            public void onFinished() {
                                Intent comment = new Intent(activity, CommentActivity.class);
                                comment.putExtra("postId", post.postId);
                                activity.startActivity(comment);
                            }
                        });
                    }
                }
            });

            // Double-tap to like functionality
            // A reused row must not keep the heart of an earlier double tap.
            postHolder.doubleClickOverlay.setVisibility(View.GONE);
            // The second tap must come within 500 ms. After that, resetLikeFlag clears
            // likeInProgress and the next tap counts as a first tap again.
            final long DOUBLE_TAP_DELAY = 500;
            // Created on the binding thread, which RecyclerView runs on the main thread, so the
            // reset runs on the same thread as the clicks.
            final Handler handler = new Handler();
            final Runnable resetLikeFlag = new Runnable() {
                @Override
                public void run() {
                    likeInProgress = false;
                }
            };

            // likeInProgress belongs to the adapter, not the row, so firstTapPost keeps a tap on
            // another post image from taking the like branch.
            postHolder.postImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Compares by identity. A tap on a different post, or on a different PostItem
                    // object for the same post, is taken as a first tap.
                    if (likeInProgress && firstTapPost == post) {
                        int currentLikes = Integer.parseInt(post.likes);
                        // The count is stored before the liked check, so an already liked post
                        // still writes its current likes to the session.
                        session.setLikeCount(currentLikes);

                        // The overlay is shown on every double tap, but it is animated only when a
                        // like is sent.
                        postHolder.doubleClickOverlay.setVisibility(View.VISIBLE);
                        likeInProgress = false;

                        // Only likedState "0" leads to a like. likePost writes the like back to
                        // post.likedState and post.likes, so a rebind shows it.
                        if (post.likedState.equalsIgnoreCase("0")) {
                            // The cast on the next line needs this resource to give an
                            // AnimationDrawable background.
                            postHolder.doubleClickOverlay.setBackgroundResource(R.drawable.like_anim_on_post);
                            ((AnimationDrawable) postHolder.doubleClickOverlay.getBackground()).start();

                            // For example, likes "12" gives 13. The label is read back from
                            // session rather than from this local.
                            int updatedLikes = currentLikes + 1;
                            session.setLikeCount(updatedLikes);

                            // Called after the label value is set in the session; likePost also
                            // raises post.likes, so both sources agree on the new count.
                            likePost(PostAdapter2.this, post.postId);

                            // Sets the static liked icon, not the like_anim animation the like
                            // button plays.
                            postHolder.likeButton.setBackgroundResource(R.drawable.like_17);
                            postHolder.likesCount.setText(String.valueOf(session.getLikeCount()));
                        }
                        // The flag is already cleared, so the pending reset is dropped; it removes
                        // only this bind's Runnable.
                        handler.removeCallbacks(resetLikeFlag);
                    } else {
                        // First tap: arms the window for this post. A first tap on another post
                        // replaces firstTapPost and posts a reset from its own bind.
                        likeInProgress = true;
                        firstTapPost = post;
                        handler.postDelayed(resetLikeFlag, DOUBLE_TAP_DELAY);
                    }
                }
            });

            // Set like/unlike icon based on current state
            if (post.likedState.equalsIgnoreCase("0")) {
                // Only "0", ignoring case, shows the unliked icon; any other likedState value
                // shows the liked one.
                AppLog.appendAndLog(AppLog.message("onBindViewHolder: "), post.likedState, "TAG-----unlike--");
                postHolder.likeButton.setBackgroundResource(R.drawable.unlike_8);
            } else {
                AppLog.appendAndLog(AppLog.message("onBindViewHolder: "), post.likedState, "TAG-----like--");
                postHolder.likeButton.setBackgroundResource(R.drawable.like_17);
            }

            postHolder.likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Parsed before the liked check, so a non-numeric likes string throws even for
                    // a post that is already liked.
                    int likes = Integer.parseInt(post.likes);

                    session.setLikeCount(likes);
                    // A post that is already liked does nothing here; this listener never removes
                    // a like.
                    if (post.likedState.equalsIgnoreCase("0")) {
                        likes++;
                        session.setLikeCount(likes);

                        likePost(PostAdapter2.this, post.postId);
                        // Shows the session value just set. For example, likes "7" gives 8, which
                        // matches what likePost writes into post.likes.
                        postHolder.likesCount.setText(String.valueOf(session.getLikeCount()));

                        // The background is replaced by the like animation, which is then started.
                        postHolder.likeButton.setBackgroundResource(R.drawable.like_anim);
                        ((AnimationDrawable) postHolder.likeButton.getBackground()).start();
                    }
                }
            });

            // Load post image
            Glide.with(this.activity)
                    .load(post.image)
                    .placeholder(R.drawable.load_post)
                    .into(postHolder.postImage);

            // Heart button only shows a toast
            postHolder.heartButton.setOnLikeListener(new com.like.OnLikeListener() {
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

            // Build a native ad loader and load an ad into the template
            AdViewHolder adHolder = (AdViewHolder) holder;
            TemplateView template = adHolder.templateView;
            // The ad unit ID comes from the session, so onCreateViewHolder must run before this
            // bind.
            String adUnitId = session.getGoogleNativeId();
            // A new loader and request are built on each bind of an ad row, so an ad row scrolled
            // back into view loads a fresh ad.
            AdLoader.Builder adBuilder = new AdLoader.Builder(activity, adUnitId);

            // AdLoadedListener receives this row's template to fill when a unified native ad
            // arrives.
            adBuilder.forUnifiedNativeAd(new AdLoadedListener(this, template));

            adBuilder.withAdListener(new NoOpAdListener(this));

            NativeAdOptions nativeOptions = new NativeAdOptions.Builder().build();
            adBuilder.withNativeAdOptions(nativeOptions);

            AdLoader adLoader = adBuilder.build();

            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            // addTestDevice marks the given device ID to receive test ads.
            requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

            AdRequest adRequest = requestBuilder.build();
            // build() returns null when the ad service cannot build the loader; the row then stays
            // empty.
            if (adLoader != null) {
                // Loading is asynchronous; the template stays as it is until AdLoadedListener
                // fills it.
                adLoader.loadAd(adRequest);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final String PREFS_NAME = "demo";
        SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        SharedPreferences countPrefs = activity.getSharedPreferences("Count", Context.MODE_PRIVATE);
        SharedPreferences.Editor countEditor = countPrefs.edit();

        // onBindViewHolder reads session, so it must be set here before any row is bound.
        // Each new view holder replaces the instance.
        session = new SessionManager(activity);
        // Any view type other than TYPE_AD inflates a post row, which matches the fallback in
        // onBindViewHolder.
        if (viewType != TYPE_AD) {
            View view = AppLog.inflate(parent, R.layout.item_post, parent, false);
            return new PostViewHolder(view);
        } else {
            View view = AppLog.inflate(parent, R.layout.ad_unified, parent, false);
            return new AdViewHolder(view);
        }
    }

    /**
     * Both lists are kept as given, not copied, so changes the caller makes show up after a
     * notify.
     */
    public PostAdapter2(Activity activity, List<PostItem> posts, List<Object> items) {
        this.posts = new ArrayList<>();
        this.activity = activity;
        this.posts = posts;
        this.items = items;

    }

    @Override
    public int getItemCount() {
        // One row per items entry, ad slots included.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only an entry equal to the string "ad" becomes an ad row. A null entry throws
        // NullPointerException here.
        if (items.get(position).equals("ad")) {
            return TYPE_AD;
        } else {
            return TYPE_POST;
        }

    }

    /**
     * ViewHolder for a user authored post.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder and reused on every bind of that row.
         */
        public TextView userName, userLocation, caption, likesCount, commentCount;
        public CircleImageView profileImage;
        public ImageView postImage;
        public LikeButton heartButton;
        public ImageView doubleClickOverlay, likeButton, commentButton;

        public PostViewHolder(View itemView) {
            super(itemView);

            profileImage = itemView.findViewById(R.id.profile_image);
            userName = itemView.findViewById(R.id.userName);
            userLocation = itemView.findViewById(R.id.userLocation);
            caption = itemView.findViewById(R.id.caption);
            likesCount = itemView.findViewById(R.id.likes_count);
            commentCount = itemView.findViewById(R.id.comment_count);
            postImage = itemView.findViewById(R.id.userPost);

            heartButton = itemView.findViewById(R.id.heart_button);
            // Heart overlay for the double tap; bind hides it again so a reused row starts without
            // it.
            doubleClickOverlay = itemView.findViewById(R.id.doubleClickPost);

            likeButton = itemView.findViewById(R.id.like_button);
            commentButton = itemView.findViewById(R.id.comment_button);


        }
    }

    /**
     * ViewHolder for an advertisement tile.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public TemplateView templateView;

        public AdViewHolder(View itemView) {
            super(itemView);
            // The template view that AdLoadedListener fills with the loaded native ad.
            templateView = itemView.findViewById(R.id.my_template);
        }
    }
}
