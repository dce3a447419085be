/*
 * Part of the Google Mobile Ads stand-in (not a class of the real SDK): the one answer every load
 * gets, "no fill", told to the listener on the main looper as the SDK does.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    private NoFill() {
    }

    static void report(final AdListener listener, final Runnable before) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (before != null) before.run();
                if (listener != null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }
}
