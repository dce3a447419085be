/*
 * Reveals a native ad slot once its ad arrives: the template view is made visible and then given
 * the loaded ad to render. The adapter argument is not kept.
 */
package app.feed;

import android.view.View;

import com.tl.likeworld.ads.TemplateView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final TemplateView adView;

    public AdLoadedListener(PostAdapter2 owner, TemplateView adView) {

        this.adView = adView;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        adView.setVisibility(View.VISIBLE);
        adView.setNativeAd(nativeAd);
    }
}
