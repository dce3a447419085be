/*
 * Stand-in for Facebook Audience Network's (6.x) NativeAdListener.
 */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
