/*
 * Click handler that sends a withdraw request for a RewardItem's points to the add_withdraw_req
 * endpoint, with PaymentResponseListener handling the reply and EmptyErrorListener any error.
 */
package app.feed;

import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.tl.likeworld.Activities.SplashScrActivity;

import app.model.RewardItem;
import app.net.VolleyHelper;
import app.util.AppLog;

public class WithdrawClickListener implements View.OnClickListener {
    public final PaymentInfoAdapter adapter;
    public final RewardItem item;

    public WithdrawClickListener(PaymentInfoAdapter adapter, RewardItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The points value is read when the button is clicked, so it reflects the item as it is at
        // that moment.
        String points = item.points;
        RequestQueue queue = VolleyHelper.getRequestQueue(adapter.activity);
        String url = AppLog.buildUrl(new StringBuilder(), new String(SplashScrActivity.mainUrl()), "add_withdraw_req");
        Request request = new WithdrawRequest(adapter, Request.Method.POST, url,
                new PaymentResponseListener(adapter), new EmptyErrorListener(adapter), points);
        // With caching off, Volley neither answers from nor stores into its cache, so each click
        // goes to the network.
        request.setShouldCache(false);
        // 20 s timeout and no retry: the server may still be processing a timed-out withdraw, so
        // sending it again could withdraw twice.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0F));
        queue.add(request);
    }
}
