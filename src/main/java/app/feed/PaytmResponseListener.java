/*
 * Parses the JSON reply to the withdraw request that InfoAdapter sends. On success it shows an
 * interstitial through the Google or the Facebook manager, as the session's ad status selects. It
 * always toasts either the server message or a read-error message. The session and context come
 * from the InfoAdapter host, and the listener hands itself to the ad callbacks.
 */
package app.feed;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.FbInterstitialManager;
import app.ads.GoogleInterstitialManager;

/**
 * Handles the Paytm request reply for InfoAdapter. Status "1" shows an interstitial, and the server message
 * is toasted.
 */
public class PaytmResponseListener implements Response.Listener<String> {
    public final InfoAdapter host;

    public PaytmResponseListener(InfoAdapter host) {
        this.host = host;

    }

    @Override
    public void onResponse(String response) {

        JSONObject json = null;

        try {
            // Removes a UTF-8 byte-order mark read as three characters, which JSONObject would
            // reject as leading text.
            String body = response.toString().replace("\u00ef\u00bb\u00bf", "");
            json = new JSONObject(body);
            // A missing "message" or "status" throws, and then neither the ad nor the message is
            // shown, only an error toast.
            String message = json.getString("message");
            // Only a status of "1" counts as success. Any other status skips the ad but still
            // shows the message.
            if (json.getString("status").equalsIgnoreCase("1")) {
                if (host.session.getAdStatus().equalsIgnoreCase("0")) {
                    // The callback receives this listener, through which it can reach host.
                    GoogleInterstitialManager.getInstance().show(new WithdrawConfirmListener2(this));
                } else {
                    // Any ad status other than "0" uses the Facebook manager with a different
                    // callback class.
                    FbInterstitialManager.getInstance().show(new WithdrawDialogListener(this));
                }
            }
            // Shown for any status once parsing succeeds.
            Toast.makeText(host.context, message, Toast.LENGTH_LONG).show();

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(host.context, "Could not read the withdraw reply", Toast.LENGTH_LONG).show();
        }
    }

}
