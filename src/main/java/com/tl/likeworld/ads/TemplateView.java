/*
 * A FrameLayout whose only child is a full-width TextView built in code by either constructor, so
 * it works both when inflated from XML and when created directly. setNativeAd keeps the ad and
 * copies its headline into that TextView. Nothing else from the ad is shown.
 */
package com.tl.likeworld.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Native ad row used in ad_unified as my_template. It keeps the loaded ad and shows its headline
 * in a TextView it creates itself, so it needs no resources.
 */
public class TemplateView extends FrameLayout {
    public UnifiedNativeAd nativeAd;
    public TextView headlineView;

    public TemplateView(Context context) {
        super(context);
        init(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        headlineView = new TextView(context);
        addView(headlineView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
        headlineView.setText(nativeAd.getHeadline());
    }
}
