/*
 * Stand-in for Google Mobile Ads' (play-services-ads 19.x) banner AdView. No ad ever fills, so the
 * view stays empty; as the app sets no AdListener on it, a load reports nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Does nothing; the SDK would request a banner here.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
