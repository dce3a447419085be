package app.ads;

import w3.r_2;

/**
 * Callback built with a NativeAdLoader. Its a() takes no action.
 */
public class GoogleNativeAdCallback extends r_2.a {
    public GoogleNativeAdCallback(NativeAdLoader nativeAdLoader) {
    }

    @Override
    public void a() {
    }

}
