/*
 * Logs the error code when a Google native ad fails to load; the NativeAdLoader passed in is not
 * kept.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public class GoogleNativeAdFailListener extends AdListener {
    public GoogleNativeAdFailListener(NativeAdLoader nativeAdLoader) {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("Google Native Ad Fail", "onUnifiedNativeAdFail: " + errorCode);
    }
}
