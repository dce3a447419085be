/*
 * Clears the likeInProgress flag on its PostAdapter3, ending a pending double-tap window.
 */
package app.feed;

public class ResetLockTask implements Runnable {
    public final PostAdapter3 owner;

    public ResetLockTask(PostAdapter3 owner) {
        this.owner=owner;
    }

    @Override
    public void run() {
        owner.likeInProgress = false;
    }
}
