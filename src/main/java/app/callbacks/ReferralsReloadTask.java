package app.callbacks;

import com.tl.likeworld.Activities.ReferralsActivity;

public class ReferralsReloadTask implements Runnable {
    public final ReferralsActivity.RefreshCallback owner;

    public ReferralsReloadTask(ReferralsActivity.RefreshCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.loadingIndicator.hide();
    }
}
