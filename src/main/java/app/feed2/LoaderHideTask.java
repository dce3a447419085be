package app.feed2;

/**
 * Posted with a delay by PostListFragment; hides that fragment's loader.
 */
public class LoaderHideTask implements Runnable {
    public final PostListFragment parent;

    public LoaderHideTask(PostListFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void run() {
        parent.loader.hide();
    }
}
