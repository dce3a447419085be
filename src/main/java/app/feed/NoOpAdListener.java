/*
 * Only the failure callback is replaced, and the others keep AdListener's default behaviour.
 */
package app.feed;

/**
 * Overrides onAdFailedToLoad with an empty body, so a failed load does nothing. The owner is not kept.
 */
public class NoOpAdListener extends com.google.android.gms.ads.AdListener {
    public NoOpAdListener(PostAdapter2 owner) {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
