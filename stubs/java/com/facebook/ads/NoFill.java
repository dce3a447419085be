/*
 * Part of the Facebook Audience Network stand-in (not a class of the real SDK): the one answer
 * every load gets, AdError.NO_FILL, told to the listener on the main looper as the SDK does.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    private NoFill() {
    }

    static void report(final Ad ad, final AdListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ad, AdError.NO_FILL);
            }
        });
    }
}
