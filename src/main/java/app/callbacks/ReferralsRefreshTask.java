/*
 * Hides the referrals screen's loading indicator when run, reaching the activity through the
 * RefreshCallback that owns this task.
 */
package app.callbacks;

import com.tl.likeworld.Activities.ReferralsActivity;

public class ReferralsRefreshTask implements Runnable {

    public final ReferralsActivity.RefreshCallback owner;

    public ReferralsRefreshTask(ReferralsActivity.RefreshCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.loadingIndicator.hide();
    }

}
