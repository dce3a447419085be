/*
 * Handles Google interstitial events for a GoogleInterstitialManager. A load failure triggers one
 * retry through owner.load(). Closing the ad runs the pending callback and then requests the next
 * ad.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public class GoogleInterstitialListener extends AdListener {
    public final GoogleInterstitialManager owner;

    public GoogleInterstitialListener(GoogleInterstitialManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("interstitialAd", "is onAdFailedToLoad");
        // The flag stays true until the manager's show() clears it, so failures after the retry
        // only log.
        if (!owner.loadAttempted) {
            owner.loadAttempted = true;
            owner.load();
            Log.e("interstitialAd", "false one time load");
        } else {
            Log.e("interstitialAd", "true no more load");
        }
    }

    @Override
    public void onAdLoaded() {
        Log.e("interstitialAd", "is onAdLoaded");
    }

    @Override
    public void onAdClosed() {
        Log.e("interstitialAd", "is onAdClosed");
        if (owner.callback != null) owner.callback.onClosed();
        owner.load();
    }
}
