/*
 * Stand-in for Google Mobile Ads' (play-services-ads 19.x) MobileAds: initialization only records
 * that it happened; there is no ad server to reach.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {
    private static boolean initialized;

    private MobileAds() {
    }

    /**
     * Only sets a flag and logs, unlike the SDK's startup.
     */
    public static void initialize(Context context, String applicationCode) {
        if (!initialized) {
            initialized = true;
            Log.i("Ads", "Mobile Ads stand-in initialized (app id " + applicationCode + ")");
        }
    }
}
