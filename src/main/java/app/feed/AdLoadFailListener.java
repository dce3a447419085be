/*
 * Ignores ad load failures for PostFeedAdapter; the constructor keeps no reference to the adapter.
 */
package app.feed;

import com.google.android.gms.ads.AdListener;

public class AdLoadFailListener extends AdListener {
    public AdLoadFailListener(PostFeedAdapter adapter) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
