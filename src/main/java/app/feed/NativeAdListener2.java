/*
 * Shows a loaded Google unified native ad in the TemplateView of a feed ad row; the adapter
 * argument is not kept.
 */
package app.feed;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.tl.likeworld.ads.TemplateView;

public class NativeAdListener2 implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final TemplateView templateView;

    public NativeAdListener2(FeedAdapter feedAdapter, TemplateView templateView) {
        this.templateView = templateView;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // The view is made visible before the ad is attached.
        templateView.setVisibility(View.VISIBLE);
        templateView.setNativeAd(ad);
    }
}
