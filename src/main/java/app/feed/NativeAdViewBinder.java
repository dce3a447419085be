/*
 * Native ad load listener that makes the given TemplateView visible and hands it the loaded ad;
 * the PostAdapter4 argument is not kept.
 */
package app.feed;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.tl.likeworld.ads.TemplateView;

/**
 * Helper class: Binds a UnifiedNativeAd to a TemplateView
 */
public class NativeAdViewBinder implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final TemplateView adView;

    public NativeAdViewBinder(PostAdapter4 postAdapter4, TemplateView adView) {
        this.adView = adView;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Visibility is changed only here, when an ad has loaded.
        adView.setVisibility(View.VISIBLE);
        adView.setNativeAd(nativeAd);
    }
}
