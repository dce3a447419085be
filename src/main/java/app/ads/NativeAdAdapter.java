/*
 * Wraps a RecyclerView adapter and inserts a Facebook native ad row after every interval items,
 * translating positions between the combined list and the wrapped one. AdAdapterFactory fills an
 * AdAdapterConfig with layout and container ids, and build() creates the adapter. Ad rows use view
 * type 900. Binding an ad row starts a NativeAd load, and its FbNativeAdRenderListener fills the
 * row when the ad arrives. Every other row is passed to the wrapped adapter at a shifted position.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.tl.likeworld.R;

import wrapper.RecyclerAdapterWrapper;

public class NativeAdAdapter extends RecyclerAdapterWrapper {

    public final AdAdapterConfig config;

    public NativeAdAdapter(AdAdapterConfig config, FbNativeAdRenderListener listener) {
        super(config.adapter);
        this.config = config;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 900 is the view type of ad rows
        if (viewType == 900) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The native ad layout is placed inside the outline layout's container, and
            // AdViewHolder then looks up R.id.ad_unit within this combined view.
            View view = inflater.inflate(config.layoutId, parent, false);
            ViewGroup facebookAdContainer = view.findViewById(config.containerId);
            facebookAdContainer.addView(inflater.inflate(R.layout.native_ad_layout, parent, false));
            return new AdViewHolder(view);
        } else {
            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 900) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // A holder that already shows an ad keeps it only when showAds is false. With showAds
            // true, as the factory sets it, every bind requests a fresh ad.
            if (!config.showAds && adViewHolder.adLoaded) {
                // Don't need to reload ad
            } else {
                // Each bind builds a new NativeAd and listener, and the listener holds this exact
                // ad, so only this load's callback fills the holder.
                NativeAd nativeAd = new NativeAd(adViewHolder.adUnitView.getContext(), config.placementId);
                final FbNativeAdRenderListener fbNativeAdLoadListener = new FbNativeAdRenderListener(NativeAdAdapter.this, nativeAd, adViewHolder);
                NativeAd.NativeLoadAdConfig nativeLoadAdConfig = nativeAd
                        .buildLoadAdConfig()
                        .withAdListener(fbNativeAdLoadListener)
                        .build();
                nativeAd.loadAd(nativeLoadAdConfig);
            }
        } else {
            // Subtracting the ad rows before this position gives the wrapped index. With interval
            // 3, position 5 gives rowNumber 6, and 6 / 4 = 1 ad row before it, so wrapped item 4
            // is bound.
            int rowNumber = position + 1;
            int interval = config.interval + 1;
            int subDivide = rowNumber / interval;
            wrappedAdapter.onBindViewHolder(holder, position - subDivide);
        }
    }

    @Override
    public int getItemCount() {
        final int count = wrappedAdapter.getItemCount();
        // For example, 7 items with interval 3 give 7 + 7/3 = 9 rows, with ads at positions 3 and
        // 7.
        // An interval of 0 (an empty list) gives no ad rows.
        if (config.interval == 0) return count;
        return count + count / config.interval;
    }

    @Override
    public int getItemViewType(int position) {
        // Shifting to 1-based makes every (interval + 1)th row an ad: with interval 3, positions
        // 3, 7 and 11 become 4, 8 and 12.
        position += 1;
        int pageInterval = config.interval + 1;
        boolean isAd = position % pageInterval == 0;
        if (isAd) {
            return 900;
        } else {
            // This uses the same mapping as onBindViewHolder. Position 6 becomes 7, 7 / 4 = 1, so
            // the type comes from wrapped index 5.
            int subDivide = position / pageInterval;
            return wrappedAdapter.getItemViewType(position - 1 - subDivide);
        }
    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout adUnitView;
        /**
         * Set by FbNativeAdRenderListener after rendering; false for each new holder.
         */
        public boolean adLoaded;

        public AdViewHolder(View view) {
            super(view);
            adUnitView = view.findViewById(R.id.ad_unit);
            adLoaded = false;
        }

    }

    public static class AdAdapterFactory {

        public final AdAdapterConfig config;

        public AdAdapterFactory(AdAdapterConfig config) {
            this.config = config;
        }

        /**
         * An interval of 0 adds no ad rows.
         */
        public static AdAdapterFactory create(Context context, String placementId, RecyclerView.Adapter adapter, int interval) {
            AdAdapterConfig config = new AdAdapterConfig(null);
            config.placementId = placementId;
            config.context = context;
            config.adapter = adapter;
            config.interval = interval;
            // This layout must contain a view with containerId, because onCreateViewHolder adds
            // the native ad layout to it.
            config.layoutId = R.layout.item_facebook_native_ad_outline;
            config.containerId = R.id.ad_container;
            config.showAds = true;

            return new AdAdapterFactory(config);
        }


        public NativeAdAdapter build() {
            return new NativeAdAdapter(config, null);
        }
    }

    /**
     * Mutable settings shared by the adapter and its render listeners, which read context from
     * here; changing interval after build() changes later counts and position mapping.
     */
    public static class AdAdapterConfig {

        public String placementId;
        public RecyclerView.Adapter adapter;
        public Context context;
        public int interval;
        public int layoutId;
        public int containerId;
        public boolean showAds;

        public AdAdapterConfig(FbNativeAdRenderListener listener) {
        }
    }

}
