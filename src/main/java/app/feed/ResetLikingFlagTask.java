package app.feed;

/**
 * Posted 500 ms after a first tap. Clearing likeInProgress closes the double-tap window used by
 * LikeToggleClickListener.
 */
public class ResetLikingFlagTask implements Runnable {

    public final PostsAdapter owner;

    public ResetLikingFlagTask(PostsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.likeInProgress = false;
    }
}
