/*
 * Closes the edit-profile screen when the Google interstitial, shown after a successful profile
 * update, is closed; it is the Google counterpart of ActivityCompleteCallback.
 */
package app.callbacks;

import app.ads.GoogleInterstitialManager;

public class ActivityFinishCallback implements GoogleInterstitialManager.ClosedCallback {
    public final EditProfileResponseListener owner;

    public ActivityFinishCallback(EditProfileResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClosed() {
        owner.activity.finish();
    }
}
