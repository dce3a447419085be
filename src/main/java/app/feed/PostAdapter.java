/*
 * Binds feed posts to rows: caption, place, poster name and avatar, image, like and comment
 * counts, and a like icon chosen by likedState. Name and comment taps first show an interstitial
 * from the network the session names and act only in its callback. Image, like-button and heart
 * taps go to separate listeners given this adapter. addPostLike raises a post's local count, marks
 * it liked and sends the like to the server. The session these taps read is created in
 * onCreateViewHolder, which runs before a holder is bound.
 */
package app.feed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.like.LikeButton;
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
import app.model.PostItem;
import app.net.VolleyHelper;
import app.session.SessionManager;
import app.text.NameFormatter;
import app.util.AppLog;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class PostAdapter extends RecyclerView.Adapter<PostAdapter.PostViewHolder> {

    public Activity activity;
    /**
     * The constructor replaces this list with the caller's own, kept by reference, so addPostLike
     * changes the caller's data too.
     */
    public List<PostItem> posts = new ArrayList<>();
    public SessionManager session;

    public boolean clickLocked = false;

    public PostAdapter(Activity activity, List<PostItem> posts) {
        this.activity = activity;
        this.posts = posts;
    }

    @Override
    public int getItemCount() {
        return posts.size(); // Return the size of your dataset
    }




    @Override
    public void onBindViewHolder(@NonNull PostViewHolder holder, int position) {
        // currentPost is captured by the anonymous listeners below, so each tap acts on the post
        // bound at that time, and rebinding installs new listeners.
        PostItem currentPost = posts.get(position);

        String caption = NameFormatter.format(currentPost.description);
        holder.caption.setText(caption);
        // Example: city "Paris" and country "France" show as "Paris, France"; a null part shows as
        // the word null.
        holder.location.setText(currentPost.city + ", " + currentPost.country);
        holder.userName.setText(currentPost.userName);

        holder.userName.setOnClickListener(new View.OnClickListener() {
            @
                    Override
            public void onClick(View view) {

                // Ad network "0" selects the Google interstitial and any other value selects the
                // Facebook one. getAdStatus must not return null here.
                if (session.getAdStatus().equalsIgnoreCase("0")) {
                    GoogleInterstitialManager.getInstance().show(new GoogleInterstitialManager.ClosedCallback() {
                        @Override
                        public void onClosed() {
                            // The signed-in user's own post switches MainActivity's static pager
                            // to page index 4 instead of opening a profile; ids compare ignoring
                            // letter case.
                            if (session.getUserId().equalsIgnoreCase(currentPost.userId)) {
                                MainActivity.viewPager.setCurrentItem(4);
                            } else {
                                Intent startIntent = new Intent(activity, ProfileActivity.class);
                                startIntent.putExtra("userId", currentPost.userId);
                                startIntent.putExtra("userName", currentPost.userName);
                                activity.startActivity(startIntent);
                            }
                        }
                    });
                } else {
                    // The Facebook branch repeats the Google one with a different callback type,
                    // so a change to either action belongs in both.
                    FbInterstitialManager.getInstance().show(new FbInterstitialManager.DismissCallback() {
                        @Override
                        public void onFinished() {
                            if (session.getUserId().equalsIgnoreCase(currentPost.userId)) {
                                MainActivity.viewPager.setCurrentItem(4);
                            } else {
                                Intent startIntent = new Intent(activity, ProfileActivity.class);
                                startIntent.putExtra("userId", currentPost.userId);
                                startIntent.putExtra("userName", currentPost.userName);
                                activity.startActivity(startIntent);
                            }
                        }
                    });
                }


            }
        });


        // Glide shows profile_ic until the photo loads, and loading into a recycled view replaces
        // the request it held.
        Glide.with(activity)
                .load(currentPost.profilePhoto)
                .placeholder(R.drawable.profile_ic)
                .into(holder.avatar);
        // Both counts are strings and are shown unchanged.
        holder.likesCount.setText(currentPost.likes);
        holder.commentCount.setText(currentPost.commentCount);
        holder.commentButton.setOnClickListener(new View.OnClickListener() {
            @
                    Override
            public void onClick(View view) {
                // Same network choice as the name tap; only the action inside the callback
                // differs.
                if (session.getAdStatus().equalsIgnoreCase("0")) {
                    GoogleInterstitialManager.getInstance().show(new GoogleInterstitialManager.ClosedCallback() {
                        @Override
                        public void onClosed() {
                            Intent startIntent = new Intent(activity, CommentActivity.class);
                            startIntent.putExtra("postId", currentPost.postId);
                            activity.startActivity(startIntent);
                        }
                    });
                } else {
                    FbInterstitialManager.getInstance().show(new FbInterstitialManager.DismissCallback() {
                        @Override
                        public void onFinished() {
                            Intent startIntent = new Intent(activity, CommentActivity.class);
                            startIntent.putExtra("postId", currentPost.postId);
                            activity.startActivity(startIntent);
                        }
                    });
                }


            }
        });
        // A new Handler on the binding thread, normally the main thread, and a new reset runnable
        // are made for every bind and passed only to this row's image listener.
        Handler handler = new Handler();
        Runnable resetFlag = new ResetFlagRunnable(this);



        holder.postImage.setOnClickListener(new LikeClickListener(this, currentPost, holder, handler, resetFlag));
        // Both branches set the icon because a recycled holder still shows the one from its
        // previous post.
        if (currentPost.likedState.equalsIgnoreCase("0")) {
            AppLog.appendAndLog(AppLog.message("onBindViewHolder: "), currentPost.likedState, "TAG-----unlike--");
            holder.likeButton.setBackgroundResource(R.drawable.unlike_8);

        } else {
            AppLog.appendAndLog(AppLog.message("onBindViewHolder: "), currentPost.likedState, "TAG-----like--");
            holder.likeButton.setBackgroundResource(R.drawable.like_17);
        }

        // The like button gets a listener holding this position's post and holder.
        holder.likeButton.setOnClickListener(new LikeCountClickListener(this, currentPost, holder));
        Glide.with(activity)
                .load(currentPost.image)
                .placeholder(R.drawable.load_post)
                .into(holder.postImage);
        // The heart button's listener is given only the adapter, so its behaviour does not depend
        // on the bound post.
        holder.heartButton.setOnLikeListener(new LikeToastListener(this));
    }


    // Sends the like of a post to the server
    public static void addPostLike(PostAdapter adapter, String postId) {
        // The post keeps its like, so its row shows the new count and icon when bound again.
        for (PostItem post : adapter.posts) {
            // Every post with a matching id is updated, so duplicate entries each gain one.
            // Example: likes "7" becomes "8" and likedState becomes "1".
            if (post.postId.equals(postId)) {
                // parseInt throws NumberFormatException if likes is empty or not a number, before
                // any request is queued.
                post.likes = String.valueOf(Integer.parseInt(post.likes) + 1);
                post.likedState = "1";
            }
        }
        RequestQueue rq = VolleyHelper.getRequestQueue(adapter.activity);
        // The "add_post_like" endpoint name is joined to the base address from
        // SplashScrActivity.mainUrl.
        String url = AppLog.buildUrl(new StringBuilder(), new String(SplashScrActivity.mainUrl()), "add_post_like");
        // PostKeyRequest carries the post id; replies go to ImageUrlResponseListener and failures
        // to ResponseErrorListener, each given this adapter.
        Request<String> req = new PostKeyRequest(adapter, Request.Method.POST, url,
                new ImageUrlResponseListener(adapter), new ResponseErrorListener(adapter), postId);
        // Replies are not stored in Volley's cache.
        req.setShouldCache(false);
        // The first attempt waits 20 s. With one retry and a backoff multiplier of 1, Volley
        // doubles the timeout, so the retry waits 40 s before the error listener runs.
        req.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1F));
        rq.add(req);
    }




    @NonNull
    @Override
    public PostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemview = AppLog.inflate(parent, R.layout.item_post, parent, false);
        PostViewHolder v= new PostViewHolder(itemview);
        // session is only assigned here. The click listeners set during binding read it,
        // and each new holder replaces the instance.
        session = new SessionManager(activity);

        return v;
    }

    // ViewHolder class for items in the RecyclerView
    public class PostViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView avatar;
        public TextView userName, location, caption;
        public ImageView doubleTapImage;
        public ImageView postImage, commentButton,likeButton;

        public LikeButton heartButton;
        public TextView likesCount,commentCount;


        /**
         * Each view is looked up once per holder from the item_post layout that onCreateViewHolder
         * inflates.
         */
        public PostViewHolder(@NonNull View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.profile_image);
            userName = itemView.findViewById(R.id.userName);
            location = itemView.findViewById(R.id.userLocation);
            doubleTapImage = itemView.findViewById(R.id.doubleClickPost);
            caption = itemView.findViewById(R.id.caption);
            likeButton= itemView.findViewById(R.id.like_button);
            commentButton = itemView.findViewById(R.id.comment_button);
            likesCount = itemView.findViewById(R.id.likes_count);
            postImage = itemView.findViewById(R.id.userPost);
            heartButton = itemView.findViewById(R.id.heart_button);
            commentCount = itemView.findViewById(R.id.comment_count);

        }
    }



}
