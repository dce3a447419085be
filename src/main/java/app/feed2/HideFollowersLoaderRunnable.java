package app.feed2;

/**
 * posted by FeedFragment after a status "1" load and hides pb on that fragment
 */
public class HideFollowersLoaderRunnable implements Runnable {
    public final FeedFragment fragment;

    public HideFollowersLoaderRunnable(FeedFragment followersFragment) {
        this.fragment = followersFragment;
    }

    @Override
    public void run() {
        this.fragment.pb.hide();
    }
}
