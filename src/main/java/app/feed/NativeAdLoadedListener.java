/*
 * Shows a loaded native ad in a TemplateView for PostFeedAdapter rows; the adapter argument is not
 * kept.
 */
package app.feed;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.tl.likeworld.ads.TemplateView;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final TemplateView adView;

    public NativeAdLoadedListener(PostFeedAdapter adapter, TemplateView adView) {
        // Only the target view is stored, and it receives whichever ad the loader returns.
        this.adView = adView;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        adView.setVisibility(View.VISIBLE);
        adView.setNativeAd(unifiedNativeAd);
    }
}
