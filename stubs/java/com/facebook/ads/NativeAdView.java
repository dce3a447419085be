/*
 * Stand-in for Facebook Audience Network's (6.x) NativeAdView: renders a loaded native ad with
 * the SDK's template. Ads never fill here, so what it renders is an empty frame.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    private NativeAdView() {
    }

    /**
     * Returns an empty frame, not the SDK's rendered ad.
     */
    public static View render(Context context, NativeAd nativeAd) {
        return new NativeAdLayout(context);
    }
}
