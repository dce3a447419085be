/*
 * Lists followers in a RecyclerView, one row per FollowerItem with a photo, name, bio and a follow
 * or following button. Each bind picks the button from the item's followOrNot value and hides both
 * buttons on the signed-in user's own entry. It also attaches listeners that receive the adapter,
 * the row's holder and the item. The SessionManager used for the own-entry check is created in
 * onCreateViewHolder, which RecyclerView runs before it binds any row.
 */
package app.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tl.likeworld.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.util.AppLog;
import com.bumptech.glide.Glide;
import app.model.FollowerItem;
import app.session.SessionManager;

public class FollowersAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public SessionManager session;
    /**
     * The empty list is replaced by the constructor argument, which is stored as given rather than
     * copied, so changes to the caller's list show after the adapter is notified.
     */
    public List<FollowerItem> followerItems = new ArrayList<>();

    public FollowersAdapter(Activity activity, List<FollowerItem> followerItemList) {
        this.activity = activity;
        this.followerItems = followerItemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= AppLog.inflate(parent,R.layout.item_followerslist, parent, false);

        RecyclerView.ViewHolder viewHolder = new FollowerViewHolder(view);
        // A new SessionManager replaces the field on each holder creation; onBindViewHolder and
        // UserParamsRequest read it from here.
        session = new SessionManager(activity);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FollowerViewHolder followerViewHolder = (FollowerViewHolder) holder;
        FollowerItem followerItem =  followerItems.get(position);
        followerViewHolder.nameText.setText(followerItem.name);
        followerViewHolder.bioText.setText(followerItem.bio);
        // profile_ic is shown while the photo loads.
        Glide.with(activity).load(followerItem.photoUrl).placeholder(R.drawable.profile_ic).into(followerViewHolder.profileImage);

        // A value of "1", in any letter case, shows the following button; any other value shows
        // the follow button.
        if (followerItem.followOrNot.equalsIgnoreCase("1")) {
            followerViewHolder.followButton.setVisibility(View.GONE);
            followerViewHolder.followingButton.setVisibility(View.VISIBLE);
        } else {
            followerViewHolder.followingButton.setVisibility(View.GONE);
            followerViewHolder.followButton.setVisibility(View.VISIBLE);
        }

        // Listeners are set on every bind so that a recycled row's buttons act on the item it now
        // shows.
        followerViewHolder.followingButton.setOnClickListener(new UnfollowClickListener2(this,followerViewHolder, followerItem));
        followerViewHolder.followButton.setOnClickListener(new FollowClickListener2(this,followerViewHolder, followerItem));




        // no follow buttons on the signed-in user's own entry
        if (followerItem.userId.equalsIgnoreCase(session.getUserId())) {
            // This check comes after the followOrNot branch so that it overrides the visibility
            // set there.
            followerViewHolder.followButton.setVisibility(View.GONE);
            followerViewHolder.followingButton.setVisibility(View.GONE);
        }

        followerViewHolder.profileLayout.setOnClickListener(new ProfileOpenListener(this,followerItem));


    }



    @Override
    public int getItemCount() {
        return followerItems.size();
    }


    public class FollowerViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView profileImage;
        public TextView nameText;
        public TextView bioText,followingButton,followButton;
        public LinearLayout profileLayout;


        public FollowerViewHolder(View itemView) {
            super(itemView);
            profileImage = itemView.findViewById(R.id.profile_image);

             nameText = itemView.findViewById(R.id.uName);
            bioText = itemView.findViewById(R.id.uBio);

            followButton=itemView.findViewById(R.id.tvFollow);
            followingButton=itemView.findViewById(R.id.tvFollowing);

            profileLayout=itemView.findViewById(R.id.lout_profile);

        }
    }
}
