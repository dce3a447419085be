/*
 * Receives a loaded native ad for the TemplateView given at construction, makes that view visible
 * and hands it the ad to display.
 */
package app.feed;

import android.view.View;

import com.tl.likeworld.ads.TemplateView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TemplateAdListener
  implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
{
  public final TemplateView templateView;
  
  public TemplateAdListener(FollowersAdapter4 adapter, TemplateView templateView)
  {
    this.templateView = templateView;
  }
  
  @Override
  public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad)
  {
    this.templateView.setVisibility(View.VISIBLE);
    this.templateView.setNativeAd(ad);
  }
}
