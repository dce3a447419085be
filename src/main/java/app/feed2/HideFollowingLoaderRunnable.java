package app.feed2;

/**
 * posted by AccountFragment after a status "1" load and hides pb on that fragment
 */
public class HideFollowingLoaderRunnable implements Runnable {
    public final AccountFragment fragment;

    public HideFollowingLoaderRunnable(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    @Override
    public void run() {
        this.fragment.pb.hide();
    }
}
