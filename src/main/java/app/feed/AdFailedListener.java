package app.feed;

/**
 * The onAdFailedToLoad override is empty, so the errorCode it receives is dropped.
 */
public class AdFailedListener extends com.google.android.gms.ads.AdListener {
    public AdFailedListener(PostAdapter4 adapter) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
