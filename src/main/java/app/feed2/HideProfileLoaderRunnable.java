/*
 * Hides the owning ProfileFragment's loading indicator when run; owner.loader must be set by then.
 */
package app.feed2;

public class HideProfileLoaderRunnable implements Runnable {
    public final ProfileFragment owner;

    public HideProfileLoaderRunnable(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loader.hide();
    }
}
