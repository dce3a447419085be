/*
 * Stand-in for Google Mobile Ads' (play-services-ads 19.x) VideoController: the video state of a
 * native ad. Ads never fill here, so no video plays and no callback is made.
 */
package com.google.android.gms.ads;

public final class VideoController {
    private VideoLifecycleCallbacks callbacks;

    /**
     * Stored but never called here, since no video ever plays.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public boolean hasVideoContent() {
        return false;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
