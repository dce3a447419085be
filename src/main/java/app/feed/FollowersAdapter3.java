/*
 * Fills a RecyclerView with FollowerItem2 rows, each showing an avatar, a name, a bio and one of
 * two follow-state buttons. onCreateViewHolder builds the row and also creates the SessionManager
 * stored in session. onBindViewHolder reads that session to hide both buttons on the signed-in
 * user's own row. The click listeners created during binding are given this adapter together with
 * the current item.
 */
package app.feed;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.FollowerItem2;
import app.session.SessionManager;

import com.bumptech.glide.Glide;
import com.tl.likeworld.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FollowersAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<FollowerItem2> items = new ArrayList<>();
    public Activity activity;
    /**
     * Set in onCreateViewHolder rather than in the constructor, so it stays null until the first
     * row is created; each new row replaces it with a fresh SessionManager.
     */
    public SessionManager session;


    public FollowersAdapter3(Activity activity, List<FollowerItem2> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_followerslist, parent, false);
        FollowerViewHolder mViewHolder = new FollowerViewHolder(view);
        session = new SessionManager(activity);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FollowerViewHolder mHolder = (FollowerViewHolder) holder;
        FollowerItem2 mFollowerItem = items.get(position);


        // This check only logs. Binding continues afterwards, so a null followFlag or userId still
        // throws at the equalsIgnoreCase calls below.
        if (mFollowerItem.imageUrl == null || mFollowerItem.name == null
                || mFollowerItem.bio == null || mFollowerItem.followFlag == null
                || mFollowerItem.userId == null) {
            Log.e("TAG", "onBindViewHolder:*-******** ");
        }

        Log.e("TAG", "onBindViewHolder:=== " + mFollowerItem.name + " - " + mFollowerItem.bio + " - ");

        mHolder.nameText.setText(mFollowerItem.name);
        mHolder.bioText.setText(mFollowerItem.bio);
        // Glide shows profile_ic until the image loads, and it ties the load to the activity's
        // lifecycle.
        Glide.with(activity).load(mFollowerItem.imageUrl).placeholder(R.drawable.profile_ic).into(mHolder.avatar);

        // A followFlag of "1" shows the following button; any other value, such as "0", shows the
        // follow button.
        if (mFollowerItem.followFlag.equalsIgnoreCase("1")){
            mHolder.followButton.setVisibility(View.GONE);
            mHolder.followingButton.setVisibility(View.VISIBLE);
        } else {
            mHolder.followingButton.setVisibility(View.GONE);
            mHolder.followButton.setVisibility(View.VISIBLE);
        }

        // The listeners are replaced on every bind, so a recycled row acts on the item it now
        // shows rather than on the previous one.
        mHolder.followingButton.setOnClickListener (new UnfollowClickListener(this, mHolder, mFollowerItem));
        mHolder.followButton.setOnClickListener (new FollowClickListener(this, mHolder, mFollowerItem));

        // No follow buttons on the user's own entry
        if (mFollowerItem.userId.equalsIgnoreCase(session.getUserId())){
            // This runs after the flag branch, so it overrides that branch on the signed-in user's
            // row whatever the followFlag is.
            mHolder.followButton.setVisibility(View.GONE);
            mHolder.followingButton.setVisibility(View.GONE);
        }

        // The profile listener goes on buttonLayout (id lout_profile), not on the whole item view.
        mHolder.buttonLayout.setOnClickListener (new OpenProfileClickListener(this, mFollowerItem));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class FollowerViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView avatar;
        public TextView nameText;
        public TextView bioText;
        public LinearLayout buttonLayout;
        public TextView followButton;
        public TextView followingButton;

        public FollowerViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.profile_image);
            nameText = itemView.findViewById(R.id.uName);
            bioText = itemView.findViewById(R.id.uBio);
            followButton = itemView.findViewById(R.id.tvFollow);
            followingButton = itemView.findViewById(R.id.tvFollowing);
            buttonLayout = itemView.findViewById(R.id.lout_profile);


        }

    }
}
