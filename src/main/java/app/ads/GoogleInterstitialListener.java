package app.ads;

import android.util.Log;

public class GoogleInterstitialListener extends w3.c_2 {
    public final GoogleInterstitialManager owner;

    public GoogleInterstitialListener(GoogleInterstitialManager owner) {
        this.owner = owner;
    }

    @Override
    public void r(int errorCode) {
        Log.e("interstitialAd", "is onAdFailedToLoad");
        // Only one retry is made after a failure. GoogleInterstitialManager.show resets
        // loadAttempted.
        if (!owner.loadAttempted) {
            owner.loadAttempted = true;
            owner.load();
            Log.e("interstitialAd", "false one time load");
        } else {
            Log.e("interstitialAd", "true no more load");
        }
    }

    @Override
    public void C() {
        Log.e("interstitialAd", "is onAdLoaded");
    }

    @Override
    public void m() {
        Log.e("interstitialAd", "is onAdClosed");
        if (owner.callback != null) owner.callback.onClosed();
        // Reloads after closing so that the next show has an ad ready.
        owner.load();
    }
}
