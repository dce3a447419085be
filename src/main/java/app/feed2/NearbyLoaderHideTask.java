package app.feed2;

/**
 * Posted by NearbyPostsFragment after a load; hides its loader.
 */
public class NearbyLoaderHideTask implements Runnable {
    public final NearbyPostsFragment parent;

    public NearbyLoaderHideTask(NearbyPostsFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void run() {
        parent.loader.hide();
    }
}
