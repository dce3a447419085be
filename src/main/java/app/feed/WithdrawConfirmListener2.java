package app.feed;

import app.ads.GoogleInterstitialManager;
import app.feed2.PaytmWithdrawFragment;
import com.tl.likeworld.Activities.WithdrawPointsActivity;

/**
 * After the interstitial closes, reloads the user's points
 * and dismisses the withdrawal dialog.
 */
public class WithdrawConfirmListener2 implements GoogleInterstitialManager.ClosedCallback {
    public final PaytmResponseListener owner;

    public WithdrawConfirmListener2(PaytmResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClosed() {
        // Points are reloaded before the dialog is cancelled. The static
        // PaytmWithdrawFragment.withdrawDialog must already be set when the interstitial closes.
        WithdrawPointsActivity.loadUserPoints(owner.host.context);
        PaytmWithdrawFragment.withdrawDialog.cancel();
    }
}
