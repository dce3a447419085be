/*
 * Shows trending posts in a RecyclerView. Each row is inflated from item_post and filled in
 * onBindViewHolder with the poster's image, name, place, caption, counts, like icon and a rank
 * badge for the top ten. Row clicks go to listener objects that receive this adapter and the row's
 * post, and those listeners read the adapter's activity, session and posts. sendLike first updates
 * the matching posts in the shared list and then sends the like to the server through Volley, so
 * the local count changes before the server answers.
 */
package app.feed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.TrendPost;
import app.net.VolleyHelper;
import app.session.SessionManager;
import app.text.NameFormatter;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.like.LikeButton;
import com.tl.likeworld.Activities.SplashScrActivity;
import com.tl.likeworld.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PostsAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this default with the caller's list, so sendLike edits the same
     * list object the caller holds.
     */
    public List<TrendPost> posts = new ArrayList<>();
    public Activity activity;
    public boolean likeInProgress = false;
    /**
     * Stays null until onCreateViewHolder runs; the listeners and AddLikeRequest read user data
     * from it.
     */
    public SessionManager session;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post, parent, false);
        PostViewHolder vh = new PostViewHolder(view);
        // Created here so the session exists before any row can be clicked.
        session =  new SessionManager(activity);
        return vh;
    }

    public class PostViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView profileImage;
        public TextView nameText, locationText, likesCount, captionText, commentCount, trendText;
        public ImageView commentButton, postImage, likeImage, doubleClickImage;
        public LikeButton heartButton;
        public RelativeLayout trendLayout;

        public PostViewHolder(View v) {
            super(v);
            trendLayout = v.findViewById(R.id.loutTxtTrend);
            nameText = v.findViewById(R.id.userName);
            trendText = v.findViewById(R.id.trendTxt);
            profileImage = v.findViewById(R.id.profile_image);
            locationText = v.findViewById(R.id.userLocation);
            doubleClickImage = v.findViewById(R.id.doubleClickPost);
            captionText = v.findViewById(R.id.caption);
            likeImage = v.findViewById(R.id.like_button);
            commentButton = v.findViewById(R.id.comment_button);
            likesCount = v.findViewById(R.id.likes_count);
            postImage = v.findViewById(R.id.userPost);
            heartButton =  v.findViewById(R.id.heart_button);
            commentCount = v.findViewById(R.id.comment_count);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast holds because onCreateViewHolder only returns PostViewHolder.
        PostViewHolder postHolder = (PostViewHolder) holder;
        TrendPost post = posts.get(position);

        Log.e("TAG********", "onBindViewHolder: "+position );

        // The first ten posts carry a trend rank badge
        int newPos = ++position;
        // position is 0-based, so the pre-increment gives a 1-based rank: position 0 shows "#1",
        // position 9 shows "#10", and position 10 becomes rank 11 and hides the badge.
        if(newPos <= 10){
            postHolder.trendLayout.setVisibility(View.VISIBLE);
            postHolder.trendText.setText("#" +newPos );
            Log.e("TAG--------", "onBindViewHolder: "+newPos );
        }
        else {
            // GONE rather than INVISIBLE, so rows past the tenth leave no empty space where the
            // badge would be.
            postHolder.trendLayout.setVisibility(View.GONE);
        }

        Glide.with(activity).load(post.profileImg).placeholder(R.drawable.profile_ic).into(postHolder.profileImage);
        String caption = NameFormatter.format(post.description);

        postHolder.captionText.setText(caption);
        Log.e("TAG----", "onBindViewHolder: "+caption );
        // Joined with a comma and a space; a null city or country appears as the text "null".
        postHolder.locationText.setText(post.city + ", " + post.country);
        postHolder.nameText.setText(post.userName);


        postHolder.nameText.setOnClickListener(new ProfileClickListener4(this, post));

        // likes and commentCount are Strings, so setText shows them as text; an int here would be
        // taken as a resource id instead.
        postHolder.likesCount.setText(post.likes);
        postHolder.commentCount.setText(post.commentCount);

        postHolder.commentButton.setOnClickListener(new CommentClickListener(this, post));

        // A new Handler and reset task are made on every bind. The Handler's no-argument
        // constructor binds it to the calling thread's looper, which is the main thread during
        // binding.
        Handler handler=new Handler();
        Runnable resetLiking=new ResetLikingFlagTask(this);


        // The image listener receives the Handler and the reset task along with the post and the
        // row.
        postHolder.postImage.setOnClickListener(new LikeToggleClickListener(this, post, postHolder, handler, resetLiking));

                // Any likedState other than "0" shows the liked icon, so the "1" written by
                // sendLike shows as liked when the row is next bound.
                if(post.likedState.equalsIgnoreCase("0")) {
                    Log.e("TAG-----unlike--", "onBindViewHolder: "+post.likedState);
                    postHolder.likeImage.setBackgroundResource(R.drawable.unlike_8);
                }
                else {
                    Log.e("TAG-----like--", "onBindViewHolder: "+post.likedState);
                    postHolder.likeImage.setBackgroundResource(R.drawable.like_17);
                }

        postHolder.likeImage.setOnClickListener(new LikeOnlyClickListener(this, post, postHolder));

        // Glide shows load_post until the post image has loaded.
        Glide.with(activity).load(post.img).placeholder(R.drawable.load_post).into(postHolder.postImage);
        postHolder.heartButton.setOnLikeListener(new LikeToastListener4(this));

    }


    @Override
    public int getItemCount() {
        return posts.size();
    }
    /**
     * Every position reports its own view type, so RecyclerView reuses a row only for that same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public PostsAdapter(Activity activity, List<TrendPost> posts) {
        this.activity = activity;
        this.posts = posts;
    }


    /**
     * Static and takes the adapter explicitly. It marks each post whose id equals postId as liked,
     * then queues one POST to the add_post_like endpoint.
     */
    public static void sendLike(PostsAdapter host, String postId) {
        // The post keeps its like, so its row shows the new count and icon when bound again.
        for (TrendPost post : host.posts) {
            // The loop has no break, so every entry with this id is updated.
            if (post.postId.equals(postId)) {
                // likes holds a numeric string: "41" becomes "42". A non-numeric value makes
                // parseInt throw NumberFormatException before any request is queued.
                post.likes = String.valueOf(Integer.parseInt(post.likes) + 1);
                post.likedState = "1";
            }
        }
        RequestQueue requestQueue = VolleyHelper.getRequestQueue(host.activity);

        // The path is appended directly, so the base returned by mainUrl must already end with its
        // separator.
        String url = new String(SplashScrActivity.mainUrl()) + "add_post_like";
        // ImageStatusListener gets the reply and ErrorResponseListener2 gets failures, both with
        // this adapter; the local count has already been raised whichever one runs.
        StringRequest stringRequest = new AddLikeRequest(host, Request.Method.POST, url, new ImageStatusListener(host), new ErrorResponseListener2(host), postId);
        stringRequest.setShouldCache(false);
        // The first attempt times out at 20000 ms. Volley allows one retry, and with a multiplier
        // of 1.0 it adds 20000 × 1.0 to the timeout, so the retry waits 40000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                1,
                1.0f));
        // The queue sends the request asynchronously, so sendLike returns before any reply
        // arrives.
        requestQueue.add(stringRequest);
    }


}
