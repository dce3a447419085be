/*
 * Shows a loaded native ad in the TemplateView of a FollowersAdapter2 ad row; the adapter argument
 * is not kept.
 */
package app.feed;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.tl.likeworld.ads.TemplateView;

public class TemplateNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final TemplateView adView;

    public TemplateNativeAdListener(FollowersAdapter2 adapter, TemplateView adView) {
        // Only the target view is stored, for use when the ad arrives.
        this.adView = adView;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        adView.setVisibility(View.VISIBLE);
        adView.setNativeAd(unifiedNativeAd);
    }
}
