/*
 * Closes the edit-profile screen once the Facebook interstitial, shown after a successful profile
 * update, reports that it has finished.
 */
package app.callbacks;

import app.ads.FbInterstitialManager;

public class ActivityCompleteCallback implements FbInterstitialManager.DismissCallback {
    public final EditProfileResponseListener owner;

    public ActivityCompleteCallback(EditProfileResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished() {
        owner.activity.finish();
    }
}
