/*
 * Binds the trending feed, where items holds TrendPost entries and "ad" strings, and posts holds
 * the TrendPosts alone. Ad rows build and load a Google native ad into a TemplateView on every
 * bind. Post rows show a rank for the first ten posts, images through Glide, the caption, location
 * and counts, and they set listeners. Name and comment taps show an interstitial and then open a
 * profile or the comments. A like-icon tap or an image double tap calls sendLike, which raises the
 * count in posts and sends the like with Volley. The session and the double-tap flag are shared by
 * every row.
 */
package app.feed;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.like.LikeButton;
import com.tl.likeworld.Activities.CommentActivity;
import com.tl.likeworld.Activities.MainActivity;
import com.tl.likeworld.Activities.ProfileActivity;
import com.tl.likeworld.Activities.SplashScrActivity;
import com.tl.likeworld.R;
import com.tl.likeworld.ads.TemplateView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import app.util.AppLog;
import com.android.volley.RequestQueue;
import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.bumptech.glide.Glide;
import app.ads.FbInterstitialManager;
import app.ads.GoogleInterstitialManager;
import com.like.OnLikeListener;
import app.model.TrendPost;
import com.google.android.gms.ads.formats.NativeAdOptions;
import app.net.VolleyHelper;
import app.session.SessionManager;
import app.text.NameFormatter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for the trending feed. items mixes TrendPost items with the string "ad";
 * each "ad" entry is shown as a native ad row.
 */
public class PostFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * Each entry is a TrendPost or the string "ad"; positions, view types and the item count all
     * come from this list.
     */
    public List<Object> items;
    public SessionManager session;
    /**
     * Ranks and sendLike use this list. A TrendPost that is in items but not here gets indexOf -1,
     * so it shows the rank "#0", and sendLike does not update it.
     */
    public List<TrendPost> posts = new ArrayList<>();
    /**
     * One flag is shared by every post row; with firstTapPost, the double-tap window covers only
     * the post whose image had the first tap.
     */
    public boolean doubleTapLocked = false;
    /**
     * Compared by reference, so the second tap counts only on the same TrendPost object as the
     * first.
     */
    public TrendPost firstTapPost;

    /**
     * Both lists are stored as given, so later changes by the caller show up once the adapter is
     * notified.
     */
    public PostFeedAdapter(Activity activity, List<TrendPost> trendList, List<Object> items) {
        this.activity = activity;
        this.posts = trendList;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the "ad" string maps to type 1; any other entry is type 0 and is later cast to
        // TrendPost.
        if (items.get(position).equals("ad")) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SharedPreferences pref;
        SharedPreferences.Editor editor;
        SharedPreferences counterPref;
        SharedPreferences.Editor counterEditor;


        pref = activity.getSharedPreferences("demo", Context.MODE_PRIVATE);
        editor = pref.edit();
        counterPref = activity.getSharedPreferences("Count", Context.MODE_PRIVATE);
        counterEditor = counterPref.edit();

        // The field is replaced on each holder creation; bind code and click listeners read it
        // when they run.
        session = new SessionManager(activity);
        RecyclerView.ViewHolder viewHolder;

        // Type 1 inflates the ad_unified layout; any other type inflates the item_post layout.
        if (viewType == 1) {
            RecyclerView.ViewHolder adHolder;
            View v=AppLog.inflate(parent,R.layout.ad_unified, parent, false);
            adHolder = new AdViewHolder(v);
            return adHolder;
        }else {
        View view= AppLog.inflate(parent,R.layout.item_post, parent, false);
        viewHolder = new PostViewHolder(view);
        return viewHolder;
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 1) {

            AdViewHolder adViewHolder=(AdViewHolder) holder;
            TemplateView template=adViewHolder.adTemplate;

            String adUnitId = this.session.getGoogleNativeId();

            // A new AdLoader is built and a new ad is requested on each bind, so an ad row
            // scrolled back into view loads a fresh ad.
            AdLoader.Builder adBuilder = new AdLoader.Builder(activity, adUnitId);

            // The loaded-ad listener receives this row's template to fill; load failures go to
            // AdLoadFailListener.
            NativeAdLoadedListener listener = new NativeAdLoadedListener(this, template);
            adBuilder.forUnifiedNativeAd(listener);

            AdLoadFailListener failListener = new AdLoadFailListener(this);
            adBuilder.withAdListener(failListener);

            NativeAdOptions options = new NativeAdOptions.Builder().build();
            adBuilder.withNativeAdOptions(options);

            AdLoader adLoader = adBuilder.build();


            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            AdRequest adRequest = requestBuilder.build();

            // build() returns null when the ad service cannot build the loader; the row then stays
            // empty.
            if (adLoader != null) {
                adLoader.loadAd(adRequest);
            }


        } else {


            final PostViewHolder postViewHolder = (PostViewHolder) holder;
            // position indexes items, which also counts ad rows, so it can differ from the post's
            // index in posts.
            final TrendPost postItem = (TrendPost) items.get(position);
            Log.e("TAG********", "onBindViewHolder: " + position);
            // The rank is 1-based and counts posts only, so the "ad" rows take no rank.
            int numPost = posts.indexOf(postItem) + 1;

            // only the first ten posts get a trend rank
            if (numPost <= 10) {

                postViewHolder.trendLayout.setVisibility(View.VISIBLE);
                // For example, the third TrendPost in posts, at index 2, shows "#3", and the
                // eleventh gets no rank.
                postViewHolder.trendText.setText("#" + numPost);
                Log.e("TAG--------", "onBindViewHolder: " + numPost);
            } else {
                // Hiding is needed because a recycled row may still show an earlier rank.
                postViewHolder.trendLayout.setVisibility(View.GONE);
            }

            // profile_ic is shown while the profile photo loads.
            Glide.with(activity).load(postItem.profileImg).placeholder(R.drawable.profile_ic).into(postViewHolder.profileImage);
            String caption = NameFormatter.format(postItem.description);
            postViewHolder.caption.setText(caption);
            Log.e("TAG----", "onBindViewHolder: " +caption);
            // Shown as "city, country", for example "Paris, France".
            postViewHolder.location.setText(postItem.city + ", " + postItem.country);
            postViewHolder.userName.setText(postItem.userName);


            // Each bind sets a new listener that captures this row's postItem, so a recycled row
            // opens the right profile.
            postViewHolder.userName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // An ad status of "0" uses GoogleInterstitialManager and any other value uses
                    // FbInterstitialManager. In both cases the navigation waits in the callback
                    // until the interstitial is done.
                    if (session.getAdStatus().equalsIgnoreCase("0")) {
                        GoogleInterstitialManager.getInstance().show(new GoogleInterstitialManager.ClosedCallback() {
                            @Override
                            public void onClosed() {
                                // Tapping one's own name switches MainActivity's static viewPager
                                // to page 4 instead of opening ProfileActivity.
                                if (session.getUserId().equalsIgnoreCase(postItem.userId)) {
                                    MainActivity.viewPager.setCurrentItem(4);
                                } else {
                                    // ProfileActivity receives the other user's id and name in the
                                    // extras userId and userName.
                                    Intent i = new Intent(activity, ProfileActivity.class);
                                    i.putExtra("userId", postItem.userId);
                                    i.putExtra("userName", postItem.userName);
                                    activity.startActivity(i);
                                }
                            }
                        });
                    } else {
                        FbInterstitialManager.getInstance().show(new FbInterstitialManager.DismissCallback() {
                            @Override
                            public void onFinished() {
                                if (session.getUserId().equalsIgnoreCase(postItem.userId)) {
                                    MainActivity.viewPager.setCurrentItem(4);
                                } else {
                                    Intent i = new Intent(activity, ProfileActivity.class);
                                    i.putExtra("userId", postItem.userId);
                                    i.putExtra("userName", postItem.userName);
                                    activity.startActivity(i);
                                }
                            }
                        });
                    }


                }
            });

            // Both counts are strings taken straight from the item, so a like stored by sendLike
            // shows on the next bind.
            postViewHolder.likesCount.setText(postItem.likes);
            postViewHolder.commentCount.setText(postItem.commentCount);
            postViewHolder.commentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Uses the same ad choice as the name tap; CommentActivity then opens with the
                    // post's id in the postId extra.
                    if (session.getAdStatus().equalsIgnoreCase("0")) {
                        GoogleInterstitialManager.getInstance().show(new GoogleInterstitialManager.ClosedCallback() {
                            @Override
                            public void onClosed() {
                                Intent intent = new Intent(activity, CommentActivity.class);
                                intent.putExtra("postId", postItem.postId);
                                activity.startActivity(intent);
                            }
                        });
                    } else {
                        FbInterstitialManager.getInstance().show(new FbInterstitialManager.DismissCallback() {
                            @Override
                            public void onFinished() {
                                Intent intent = new Intent(activity, CommentActivity.class);
                                intent.putExtra("postId", postItem.postId);
                                activity.startActivity(intent);
                            }
                        });
                    }

                }
            });

            // A reused row must not keep the heart of an earlier double tap.
            postViewHolder.doubleClickImage.setVisibility(View.GONE);
            // A Handler made with no Looper argument posts to the thread that binds, which for a
            // RecyclerView is the main thread. Each bind gets its own handler and unlock task.
            final Handler handler = new Handler();
            final Runnable unlockDoubleTap = new Runnable() {
                @Override
                public void run() {

                    // Runs 500 ms after a first tap, unless a second tap removed it, and ends the
                    // window.
                    doubleTapLocked = false;
                }
            };



            // a second tap on the image within 500 ms counts as a double tap
            postViewHolder.postImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on another post within the window fails the reference check and starts
                    // a new window for that post instead.
                    if (doubleTapLocked && firstTapPost == postItem) {
                        int count = Integer.parseInt(postItem.likes);
                        session.setLikeCount(count);

                        // The overlay is shown on every double tap, even for a liked post; only an
                        // unliked post gets the animation, the new count and the request.
                        postViewHolder.doubleClickImage.setVisibility(View.VISIBLE);
                        doubleTapLocked = false;
                        if (postItem.likedState.equalsIgnoreCase("0")) {
                            postViewHolder.doubleClickImage.setBackgroundResource(R.drawable.like_anim_on_post);
                            AnimationDrawable anim = (AnimationDrawable) postViewHolder.doubleClickImage.getBackground();
                            anim.start();
                            // The shown count is the item's count plus one; for example, "41"
                            // shows 42. sendLike writes the like back to postItem.
                            int newCount = count + 1;
                            session.setLikeCount(newCount);

                            // sendLike also sets this post's likes and likedState in posts, so
                            // postItem, if it is that same object, stays liked on later binds.
                            sendLike(PostFeedAdapter.this,postItem.postId);

                            postViewHolder.likeIcon.setBackgroundResource(R.drawable.like_17);

                            // The text is the count just stored in the session, which is the
                            // item's count plus one.
                            postViewHolder.likesCount.setText(String.valueOf(session.getLikeCount()));
                        }
                        // The pending unlock is removed because the flag is already cleared here.
                        handler.removeCallbacks(unlockDoubleTap);
                    } else {
                        // The first tap marks this post and starts the window; it does not like
                        // the post.
                        doubleTapLocked = true;
                        firstTapPost = postItem;
                        handler.postDelayed(unlockDoubleTap, 500);
                    }
                }
            });

            // load_post is shown while the post image loads.
            Glide.with(activity).load(postItem.img).placeholder(R.drawable.load_post).into(postViewHolder.postImage);

            // This listener only shows a toast; it sends no like and changes no count.
            postViewHolder.heartButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    Toast.makeText(activity, "Liked!", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    Toast.makeText(activity, "Disliked!", Toast.LENGTH_SHORT).show();
                }
            });

            // The icon is set on every bind so that a recycled row never keeps an earlier post's
            // icon: "0" shows unlike_8, and any other value shows like_17.
            if (postItem.likedState.equalsIgnoreCase("0")) {
                Log.e("TAG-----unlike--", "onBindViewHolder: " + postItem.likedState);
                postViewHolder.likeIcon.setBackgroundResource(R.drawable.unlike_8);
            } else {
                Log.e("TAG-----like--", "onBindViewHolder: " + postItem.likedState);
                postViewHolder.likeIcon.setBackgroundResource(R.drawable.like_17);
            }

            // A single tap on the icon likes an unliked post with the same count rule as the
            // double tap, but without the overlay. On a liked post it only stores the current
            // count in the session.
            postViewHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int count = Integer.parseInt(postItem.likes);
                    session.setLikeCount(count);
                    if (postItem.likedState.equalsIgnoreCase("0")) {
                        int newCount = count + 1;
                        session.setLikeCount(newCount);
                        sendLike(PostFeedAdapter.this, postItem.postId);

                        postViewHolder.likesCount.setText(String.valueOf(session.getLikeCount()));
                        // like_anim is set as the background first, so getBackground returns the
                        // AnimationDrawable that start plays.
                        postViewHolder.likeIcon.setBackgroundResource(R.drawable.like_anim);
                        AnimationDrawable anim = (AnimationDrawable) postViewHolder.likeIcon.getBackground();
                        anim.start();
                    }


                }
            });


        }
    }

    @Override
    public int getItemCount() {

        // Counts ad rows as well as posts.
        return items.size();
    }

    /**
     * Queues a like for post id postId, sent to mainUrl() followed by "add_post_like".
     */
    public static void sendLike(PostFeedAdapter postAdapter, String postId) {
        // The post keeps its like, so its row shows the new count and icon when bound again.
        for (TrendPost post : postAdapter.posts) {
            // Every post with a matching id is changed before the request is queued; for example,
            // "41" becomes "42" and likedState becomes "1".
            if (post.postId.equals(postId)) {
                // Integer.parseInt throws NumberFormatException if likes is not a whole number,
                // and the request is then not sent.
                post.likes = String.valueOf(Integer.parseInt(post.likes) + 1);
                post.likedState = "1";
            }
        }
        RequestQueue queue = VolleyHelper.getRequestQueue(postAdapter.activity);
        StringBuilder sb = new StringBuilder();
        sb.append(new String(SplashScrActivity.mainUrl()));
        // The path is appended directly to mainUrl(), with no separator added.
        sb.append("add_post_like");
        // Responses go to TrendLikeResponseListener and errors go to LoggingErrorListener; the
        // request carries postId.
        LikePostRequest request = new LikePostRequest(postAdapter, Request.Method.POST, sb.toString(), new TrendLikeResponseListener(postAdapter), new LoggingErrorListener(postAdapter), postId);
        request.setShouldCache(false);
        // The timeout is 20 s with one retry. With a backoff multiplier of 1.0, Volley doubles the
        // timeout, so the retry waits up to 40 s.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        queue.add(request);
    }


    /**
     * Caches the views of one item_post row; the bind code fills them and sets their listeners.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {
        public ImageView likeIcon;
        public ImageView commentButton;
        public TextView likesCount;
        public TextView caption;
        public ImageView postImage;
        public TextView trendText;
        public TextView commentCount;
        public LikeButton heartButton;
        public TextView location;
        public ImageView doubleClickImage;
        public TextView userName;
        public CircleImageView profileImage;
        public RelativeLayout trendLayout;


        public PostViewHolder(View itemView) {
            super(itemView);

            trendLayout=itemView.findViewById(R.id.loutTxtTrend);
            userName=itemView.findViewById(R.id.userName);
            trendText = itemView.findViewById(R.id.trendTxt);
            profileImage = itemView.findViewById(R.id.profile_image);
            location=itemView.findViewById(R.id.userLocation);
            doubleClickImage=itemView.findViewById(R.id.doubleClickPost);
            caption = itemView.findViewById(R.id.caption);
            likeIcon = itemView.findViewById(R.id.like_button);
            commentButton=itemView.findViewById(R.id.comment_button);
            likesCount = itemView.findViewById(R.id.likes_count);
            postImage = itemView.findViewById(R.id.userPost);
            heartButton=itemView.findViewById(R.id.heart_button);
            commentCount=itemView.findViewById(R.id.comment_count);

        }
    }

    /**
     * Holds the TemplateView into which a loaded native ad is placed.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public TemplateView adTemplate;

        public AdViewHolder(View itemView) {
            super(itemView);
            adTemplate = itemView.findViewById(R.id.my_template);
        }
    }
}
