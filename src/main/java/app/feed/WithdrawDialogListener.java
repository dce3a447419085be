package app.feed;

import app.ads.FbInterstitialManager;
import app.feed2.PaytmWithdrawFragment;
import com.tl.likeworld.Activities.WithdrawPointsActivity;

/**
 * After the interstitial closes, reloads the user's points
 * and dismisses the withdrawal dialog.
 */
public class WithdrawDialogListener implements FbInterstitialManager.DismissCallback {
    public final PaytmResponseListener owner;

    public WithdrawDialogListener(PaytmResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished() {
        // Points are reloaded before the dialog is cancelled. The static
        // PaytmWithdrawFragment.withdrawDialog must already be set when the interstitial finishes.
        WithdrawPointsActivity.loadUserPoints(owner.host.context);
        PaytmWithdrawFragment.withdrawDialog.cancel();
    }
}
