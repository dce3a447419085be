/*
 * Handles a completed profile upload by parsing status and message from the raw response bytes and
 * showing the message as a toast. On status "1" it shows an interstitial whose callback finishes
 * the activity. The session's ad status picks Google ("0") or Facebook (any other value).
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import app.ads.FbInterstitialManager;
import app.ads.GoogleInterstitialManager;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import com.tl.likeworld.Activities.EditProfileActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class EditProfileResponseListener implements Response.Listener {
    public final EditProfileActivity activity;

    public EditProfileResponseListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast needs the multipart request to deliver a NetworkResponse rather than a String.
        NetworkResponse networkResponse = (NetworkResponse) response;

        String json = new String(networkResponse.data);

        try {
            JSONObject jsonObject = new JSONObject(json);
            String rStatus = jsonObject.getString("status");
            String rMessage = jsonObject.getString("message");
            Log.e("SampleActivity", "onResponse:---- "+rMessage);
            // The message is shown for every status, not only for success.
            Toast.makeText(activity, "" + rMessage, Toast.LENGTH_LONG).show();
            if (rStatus.equalsIgnoreCase("1")) {
                if (activity.session.getAdStatus().equalsIgnoreCase("0")) {

                    // On any status other than "1" no ad is shown and the activity stays open.
                    GoogleInterstitialManager.getInstance().show(new ActivityFinishCallback(this));
                } else {
                    FbInterstitialManager.getInstance().show(new ActivityCompleteCallback(this));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
