/*
 * Renders a loaded Audience Network native ad into the NativeAdLoader's ad layout. NativeAdLoader
 * registers this listener when it requests the ad. onAdLoaded inflates the native ad layout, fills
 * its text from the ad and registers views for clicks. The other callbacks only log, so a failed
 * load leaves the layout unchanged.
 */
package app.ads;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;
import com.tl.likeworld.R;

import java.util.ArrayList;
import java.util.List;

public class FbNativeAdListener implements NativeAdListener {
    public final NativeAdLoader owner;
    public FbNativeAdListener(NativeAdLoader nativeAdLoader) {
        this.owner = nativeAdLoader;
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
        // A null owner.nativeAd also returns here, so the owner.nativeAd calls below need no
        // further null checks.
        if (owner.nativeAd == null || owner.nativeAd != ad) {
            // Only the ad requested by the owner is displayed
            return;
        }
        // Unregister previously registered views
        owner.nativeAd.unregisterView();

        // Inflate Native Ad into Container
        owner.inflatedAdView = (LinearLayout) LayoutInflater.from(owner.activity).inflate(
                R.layout.ad_native_fb,
                owner.adLayout,
                false);
        // Inflating with attachToRoot false uses adLayout only for layout parameters; addView then
        // attaches the result as a child.
        owner.adLayout.addView(owner.inflatedAdView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = owner.inflatedAdView.findViewById(R.id.ad_choices_container);
        // The options view is built against adLayout, the NativeAdLayout the ad is shown in.
        // Clearing the container first leaves a single AdChoices icon at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(owner.activity, owner.nativeAd, owner.adLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = owner.inflatedAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = owner.inflatedAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = owner.inflatedAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = owner.inflatedAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = owner.inflatedAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = owner.inflatedAdView.findViewById(R.id.native_ad_sponsored_label);
        // The two MediaView fields get no content here; registerViewForInteraction below hands
        // them to the SDK together with the clickable views.
        Button nativeAdCallToAction = owner.inflatedAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(owner.nativeAd.getAdvertiserName());
        nativeAdBody.setText(owner.nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(owner.nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the rest of the
        // card does not shift when the ad has no call to action.
        nativeAdCallToAction.setVisibility(owner.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(owner.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(owner.nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button respond to clicks. The body, social context
        // and sponsored label are left out of this list.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        owner.nativeAd.registerViewForInteraction(
                owner.inflatedAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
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
