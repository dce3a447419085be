/*
 * Stand-in for Facebook Audience Network's (6.x) AdOptionsView: the AdChoices icon of a native ad.
 * It draws nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    /**
     * Shows no AdChoices icon, unlike the SDK's view.
     */
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
