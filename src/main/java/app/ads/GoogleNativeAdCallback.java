package app.ads;

import com.google.android.gms.ads.VideoController;

/**
 * Callback built with a NativeAdLoader. Its onVideoEnd() takes no action.
 */
public class GoogleNativeAdCallback extends VideoController.VideoLifecycleCallbacks {
    public GoogleNativeAdCallback(NativeAdLoader nativeAdLoader) {
    }

    @Override
    public void onVideoEnd() {
    }

}
