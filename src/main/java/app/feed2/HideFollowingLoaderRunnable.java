package app.feed2;

/**
 * posted by FollowingFragment after a status "1" load and hides pb on that fragment
 */
public class HideFollowingLoaderRunnable implements Runnable {
    public final FollowingFragment fragment;

    public HideFollowingLoaderRunnable(FollowingFragment followingFragment) {
        this.fragment = followingFragment;
    }

    @Override
    public void run() {
        this.fragment.pb.hide();
    }
}
