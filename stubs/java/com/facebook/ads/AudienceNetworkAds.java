/*
 * Stand-in for Facebook Audience Network's (6.x) AudienceNetworkAds: initialization only records
 * that it happened; there is no ad server to reach.
 */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private static boolean initialized;

    private AudienceNetworkAds() {
    }

    /**
     * Only sets a flag, unlike the SDK's initialization.
     */
    public static void initialize(Context context) {
        initialized = true;
    }
}
