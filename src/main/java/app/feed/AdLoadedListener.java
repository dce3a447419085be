package app.feed;

import android.view.View;

import com.tl.likeworld.ads.TemplateView;

import y3.k_2;

/**
 * Keeps the template view hidden until a native ad arrives, then reveals it and hands it the ad.
 */
public class AdLoadedListener implements k_2.a {
    public final TemplateView adView;

    public AdLoadedListener(PostAdapter2 owner, TemplateView adView) {

        this.adView = adView;
    }

    @Override
    public void d(k_2 nativeAd) {
        adView.setVisibility(View.VISIBLE);
        adView.setNativeAd(nativeAd);
    }
}
