/*
 * Stand-in for Google Mobile Ads' legacy InterstitialAd (play-services-ads 19.x, removed in 20).
 * No ad ever fills: a load tells the AdListener onAdFailedToLoad(ERROR_CODE_NO_FILL), isLoaded()
 * stays false and show() does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loading;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always reports ERROR_CODE_NO_FILL instead of requesting an ad, clearing loading just before
     * the listener hears it.
     */
    public void loadAd(AdRequest adRequest) {
        loading = true;
        NoFill.report(adListener, new Runnable() {
            @Override
            public void run() {
                loading = false;
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return loading;
    }

    public void show() {
        Log.w("Ads", "The interstitial has not loaded.");
    }
}
