/*
 * Handles Audience Network interstitial events for an FbInterstitialManager by reading and writing
 * its public fields directly. On dismissal it runs the pending callback and requests a new ad. On
 * a load error it retries once, and the retry is re-armed only when the manager's show() clears
 * loadAttempted.
 */
package app.ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class FbInterstitialListener implements InterstitialAdListener {
    public final FbInterstitialManager owner;

    public FbInterstitialListener(FbInterstitialManager owner) {
        this.owner = owner;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
        Log.e("FbInterAds", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        if (owner.callback != null){
            // The callback runs before the next load is requested, so the caller continues even if
            // that reload later fails.
            owner.callback.onFinished();
        }
        // Reloading after each dismissal keeps an ad ready for the next show();
        // owner.interstitialAd must already be set for this to work.
        owner.interstitialAd.loadAd();
        Log.e("FbInterAds", "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        if (!owner.loadAttempted) {
            owner.loadAttempted = true;
            owner.interstitialAd.loadAd();
            Log.e("interstitialAd", "false one time load");
        } else {
            Log.e("interstitialAd", "true no more load");
        }
        Log.e("FbInterAds", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        Log.d("FbInterAds", "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
        Log.d("FbInterAds", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        Log.d("FbInterAds", "Interstitial ad impression logged!");
    }
}
