/*
 * Stand-in for Google Mobile Ads' (play-services-ads 19.x) VideoOptions and its Builder: the
 * defaults, which is all the app asks for.
 */
package com.google.android.gms.ads;

public final class VideoOptions {
    private VideoOptions() {
    }

    public static final class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
