/*
 * Undoes a follow: hides the row's Following button, shows Follow, and posts a remove_follow
 * request for the row's user through the shared Volley queue. The buttons change before any reply
 * arrives. Replies go to StatusResponseListener6 and failures to LogErrorListener2, both built for
 * the same adapter.
 */
package app.feed;

import android.view.View;

import app.model.FollowerItem2;
import app.util.AppLog;

import com.tl.likeworld.Activities.SplashScrActivity;

public class UnfollowClickListener implements View.OnClickListener {
    public final FollowersAdapter3 adapter;
    public final FollowersAdapter3.FollowerViewHolder holder;
    public final FollowerItem2 item;

    public UnfollowClickListener(FollowersAdapter3 adapter, FollowersAdapter3.FollowerViewHolder holder, FollowerItem2 item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The view swap is the reverse of the one in FollowClickListener, so the two listeners
        // toggle the same pair of buttons.
        holder.followingButton.setVisibility(View.GONE);
        holder.followButton.setVisibility(View.VISIBLE);
        String userId = item.userId;

        String url = AppLog.buildUrl(new StringBuilder(), new String(SplashScrActivity.mainUrl()), "remove_follow");

        OtherUserLogRequest request = new OtherUserLogRequest(adapter,
                com.android.volley.Request.Method.POST,
                url,
                new StatusResponseListener6(adapter),
                new LogErrorListener2(adapter),
                userId);

        // The first attempt waits 5000 ms with one retry. Volley adds timeout times multiplier
        // 1.0, so the retry waits 10000 ms.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(5000, 1, 1.0F));
        com.android.volley.RequestQueue requestQueue = app.net.VolleyHelper.getRequestQueue(adapter.activity);
        requestQueue.add(request);

    }
}
