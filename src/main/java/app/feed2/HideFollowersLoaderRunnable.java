package app.feed2;

/**
 * posted by FollowersFragment after a status "1" load and hides pb on that fragment
 */
public class HideFollowersLoaderRunnable implements Runnable {
    public final FollowersFragment fragment;

    public HideFollowersLoaderRunnable(FollowersFragment followersFragment) {
        this.fragment = followersFragment;
    }

    @Override
    public void run() {
        this.fragment.pb.hide();
    }
}
