/*
 * Runnable that sets the given adapter's clickLocked flag back to false each time it runs.
 */
package app.feed;

public class ResetFlagRunnable implements Runnable {
    public final PostAdapter adapter;

    public ResetFlagRunnable(PostAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.clickLocked = false;
    }
}
