package app.feed;

import com.tl.likeworld.Activities.WithdrawPointsActivity;

import app.ads.GoogleInterstitialManager;
import app.feed2.BankWithdrawFragment;

/**
 * Runs after the interstitial closes, following a withdraw reply.
 */
public class WithdrawDialogCallback implements GoogleInterstitialManager.ClosedCallback {
    public final PaymentResponseListener owner;

    public WithdrawDialogCallback(PaymentResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClosed() {
        // Points reload first. BankWithdrawFragment.dialog must already be set when this runs, or the next
        // line throws.
        WithdrawPointsActivity.loadUserPoints(owner.adapter.activity);
        BankWithdrawFragment.dialog.cancel();
    }
}
