/*
 * Runs when the interstitial from FbInterstitialManager finishes after a chat send. It confirms
 * the send with a toast, closes the chat activity's progress dialog and reloads the messages
 * through ChatSendListener's activity.
 */
package app.callbacks;

import android.widget.Toast;

import app.ads.FbInterstitialManager;

public class InterstitialMessageSentCallback implements FbInterstitialManager.DismissCallback {
    public final ChatSendListener host;
    public InterstitialMessageSentCallback(ChatSendListener host) {
        this.host = host;
    }

    @Override
    public void onFinished() {
        Toast.makeText(this.host.activity.getApplicationContext(), "Message Sent", Toast.LENGTH_SHORT).show();
        this.host.activity.progressDialog.dismiss();
        this.host.activity.loadMessages();
    }
}
