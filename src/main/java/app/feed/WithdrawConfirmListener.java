/*
 * Runs when the Facebook interstitial shown after a successful withdraw is finished: it reloads
 * the user's points through the adapter's activity, then cancels the withdraw dialog.
 */
package app.feed;

import app.ads.FbInterstitialManager;
import app.feed2.BankWithdrawFragment;
import com.tl.likeworld.Activities.WithdrawPointsActivity;

public class WithdrawConfirmListener implements FbInterstitialManager.DismissCallback {
    public final PaymentResponseListener owner;

    @Override
    public void onFinished() {
        WithdrawPointsActivity.loadUserPoints(owner.adapter.activity);
        // BankWithdrawFragment.dialog is static and must be non-null when the ad finishes.
        BankWithdrawFragment.dialog.cancel();
    }

    public WithdrawConfirmListener(PaymentResponseListener owner) {
        this.owner=owner;
    }
}
