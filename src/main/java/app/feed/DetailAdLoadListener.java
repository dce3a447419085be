package app.feed;

/**
 * The r override is empty, so the errorCode it receives is dropped.
 */
public class DetailAdLoadListener extends w3.c_2 {
    public DetailAdLoadListener(FeedAdapter aThis) {
    }

    @Override
    public void r(int errorCode) {

    }
}
