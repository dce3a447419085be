package app.feed;

/**
 * The r override is empty, so the errorCode it receives is dropped.
 */
public class AdFailedListener extends w3.c_2 {
    public AdFailedListener(PostAdapter4 aThis) {
    }

    @Override
    public void r(int errorCode) {

    }
}
