package app.feed;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.FbInterstitialManager;
import app.ads.GoogleInterstitialManager;

/**
 * Handles a like reply for InfoAdapter. Status "1" shows an interstitial, and the server message
 * is toasted.
 */
public class LikeResponseListener implements Response.Listener<String> {
    public final InfoAdapter host;

    public LikeResponseListener(InfoAdapter host) {
        this.host = host;

    }

    @Override
    public void onResponse(String response) {

        JSONObject jObjError = null;

        try {
            // Removes a UTF-8 byte-order mark read as three characters, which JSONObject would
            // reject as leading text.
            String o = response.toString().replace("\u00ef\u00bb\u00bf", "");
            jObjError = new JSONObject(o);
            // A missing "message" or "status" throws, and then neither the ad nor the message is
            // shown, only an error toast.
            String messag = jObjError.getString("message");
            if (jObjError.getString("status").equalsIgnoreCase("1")) {
                if (host.session.getAdStatus().equalsIgnoreCase("0")) {
                    GoogleInterstitialManager.getInstance().show(new WithdrawConfirmListener2(this));
                } else {
                    FbInterstitialManager.getInstance().show(new WithdrawDialogListener(this));
                }
            }
            // Shown for any status once parsing succeeds.
            Toast.makeText(host.context, messag, Toast.LENGTH_LONG).show();

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(host.context, "Could not read the withdraw reply", Toast.LENGTH_LONG).show();
        }
    }

}
