/*
 * Handles a tap on a follower row's follow button. The row's buttons swap at once, hiding follow
 * and showing following. A POST naming the row user's userId is then built as a UserActionRequest,
 * given a retry policy and queued on the owner activity's request queue. JsonStatusListener and
 * ErrorLogger receive the outcome. UnfollowClickListener2 does the reverse with "remove_follow".
 */
package app.feed;

import android.view.View;

import app.model.FollowerItem;
import app.net.VolleyHelper;
import app.util.AppLog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import com.tl.likeworld.Activities.SplashScrActivity;

public class FollowClickListener2 implements View.OnClickListener {

    public final FollowersAdapter owner;
    public final FollowersAdapter.FollowerViewHolder holder;
    public final FollowerItem user;

    public FollowClickListener2(FollowersAdapter owner, FollowersAdapter.FollowerViewHolder holder, FollowerItem user) {
        this.owner = owner;
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // The swap happens before the request is even queued, so the row shows the followed state
        // whatever the server answers.
        holder.followButton.setVisibility(View.GONE);
        holder.followingButton.setVisibility(View.VISIBLE);

        // Send "follow" request
        String userId = user.userId;

        // Posts to mainUrl followed by "add_follow", on the app's one shared request queue, with
        // socketTimeout 5000.
        String url = AppLog.buildUrl(new StringBuilder(), new String(SplashScrActivity.mainUrl()), "add_follow");

        // The userId comes from the FollowerItem this listener was built with, not from whatever
        // the holder shows at tap time.
        Request<String> postRequest = new UserActionRequest(owner, Request.Method.POST, url,
                new JsonStatusListener(owner),
                new ErrorLogger(owner),
                userId);

        int socketTimeout = 5000;
        // One retry with multiplier 1: Volley grows the timeout by itself times the multiplier, so
        // a first 5000 ms attempt is followed by a 10000 ms retry.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
        postRequest.setRetryPolicy(policy);
        VolleyHelper.getRequestQueue(owner.activity).add(postRequest);
    }
}
