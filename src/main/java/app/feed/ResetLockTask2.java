/*
 * Clears likeInProgress on its UserPostAdapter, so the next tap on any of its rows starts a new
 * double-tap window.
 */
package app.feed;

public class ResetLockTask2 implements Runnable {
    public final UserPostAdapter owner;

    public ResetLockTask2(UserPostAdapter owner) {
        this.owner=owner;
    }

    @Override
    public void run() {
        owner.likeInProgress = false;
    }
}
