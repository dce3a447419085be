package app.feed;

import android.view.View;

import com.tl.likeworld.ads.TemplateView;

import nativeads.NativeAd2;

public class TemplateAdListener
  implements NativeAd2.NativeAdListener2
{
  public final TemplateView templateView;
  
  public TemplateAdListener(ParamsHost templateName, TemplateView single)
  {
    this.templateView = single;
  }
  
  @Override
  public void onNativeAdLoaded(NativeAd2 ad)
  {
    // The template becomes visible only once an ad has been delivered.
    this.templateView.setVisibility(View.VISIBLE);
    this.templateView.setNativeAd(ad);
  }
}
