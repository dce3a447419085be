/*
 * Renders one Audience Network native ad into a NativeAdAdapter row. NativeAdAdapter creates one
 * listener per bind, tying the requested ad to that row's view holder. onAdLoaded replaces the
 * holder's content with an SDK-rendered view 250 dp tall and marks the holder loaded. Errors only
 * log, so the row is left as it was.
 */
package app.ads;

import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

public class FbNativeAdRenderListener implements NativeAdListener {
    public final NativeAdAdapter adapter;
    public final NativeAd nativeAd;
    public final NativeAdAdapter.AdViewHolder holder;

    public FbNativeAdRenderListener(NativeAdAdapter adapter, NativeAd nativeAd, NativeAdAdapter.AdViewHolder holder) {
        this.adapter = adapter;
        this.nativeAd = nativeAd;
        this.holder = holder;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("FacebookNativeAd: ", "Native ad finished downloading all assets.");
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Native ad failed to load
        Log.e("FacebookNativeAd: ", "Native ad failed to load: " + error.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (nativeAd == null || nativeAd != ad) {
            // Only the ad requested for this holder is displayed
            return;
        }
        holder.adUnitView.setVisibility(View.VISIBLE);
        // Render the Native Ad
        final View adView = NativeAdView.render(adapter.config.context, nativeAd);
        // Clearing the unit first means a rebind that loads a new ad replaces the old view instead
        // of stacking a second one.
        holder.adUnitView.removeAllViews();
        // The 250 dp height is converted to pixels by display density, for example 250 × 2.0 = 500
        // px on a density 2.0 screen; the int cast drops any fraction.
        final float height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                250,
                adapter.config.context.getResources().getDisplayMetrics());
        holder.adUnitView.addView(adView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height));
        // adLoaded lets onBindViewHolder skip reloading this holder, but only when config.showAds
        // is false.
        holder.adLoaded = true;
        Log.d("FacebookNativeAd: ", "Native ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("FacebookNativeAd: ", "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("FacebookNativeAd: ", "Native ad impression logged!");
    }
}
