package app.feed;

/**
 * The onAdFailedToLoad override is empty, so the errorCode it receives is dropped.
 */
public class DetailAdLoadListener extends com.google.android.gms.ads.AdListener {
    public DetailAdLoadListener(FeedAdapter adapter) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
