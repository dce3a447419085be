/*
 * Volley listener for the post upload's raw NetworkResponse. It parses the body as JSON, then logs
 * and toasts the message whatever the status is. On status "1" it shows an interstitial chosen by
 * the stored ad status, and finishes the activity from that ad's close callback.
 */
package ui;

import android.util.Log;
import android.widget.Toast;

import app.ads.FbInterstitialManager;
import app.ads.GoogleInterstitialManager;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import com.tl.likeworld.Activities.ResultActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the post upload: the message is shown, and on status "1" the screen closes once the
 * interstitial is gone.
 */
public class UploadResponseListener implements Response.Listener<NetworkResponse> {
    public final ResultActivity activity;

    public UploadResponseListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(NetworkResponse networkResponse) {
        // Decoded with the platform's default charset. A body that is not a JSON object with both
        // status and message throws a JSONException, which is only printed.
        String json = new String(networkResponse.data);

        try {
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.getString("status");
            String message = jsonObject.getString("message");
            Log.e("ResultActivity", "onResponse:---- "+message);
            Toast.makeText(activity, "" + message, Toast.LENGTH_LONG).show();
            if (status.equalsIgnoreCase("1")) {
                // adsStatus "0" picks Google. Any other value, including "" when nothing is
                // stored, picks Facebook.
                if (activity.session.getAdStatus().equalsIgnoreCase("0")) {
                    GoogleInterstitialManager.getInstance().show(new GoogleInterstitialManager.ClosedCallback() {
                        @Override
                        public void onClosed() {
                            // The screen closes only from this callback; if the ad manager never
                            // calls back, the activity stays open.
                            activity.finish();
                        }
                    });
                } else {
                    FbInterstitialManager.getInstance().show(new FbInterstitialManager.DismissCallback() {
                        @Override
                        public void onFinished() {
                            activity.finish();
                        }
                    });
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
