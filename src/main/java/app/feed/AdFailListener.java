/*
 * Ignores native ad load failures; the adapter argument is not kept.
 */
package app.feed;

import com.google.android.gms.ads.AdListener;

public class AdFailListener extends AdListener {
    public AdFailListener(FollowersAdapter2 adapter) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
