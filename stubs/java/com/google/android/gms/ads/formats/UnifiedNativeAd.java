/*
 * Stand-in for Google Mobile Ads' (play-services-ads 19.x) formats.UnifiedNativeAd: a loaded
 * native ad's assets. Loads never fill in the stand-in, so no instance is ever made.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

public abstract class UnifiedNativeAd {
    public abstract String getHeadline();

    public abstract VideoController getVideoController();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
