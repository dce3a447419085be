package app.feed;

import android.view.View;

import app.model.RewardItem;
import app.util.AppLog;

import com.tl.likeworld.Activities.SplashScrActivity;

/**
 * Sends a Paytm request for the reward when clicked.
 */
public class PaytmRequestClickListener implements View.OnClickListener {
    public final InfoAdapter adapter;
    public final RewardItem reward;

    public PaytmRequestClickListener(InfoAdapter adapter, RewardItem reward) {
        this.adapter = adapter;
        this.reward = reward;
    }

    @Override
    public void onClick(View view) {
        // reward.points is sent as the points value. Each click builds and queues a new request,
        // so repeated taps send repeated requests.
        String rewardPoints = reward.points;

        com.android.volley.RequestQueue queue = app.net.VolleyHelper.getRequestQueue(adapter.context);
        // Endpoint is mainUrl() with "add_paytm_req" appended.
        String url = AppLog.buildUrl(new StringBuilder(), new String(SplashScrActivity.mainUrl()), "add_paytm_req");

        PointsRequest request = new PointsRequest(adapter,
                com.android.volley.Request.Method.POST,
                url,
                new PaytmResponseListener(adapter),
                new NoOpErrorListener(adapter),
                rewardPoints);

        request.setShouldCache(false);
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(20000, 0, 1.0F));
        queue.add(request);
    }
}
