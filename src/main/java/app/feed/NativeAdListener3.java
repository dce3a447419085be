/*
 * Ad listener whose load-failure callback is empty, so failed loads do nothing.
 */
package app.feed;

import com.google.android.gms.ads.AdListener;

public class NativeAdListener3 extends AdListener {
    public NativeAdListener3(FollowersAdapter4 paramsHost) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
