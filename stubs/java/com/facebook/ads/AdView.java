/*
 * Stand-in for Facebook Audience Network's (6.x) banner AdView. No ad ever fills: the view stays
 * empty, and as the app sets no listener on it, a load reports nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    /**
     * Does nothing; the SDK would request and show a banner.
     */
    public void loadAd() {
    }
}
