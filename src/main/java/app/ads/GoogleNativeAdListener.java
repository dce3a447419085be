/*
 * Called by the ad SDK for each native ad loaded for a NativeAdLoader, and writes every result
 * back into that owner: the ad reference, the video callbacks and the visible view. Video
 * callbacks are attached only when the ad has video, and each load builds a new TemplateView from
 * owner.activity.
 */
package app.ads;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.tl.likeworld.ads.TemplateView;

/**
 * Keeps the loaded Google native ad in the owner's unifiedNativeAd and shows it in the owner's
 * container, in place of whatever the container held.
 */
public class GoogleNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final NativeAdLoader owner;

    public GoogleNativeAdListener(NativeAdLoader nativeAdLoader) {
        this.owner = nativeAdLoader;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        owner.unifiedNativeAd = unifiedNativeAd;

        VideoController videoController = unifiedNativeAd.getVideoController();
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(new GoogleNativeAdCallback(owner));
        }

        TemplateView adView = new TemplateView(owner.activity);
        adView.setNativeAd(unifiedNativeAd);
        // Clearing first means a second load replaces the earlier ad view rather than adding a
        // second one beside it.
        owner.container.removeAllViews();
        owner.container.addView(adView);
    }
}
