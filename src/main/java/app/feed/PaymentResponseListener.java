/*
 * Handles the server's reply to a withdraw request. Status "1" shows an interstitial from the
 * network named by the adapter's session, and its callback carries the withdraw flow on. The
 * server's message is toasted whatever the status, and an unreadable reply gives a fixed toast
 * instead.
 */
package app.feed;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.FbInterstitialManager;
import app.ads.GoogleInterstitialManager;
import com.android.volley.Response;

public class PaymentResponseListener implements Response.Listener<String> {
    public final PaymentInfoAdapter adapter;

    @Override
    public void onResponse(String response) {
        try {
            // A fixed three-character sequence is removed from the reply first, since JSONObject
            // rejects text that begins with it.
            JSONObject mainObject = new JSONObject(response.toString().replace("\u00ef\u00bb\u00bf", ""));
            String message = mainObject.getString("message");
            String status = mainObject.getString("status");
            if (status.equalsIgnoreCase("1")) {
                if (adapter.session.getAdStatus().equalsIgnoreCase("0")) {
                    GoogleInterstitialManager.getInstance().show(new WithdrawDialogCallback(PaymentResponseListener.this));
                } else {
                    FbInterstitialManager.getInstance().show(new WithdrawConfirmListener(PaymentResponseListener.this));
                }
            }

            // The toast appears as soon as the ad is requested, not after it closes.
            Toast.makeText(adapter.activity, message, Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(adapter.activity, "Could not read the withdraw reply", Toast.LENGTH_LONG).show();
        }
    }

    public PaymentResponseListener(PaymentInfoAdapter adapter) {
        this.adapter=adapter;
    }
}
