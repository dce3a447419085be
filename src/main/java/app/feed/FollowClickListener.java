/*
 * Handles a tap on a follower row's Follow button. It swaps the row to its Following state at
 * once, then posts an add_follow request for that row's user through the shared Volley queue. The
 * buttons change before any reply arrives. Replies go to StatusResponseListener5 and failures to
 * LogErrorListener, both built for the same adapter.
 */
package app.feed;

import android.view.View;

import app.model.FollowerItem2;
import app.util.AppLog;

import com.tl.likeworld.Activities.SplashScrActivity;

/**
 * Sends a follow request when the user taps Follow.
 */
public class FollowClickListener implements View.OnClickListener {
    public final FollowersAdapter3 adapter;
    public final FollowersAdapter3.FollowerViewHolder holder;
    public final FollowerItem2 item;

    public FollowClickListener(FollowersAdapter3 adapter, FollowersAdapter3.FollowerViewHolder holder, FollowerItem2 item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The view swap is local only and comes before the network call, so the tap shows its
        // effect with no wait.
        holder.followButton.setVisibility(View.GONE);
        holder.followingButton.setVisibility(View.VISIBLE);
        String targetUserId = item.userId;
        String url = AppLog.buildUrl(new StringBuilder(), new String(SplashScrActivity.mainUrl()), "add_follow");

        OtherUserRequest request = new OtherUserRequest(adapter,
                com.android.volley.Request.Method.POST,
                url,
                new StatusResponseListener5(adapter),
                new LogErrorListener(adapter),
                targetUserId);

        // The first attempt waits 5000 ms and there is one retry. Volley adds timeout times
        // multiplier 1.0 on each retry, so the retry waits 10000 ms.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(5000, 1, 1.0F));
        com.android.volley.RequestQueue queue = app.net.VolleyHelper.getRequestQueue(adapter.activity);
        queue.add(request);
    }
}
