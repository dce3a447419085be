/*
 * Runs once the interstitial shown after a chat send is dismissed, and reaches the activity
 * through the ChatSendListener host. The activity's dialog and message list are touched only after
 * the ad is gone, never while it is on screen.
 */
package app.callbacks;

import android.widget.Toast;

import app.ads.GoogleInterstitialManager;

/**
 * Runs after the interstitial closes: confirms the send, closes the dialog, then reloads messages.
 */
public class GoogleMessageSentCallback implements GoogleInterstitialManager.ClosedCallback {
    public final ChatSendListener host;
    public GoogleMessageSentCallback(ChatSendListener host) {
        this.host = host;
    }

    @Override
    public void onClosed() {
        Toast.makeText(this.host.activity.getApplicationContext(), "Message Sent", Toast.LENGTH_SHORT).show();
        // The dialog must still be non-null when the ad closes.
        this.host.activity.progressDialog.dismiss();
        this.host.activity.loadMessages();
    }
}
