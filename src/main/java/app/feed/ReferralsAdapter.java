/*
 * Shows referred users as rows of name and avatar. Tapping a row's profile area opens that user's
 * profile through ProfileClickListener3. The referrals list passed in drives both the row count
 * and binding, so the caller must notify the adapter after changing it.
 */
package app.feed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ReferralItem;
import app.util.AppLog;

import com.bumptech.glide.Glide;
import com.tl.likeworld.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for displaying a list of referred users with their name and avatar.
 */
public class ReferralsAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces the initial empty list with its argument; a null argument makes
     * getItemCount throw.
     */
    public List<ReferralItem> referrals = new ArrayList<>();
    /**
     * Used for Glide image loading and by ProfileClickListener3 to start the profile screen.
     */
    public Activity activity;

    public ReferralsAdapter(Activity activity, List<ReferralItem> referrals) {
        this.activity = activity;
        this.referrals = referrals;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Only ReferralViewHolder is created in onCreateViewHolder, so this cast holds for every
        // row.
        ReferralViewHolder referralHolder = (ReferralViewHolder) holder;
        // The position indexes referrals directly, since every row is a referral and there is one
        // view type.
        final ReferralItem item = referrals.get(position);

        // Set user display name
        referralHolder.userName.setText(item.userName);

        // Load profile image with placeholder
        Glide.with(activity)
                .load(item.photoUrl)
                .placeholder(R.drawable.profile_ic)
                .into(referralHolder.avatar);

        // Navigate to user profile on tap
        referralHolder.profileLayout.setOnClickListener(new ProfileClickListener3(this, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates item_referralslist, which must contain profile_image, uName and
        // lout_profile for the holder lookups.
        View itemView = AppLog.inflate(parent, R.layout.item_referralslist, parent, false);
        ReferralViewHolder holder = new ReferralViewHolder(itemView);

        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return holder;
    }

    @Override
    public int getItemCount() {
        // One row per referral; an empty list shows no rows.
        return referrals.size();
    }

    /**
     * ViewHolder for a single referral row.
     */
    public class ReferralViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public TextView userName;
        public LinearLayout profileLayout;

        /**
         * Views are looked up once here and reused on each bind; a new click listener is set on
         * every bind.
         */
        public ReferralViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.profile_image);
            userName = itemView.findViewById(R.id.uName);
            profileLayout = itemView.findViewById(R.id.lout_profile);
        }
    }
}
