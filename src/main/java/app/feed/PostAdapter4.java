/*
 * Feeds a RecyclerView with nearby posts mixed with native ad slots. items holds the rows in
 * display order: the string "ad" marks an ad slot and every other entry is a NearbyPostItem; posts
 * is the list that sendLike updates. Post rows wire taps on the name, comment button, image and
 * like icon. Name and comment taps pass through an interstitial before navigating, while a double
 * tap on the image or a tap on the icon likes an unliked post via sendLike. The session field is
 * set in onCreateViewHolder, which must run before any bind reads it.
 */
package app.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.FbInterstitialManager;
import app.ads.GoogleInterstitialManager;
import app.model.NearbyPostItem;
import app.net.VolleyHelper;
import app.session.SessionManager;
import app.text.NameFormatter;
import app.util.AppLog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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

public class PostAdapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity context;
    public List<NearbyPostItem> posts;
    /**
     * The constructor replaces this empty list with the caller's list.
     */
    public List<Object> items = new ArrayList<>();
    /**
     * Assigned anew in every onCreateViewHolder; ad rows, click handlers and PostLikeRequest3 all
     * read it later.
     */
    public SessionManager session;
    /**
     * Set by a first tap on a post image and cleared 500 ms later. A second tap on the same post
     * while it is still true counts as a double tap. One flag serves every row.
     */
    public boolean liking = false;
    /** The post whose image had the first tap; only a second tap on the same post likes it. */
    public NearbyPostItem firstTapPost;


    public PostAdapter4(Activity context, List<NearbyPostItem> posts, List<Object> items) {
        this.context = context;
        this.posts = posts;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Counts items rather than posts, so ad markers are included in the row count.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // equals is called on the row object, so a null entry throws here. Example: items [post,
        // "ad", post] give view types 0, 1, 0.
        if (items.get(position).equals("ad")) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        SharedPreferences preferences = context.getSharedPreferences("demo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        SharedPreferences countPrefs = context.getSharedPreferences("Count", Context.MODE_PRIVATE);
        SharedPreferences.Editor countEditor = countPrefs.edit();
        // A holder is always created before it is bound, so this assignment is what makes session
        // non-null for onBindViewHolder and the listeners.
        session = new SessionManager(context);

        // Type 1 from getItemViewType gets the native ad layout; every other type gets a post row.
        if (viewType ==1) {
            View view = AppLog.inflate(parent,
                    R.layout.ad_unified, parent, false);
            return new AdViewHolder(view);
        } else {
            View view = AppLog.inflate(parent,
                    R.layout.item_post, parent, false);
            return new PostViewHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Uses the same test as getItemViewType, so the holder here was created with the matching
        // layout and the casts below hold.
        if (getItemViewType(position) !=1) {
            PostViewHolder postHolder = (PostViewHolder) holder;
            NearbyPostItem post = (NearbyPostItem) items.get(position);

            String caption = NameFormatter.format(post.description);
            postHolder.captionText.setText(caption);
            // Shows city and landmark joined by ", ".
            postHolder.locationText.setText(post.city + ", " + post.landmark);
            postHolder.nameText.setText(post.userName);

            postHolder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ad status "0" shows the Google interstitial and any other value shows the
                    // Facebook one; navigation runs inside that manager's callback.
                    if (session.getAdStatus().equalsIgnoreCase("0")) {
                        GoogleInterstitialManager.getInstance().show(new GoogleInterstitialManager.ClosedCallback() {
                            @Override
                            public void onClosed() {
                                // Compares user ids ignoring case. When the name is the signed-in
                                // user's own, MainActivity's shared pager switches to page index 4
                                // and no profile is opened.
                                if (session.getUserId().equalsIgnoreCase(post.userId)) {
                                    MainActivity.viewPager.setCurrentItem(4);
                                } else {
                                    // Any other user opens ProfileActivity with that user's userId
                                    // and userName as extras.
                                    Intent intent = new Intent(context, ProfileActivity.class);
                                    intent.putExtra("userId", post.userId);
                                    intent.putExtra("userName", post.userName);
                                    context.startActivity(intent);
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
                                    Intent intent = new Intent(context, ProfileActivity.class);
                                    intent.putExtra("userId", post.userId);
                                    intent.putExtra("userName", post.userName);
                                    context.startActivity(intent);
                                }
                            }
                        });
                    }

                }
            });
            postHolder.likesCountText.setText(post.likes);
            postHolder.commentCountText.setText(post.commentCount);

            // profile_ic is shown until the avatar has loaded.
            RequestBuilder<Drawable> avatarRequest = Glide
                    .with(context)
                    .load(post.userProfile)
                    .placeholder(R.drawable.profile_ic);
            avatarRequest.into(postHolder.profileImage);


            postHolder.commentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same ad choice as the name tap; CommentActivity opens with the
                    // post's postId from inside the callback.
                    if (session.getAdStatus().equalsIgnoreCase("0")) {
                        GoogleInterstitialManager.getInstance().show(new GoogleInterstitialManager.ClosedCallback() {
                            @Override
                            public void onClosed() {
                                Intent intent = new Intent(context, CommentActivity.class);
                                intent.putExtra("postId", post.postId);
                                context.startActivity(intent);
                            }
                        });
                    } else {
                        FbInterstitialManager.getInstance().show(new FbInterstitialManager.DismissCallback() {
                            @Override
                            public void onFinished() {
                                Intent intent = new Intent(context, CommentActivity.class);
                                intent.putExtra("postId", post.postId);
                                context.startActivity(intent);
                            }
                        });
                    }

                }
            });

            //-------- post liking logic with double click effect---------
            // A reused row must not keep the heart of an earlier double tap.
            postHolder.doubleTapView.setVisibility(View.GONE);
            // A new Handler and reset task are made on each bind; the task only clears the shared
            // liking flag.
            final Handler handler = new Handler();

            final Runnable resetLikeFlag = new Runnable() {
                @Override
                public void run() {

                    liking = false;

                }
            };

            postHolder.postImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A second tap counts only while liking is true and firstTapPost is this same
                    // object, so a quick tap on another post starts a new window and does not like
                    // anything. Example: a tap at 0 ms opens the window until 500 ms; a tap at 300
                    // ms on the same post likes it, while one at 600 ms starts over.
                    if (liking && firstTapPost == post) {
                        // double tap is successfull;

                        int old_like = Integer.parseInt(post.likes);
                        // The session first takes the current count, then the incremented one if a
                        // like is sent, and the row text reads it back. Example: likes "12" stores
                        // 12, then 13, and the row shows 13.
                        session.setLikeCount(old_like);
                        // The overlay becomes visible on every double tap, but the animation and
                        // the like only happen for an unliked post.
                        postHolder.doubleTapView.setVisibility(View.VISIBLE);
                        // Cleared at once so that a third quick tap begins a fresh window.
                        liking = false;

                        if (post.likeStatus.equalsIgnoreCase("0")) {//if not liked;

                            postHolder.doubleTapView.setBackgroundResource(R.drawable.like_anim_on_post);
                            AnimationDrawable frameAnimation
                                    = (AnimationDrawable) postHolder.doubleTapView.getBackground();
                            frameAnimation.start();
                            int new_like = old_like + 1;
                            session.setLikeCount(new_like);
                            // sendLike also adds one to likes and sets likeStatus "1" on the
                            // entries of posts with this postId.
                            sendLike(PostAdapter4.this,post.postId);

                            postHolder.likeIcon.setBackgroundResource(R.drawable.like_17);
                            postHolder.likesCountText.setText(String.valueOf(session.getLikeCount()));
                        }
                        // Removes the reset posted by this bind's first tap; it is no longer
                        // needed because liking is already false.
                        handler.removeCallbacks(resetLikeFlag);
                    } else {
                        // First tap: open the 500 ms window and remember which post it belongs to.
                        liking = true;
                        firstTapPost = post;
                        handler.postDelayed(resetLikeFlag, 500);
                    }
                }
            });
            // The icon follows likeStatus on each bind: "0" shows unlike_8 and any other value
            // shows like_17.
            if (post.likeStatus.equalsIgnoreCase("0")) {
                AppLog.appendAndLog(AppLog.message("onBindViewHolder: "), post.likeStatus, "TAG-----unlike--");
                postHolder.likeIcon.setBackgroundResource(R.drawable.unlike_8);
            } else {
                AppLog.appendAndLog(AppLog.message("onBindViewHolder: "), post.likeStatus, "TAG-----like--");
                postHolder.likeIcon.setBackgroundResource(R.drawable.like_17);
            }

            postHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Integer.parseInt throws NumberFormatException for a non-numeric likes value.
                    int old_like = Integer.parseInt(post.likes);
                    session.setLikeCount(old_like);
                    // Only a post whose likeStatus is "0" is sent and animated; otherwise the tap
                    // only stores the current count in the session.
                    if (post.likeStatus.equalsIgnoreCase("0")) {//if not liked;
                        int new_like = old_like + 1;
                        session.setLikeCount(new_like);
                        sendLike(PostAdapter4.this, post.postId);

                        postHolder.likesCountText.setText(String.valueOf(session.getLikeCount()));
                        postHolder.likeIcon.setBackgroundResource(R.drawable.like_anim);
                        AnimationDrawable frameAnimation
                                = (AnimationDrawable) postHolder.likeIcon.getBackground();
                        frameAnimation.start();
                    }
                }
            });

            // The post image loads into the same view whose taps drive the double-tap logic above.
            Glide.with(context)
                    .load(post.image)
                    .into(postHolder.postImage);


            // The heart button only shows a toast; it sends nothing and changes no counts.
            postHolder.heartButton.setOnLikeListener(new com.like.OnLikeListener() {
                @Override
                public void unLiked(LikeButton likeButton) {
                    Toast.makeText(context, "Disliked!", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void liked(LikeButton likeButton) {
                    Toast.makeText(context, "Liked!", Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            AdViewHolder nativeAdViewHolder = (AdViewHolder) holder;
            final TemplateView template = nativeAdViewHolder.adTemplate;
            // The ad unit id comes from the session that onCreateViewHolder set.
            String adUnitId = this.session.getGoogleNativeId();
            // Every bind of an ad row builds a new loader and request, so an ad slot that scrolls
            // back into view loads another ad.
            AdLoader.Builder loaderBuilder = new AdLoader.Builder(context, adUnitId);
            // NativeAdViewBinder receives the loaded unified native ad along with this row's
            // template. AdFailedListener ignores failures, so on failure the row stays as it was
            // inflated.
            NativeAdViewBinder adLoadedListener = new NativeAdViewBinder(this, template);
            loaderBuilder.forUnifiedNativeAd(adLoadedListener);
            AdFailedListener adFailedListener = new AdFailedListener(this);
            loaderBuilder.withAdListener(adFailedListener);
            NativeAdOptions adOptions = new NativeAdOptions.Builder().build();
            loaderBuilder.withNativeAdOptions(adOptions);
            AdLoader adLoader = loaderBuilder.build();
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
/**
 * Holds one post row's views; each field is looked up by id once, when the row is inflated.
 */
public class PostViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView profileImage;
        public LikeButton heartButton;
        public ImageView postImage, doubleTapView, likeIcon, commentButton;

        public TextView nameText, locationText, captionText, commentCountText;
        public TextView likesCountText;

        public PostViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.userName);
            profileImage = itemView.findViewById(R.id.profile_image);
            locationText = itemView.findViewById(R.id.userLocation);
            // doubleTapView is the overlay shown over the post image on a double tap.
            doubleTapView = itemView.findViewById(R.id.doubleClickPost);
            captionText = itemView.findViewById(R.id.caption);
            // likeIcon is the tappable like image; heartButton is a separate LikeButton with its
            // own listener.
            likeIcon = itemView.findViewById(R.id.like_button);
            commentButton = itemView.findViewById(R.id.comment_button);
            likesCountText = itemView.findViewById(R.id.likes_count);
            postImage = itemView.findViewById(R.id.userPost);
            heartButton = itemView.findViewById(R.id.heart_button);
            commentCountText = itemView.findViewById(R.id.comment_count);
        }
    }
    /**
     * Holds the TemplateView that the loaded native ad is shown in.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public TemplateView adTemplate;
        public AdViewHolder(View itemView) {
            super(itemView);
            adTemplate = itemView.findViewById(R.id.my_template);
        }
    }

    /**
     * Posts a like for postId by POST, on the app's one request queue. The URL is
     * mainUrl followed by "add_post_like".
     */
    public static void sendLike(final PostAdapter4 adapter, final String postId) {
        // The post keeps its like, so its row shows the new count and icon when bound again.
        for (NearbyPostItem post : adapter.posts) {
            // Every entry with a matching postId is updated, so duplicate entries each gain one
            // like; a non-numeric likes value throws before the request is built.
            if (post.postId.equals(postId)) {
                post.likes = String.valueOf(Integer.parseInt(post.likes) + 1);
                post.likeStatus = "1";
            }
        }
        RequestQueue requestQueue = VolleyHelper.getRequestQueue(adapter.context);
        String url = AppLog.buildUrl(new StringBuilder(),new String(SplashScrActivity.mainUrl()),"add_post_like");
        // PostLikeRequest3 reads adapter.session when Volley builds the body;
        // RequestStatusListener and LikeErrorListener receive the result.
        Request<String> postRequest = new PostLikeRequest3(adapter, Request.Method.POST, url,
                new RequestStatusListener(adapter),
                new LikeErrorListener(adapter),postId);
        // Caching is switched off so that every like is sent to the server.
        postRequest.setShouldCache(false);
        int socketTimeout = 20000;

        // Allows up to one retry; with multiplier 1 Volley doubles the timeout, so a 20000 ms
        // attempt is followed by a 40000 ms retry.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
        postRequest.setRetryPolicy(policy);
        requestQueue.add(postRequest);
    }
}
