/*
 * Handles the chat-send reply by parsing status and message into ChatActivity's fields. On success
 * it shows an interstitial; otherwise it dismisses the progress dialog and shows a toast. The
 * session's ad status picks the ad network, and the chosen callback receives this listener.
 */
package app.callbacks;

import android.widget.Toast;

import app.ads.FbInterstitialManager;
import app.ads.GoogleInterstitialManager;

import com.android.volley.Response;

import com.tl.likeworld.Activities.ChatActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatSendListener implements Response.Listener {
    public final ChatActivity activity;

    public ChatSendListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String reply = (String) response;
        try {
            JSONObject jSONObject = new JSONObject(reply);
            activity.status = jSONObject.getString("status");
            activity. message = jSONObject.getString("message");
            // Status "1" does not dismiss the progress dialog here.
            if (activity.status.equals("1")) {
                // Ad status "0" selects the Google interstitial; any other value selects Facebook.
                if (activity.session.getAdStatus().equalsIgnoreCase("0")) {
                    GoogleInterstitialManager.getInstance().show(new GoogleMessageSentCallback(this)
                    );
                } else {
                    FbInterstitialManager.getInstance().show(new InterstitialMessageSentCallback(this));
                }
            } else if (activity.status.equals("3")) {
                // Status "3" shows the server's own message; every other status gets the fixed
                // "Message Not Sent" text.
                activity.progressDialog.dismiss();
                Toast.makeText(activity.getApplicationContext(), activity.message, Toast.LENGTH_SHORT).show();
            } else {
                activity.progressDialog.dismiss();
                Toast.makeText(activity.getApplicationContext(), "Message Not Sent", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Parse failures still dismiss the dialog so the screen does not stay blocked.
            activity.progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
