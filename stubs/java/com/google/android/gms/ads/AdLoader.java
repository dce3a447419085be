/*
 * Stand-in for Google Mobile Ads' (play-services-ads 19.x) AdLoader and its Builder, for native
 * ads. No ad ever fills: a load tells the AdListener onAdFailedToLoad(ERROR_CODE_NO_FILL), and the
 * native ad listeners are never called.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdLoader {
    private final Context context;
    private final String adUnitId;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.context = builder.context;
        this.adUnitId = builder.adUnitId;
        this.adListener = builder.adListener;
    }

    /**
     * Always reports ERROR_CODE_NO_FILL to the AdListener on the main looper instead of requesting
     * an ad, so the unified native ad listener is never called.
     */
    public void loadAd(AdRequest adRequest) {
        NoFill.report(adListener, null);
    }

    public static final class Builder {
        private final Context context;
        private final String adUnitId;
        private AdListener adListener;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedListener;
        private NativeAdOptions nativeAdOptions;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.unifiedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.nativeAdOptions = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
