package app.ads;

import android.util.Log;

/**
 * Failure callback for the Google native ad load. It only logs the error code.
 */
public class GoogleNativeAdFailListener extends w3.c_2 {
    public GoogleNativeAdFailListener(NativeAdLoader nativeAdLoader) {

    }

    @Override
    public void r(int errorCode) {
        Log.e("Google Native Ad Fail", "onUnifiedNativeAdFail: " + errorCode);
    }
}
