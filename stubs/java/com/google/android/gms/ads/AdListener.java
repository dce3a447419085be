/*
 * Stand-in for Google Mobile Ads' (play-services-ads 19.x) AdListener: ad events, each empty
 * unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
