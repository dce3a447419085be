/*
 * Hides the owning TrendingFragment's loading indicator when run; owner.loader must be set by
 * then.
 */
package app.feed2;

public class HideTrendingLoaderRunnable implements Runnable {
    public final TrendingFragment owner;

    public HideTrendingLoaderRunnable(TrendingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loader.hide();
    }
}
