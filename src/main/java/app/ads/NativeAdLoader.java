/*
 * Starts a native ad request as soon as it is constructed, choosing the network from the stored ad
 * status. A status of "0" builds a Google AdLoader whose GoogleNativeAdListener receives the ad.
 * Any other status loads an Audience Network NativeAd that FbNativeAdListener renders into
 * adLayout. The public fields are how those listeners reach the activity, the layouts and the ads.
 */
package app.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.session.SessionManager;

public class NativeAdLoader {
    public LinearLayout container;
    public Activity activity;
    public NativeAd nativeAd;
    public LinearLayout inflatedAdView;
    public UnifiedNativeAd unifiedNativeAd;
    public NativeAdLayout adLayout;
    public SessionManager adPrefs;

    public NativeAdLoader(Activity activity, NativeAdLayout adLayout, LinearLayout container) {
        this.activity = activity;
        this.adPrefs = new SessionManager(activity);
        this.adLayout = adLayout;
        this.container = container;
        // equalsIgnoreCase is called on the stored status directly, so getAdStatus must return
        // non-null; any value other than "0" takes the Audience Network branch.
        if (adPrefs.getAdStatus().equalsIgnoreCase("0")) {
            // Build the Google native ad loader
            String adUnitId = adPrefs.getGoogleNativeId();
            GoogleNativeAdListener googleNativeAdListener = new GoogleNativeAdListener(NativeAdLoader.this);
            VideoOptions videoOptions = new VideoOptions.Builder().build();
            NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
            // The fail listener only logs, so a failed Google load leaves the container as it was.
            GoogleNativeAdFailListener failListener = new GoogleNativeAdFailListener(NativeAdLoader.this);
            AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                    .forUnifiedNativeAd(googleNativeAdListener)
                    .withNativeAdOptions(nativeAdOptions)
                    .withAdListener(failListener)
                    .build();

            // Request with the test device registered
            AdRequest request = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
            // build() returns null when the ad service cannot build the loader; then no ad loads.
            if (adLoader != null) {
                adLoader.loadAd(request);
            }
        } else {

            // nativeAd is assigned before loading so that FbNativeAdListener's reference check
            // accepts the ad passed to onAdLoaded.
            nativeAd = new NativeAd(activity, adPrefs.getFbNativeId());
            final FbNativeAdListener fbNativeAdListener = new FbNativeAdListener(NativeAdLoader.this);
            NativeAd.NativeLoadAdConfig nativeLoadAdConfig = nativeAd
                    .buildLoadAdConfig()
                    .withAdListener(fbNativeAdListener)
                    .build();
            nativeAd.loadAd(nativeLoadAdConfig);
        }
    }

}
