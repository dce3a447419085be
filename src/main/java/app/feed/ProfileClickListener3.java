/*
 * Opens ProfileActivity for the user in a referral row, passing the userId and userName extras.
 * Unlike the follower listeners, it shows no interstitial and does not check for the session's own
 * user.
 */
package app.feed;

import android.content.Intent;
import android.view.View;

import app.model.ReferralItem;

import com.tl.likeworld.Activities.ProfileActivity;

/**
 * Opens the profile screen for the user in a referral row.
 */
public class ProfileClickListener3 implements View.OnClickListener {
    public final ReferralsAdapter adapter;
    public final ReferralItem item;

    public ProfileClickListener3(ReferralsAdapter adapter, ReferralItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The adapter's activity starts the screen, so the tap uses whichever activity the adapter
        // was built with.
        Intent profileIntent = new Intent(adapter.activity, ProfileActivity.class);
        profileIntent.putExtra("userId", item.userId);
        profileIntent.putExtra("userName", item.userName);
        adapter.activity.startActivity(profileIntent);
    }
}
