/*
 * Renders a mixed list in which elements equal to the string "ad" become native ad rows and every
 * other element is cast to FollowerItem and shown with avatar, name, bio and a follow or following
 * button. A follow or unfollow tap swaps the buttons at once and queues a POST through Volley. A
 * tap on the profile area first shows an interstitial chosen by the session's ad status, then
 * opens either the user's own page or ProfileActivity. The session field, replaced in each
 * onCreateViewHolder call, supplies the user id, ad status and native ad unit id.
 */
package app.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.tl.likeworld.Activities.MainActivity;
import com.tl.likeworld.Activities.ProfileActivity;
import com.tl.likeworld.Activities.SplashScrActivity;
import com.tl.likeworld.R;
import com.tl.likeworld.ads.TemplateView;

import app.ads.FbInterstitialManager;
import app.ads.GoogleInterstitialManager;
import app.model.FollowerItem;
import app.net.VolleyHelper;
import app.session.SessionManager;
import app.util.AppLog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FollowersAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public SessionManager session;
    public List<FollowerItem> followers;
    public Activity activity;
    /**
     * Holds FollowerItem objects mixed with "ad" string markers; any other type fails the cast in
     * onBindViewHolder.
     */
    public List<Object> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // equals is called on the element itself, so entries must be non-null; for example items
        // [f1, "ad", f2] give view types 0, 1, 0.
        if (items.get(position).equals("ad")) {
            return 1;
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // Any row whose type is not 1 is a follower row, and onCreateViewHolder built a
        // FollowerViewHolder for that same type.
        if (getItemViewType(position) != 1) {
            final FollowersAdapter2.FollowerViewHolder viewHolder = (FollowersAdapter2.FollowerViewHolder) holder;
            final FollowerItem follower = (FollowerItem) items.get(position);
            viewHolder.nameView.setText(follower.name);
            viewHolder.bioView.setText(follower.bio);
            // Glide loads the photo URL into the avatar and shows profile_ic until it arrives;
            // with(activity) ties the load to that activity's lifecycle.
            Glide.with(activity)
                    .load(follower.photoUrl)
                    .placeholder(R.drawable.profile_ic)
                    .into(viewHolder.avatarView);


            // followOrNot "1" (case ignored) means already followed, so Following is shown; any
            // other value shows Follow.
            if (follower.followOrNot.equalsIgnoreCase("1")) {

                viewHolder.followButton.setVisibility(View.GONE);
                viewHolder.followingButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.followingButton.setVisibility(View.GONE);
                viewHolder.followButton.setVisibility(View.VISIBLE);

            }

            // Listeners are set again on each bind, so they capture this row's follower and holder
            // and not the data a recycled row showed before.
            viewHolder.followingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The buttons swap before the request is sent, so the row changes at once;
                    // UnfollowErrorListener only logs, so the swap stays if the request fails.
                    viewHolder.followingButton.setVisibility(View.GONE);
                    viewHolder.followButton.setVisibility(View.VISIBLE);

                    String userId = follower.userId;

                    // The endpoint is built by AppLog.buildUrl from SplashScrActivity.mainUrl()
                    // and the path name "remove_follow".
                    String unfollowUrl = AppLog.buildUrl(new StringBuilder(), new String(SplashScrActivity.mainUrl()), "remove_follow");

                    Request request = new UnfollowRequest(
                            FollowersAdapter2.this,
                            Request.Method.POST,
                            unfollowUrl,
                            new ConfirmResponseListener(FollowersAdapter2.this),
                            new UnfollowErrorListener(FollowersAdapter2.this),
                            userId);
                    // DefaultRetryPolicy(5000, 1, 1.0F) allows one retry, and each retry adds
                    // timeout times multiplier: the first try waits 5000 ms, the retry 5000 + 5000
                    // × 1.0 = 10000 ms.
                    request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));

                    // UnfollowRequest reads user_id and unique_id from session when Volley builds
                    // its body, so session must still be set at that point.
                    VolleyHelper.getRequestQueue(activity).add(request);


                }
            });

            viewHolder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same order as unfollow: the row switches to Following first, then add_follow
                    // is sent with the same retry policy.
                    viewHolder.followButton.setVisibility(View.GONE);
                    viewHolder.followingButton.setVisibility(View.VISIBLE);

                    String userId = follower.userId;


                    String followUrl = AppLog.buildUrl(new StringBuilder(), new String(SplashScrActivity.mainUrl()), "add_follow");

                    Request request = new FollowRequest(
                            FollowersAdapter2.this,
                            Request.Method.POST,
                            followUrl,
                            new ConfirmResponseListener(FollowersAdapter2.this),
                            new LoggingErrorListener2(FollowersAdapter2.this),
                            userId);
                    request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));

                    VolleyHelper.getRequestQueue(activity).add(request);


                }
            });
            // This runs after the follow-state check and overrides it, so on the current user's
            // own row both buttons are hidden; ids are matched ignoring case.
            if (follower.userId.equalsIgnoreCase(session.getUserId())) {
                viewHolder.followButton.setVisibility(View.GONE);
                viewHolder.followingButton.setVisibility(View.GONE);
            }


            viewHolder.profileLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ad status "0" picks GoogleInterstitialManager and any other value picks
                    // FbInterstitialManager; navigation only happens inside the close or finish
                    // callback.
                    if (session.getAdStatus().equalsIgnoreCase("0")) {

                        GoogleInterstitialManager.getInstance().show(new GoogleInterstitialManager.ClosedCallback() {
                            @Override
                            public void onClosed() {
                                // Own id starts MainActivity with flag "1" and moves the pager to
                                // page index 4; any other id opens ProfileActivity with that
                                // user's id and name as extras.
                                if (session.getUserId().equalsIgnoreCase(follower.userId)) {
                                    Intent in = new Intent(activity, MainActivity.class);
                                    in.putExtra("flag", "1");
                                    activity.startActivity(in);
                                    // MainActivity.viewPager is a static field read when the
                                    // callback runs, so it must already be set.
                                    MainActivity.viewPager.setCurrentItem(4);
                                } else {
                                    Intent intent = new Intent(activity, ProfileActivity.class);
                                    intent.putExtra("userId", follower.userId);
                                    intent.putExtra("userName", follower.name);
                                    activity.startActivity(intent);
                                }
                            }
                        });

                    } else {

                        // Same navigation as the Google branch, run from FbInterstitialManager's
                        // onFinished callback.
                        FbInterstitialManager.getInstance().show(new FbInterstitialManager.DismissCallback() {
                            @Override
                            public void onFinished() {
                                if (session.getUserId().equalsIgnoreCase(follower.userId)) {
                                    Intent in = new Intent(activity, MainActivity.class);
                                    in.putExtra("flag", "1");
                                    activity.startActivity(in);
                                    MainActivity.viewPager.setCurrentItem(4);
                                } else {
                                    Intent intent = new Intent(activity, ProfileActivity.class);
                                    intent.putExtra("userId", follower.userId);
                                    intent.putExtra("userName", follower.name);
                                    activity.startActivity(intent);
                                }
                            }
                        });

                    }
                }
            });

        } else {

            // Every bind of an ad row builds a new AdLoader and requests a fresh ad, so scrolling
            // back to the same slot loads again.
            final AdViewHolder viewHolder = (AdViewHolder) holder;

            // The native ad unit id comes from the session, not from a constant.
            final String adUnitId = session.getGoogleNativeId();
            // Build an AdLoader object for loading native ads.
            AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
            // On success TemplateNativeAdListener makes templateView visible and hands it the ad;
            // AdFailListener ignores failures, so a failed load leaves templateView unchanged.
            builder.forUnifiedNativeAd(new TemplateNativeAdListener(this, viewHolder.templateView));
            builder.withAdListener(new AdFailListener(this));
            builder.withNativeAdOptions(new NativeAdOptions.Builder().build());

            AdLoader adLoader = builder.build();
            // The load runs asynchronously, and the two listeners registered above receive the
            // result.
            adLoader.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        android.content.SharedPreferences prefs =
                this.activity.getSharedPreferences("demo", Context.MODE_PRIVATE);
        prefs.edit();
        SharedPreferences prefsCount =
                this.activity.getSharedPreferences("Count", Context.MODE_PRIVATE);
        prefsCount.edit();
        // session is rebuilt on each holder creation. Binding reads it, and creation always comes
        // first.
        session = new SessionManager(activity);
        // Type 1 inflates the ad layout and every other type inflates the follower row, matching
        // the cast in onBindViewHolder.
        if (viewType != 1) {
            View itemView = AppLog.inflate(parent, R.layout.item_followerslist,parent,false);
            return new FollowersAdapter2.FollowerViewHolder(itemView);
        } else {

            View itemView = AppLog.inflate(parent, R.layout.ad_unified,parent,false);
            return new FollowersAdapter2.AdViewHolder(itemView);

        }
    }

    /**
     * items is the list shown and must be non-null, since getItemCount calls size() on it.
     */
    public FollowersAdapter2(Activity activity, List<FollowerItem> followers, List<Object> items) {
        this.activity = activity;
        this.followers = followers;
        this.items = items;

    }

    /**
     * Looks up the row's views once per holder, so binding only sets text, images, visibility and
     * listeners.
     */
    public class FollowerViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatarView;
        public TextView nameView;
        public TextView bioView;
        public TextView followButton;
        public TextView followingButton;
        public LinearLayout profileLayout;

        public FollowerViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.profile_image);
            nameView = itemView.findViewById(R.id.uName);
            bioView = itemView.findViewById(R.id.uBio);
            followButton = itemView.findViewById(R.id.tvFollow);
            followingButton = itemView.findViewById(R.id.tvFollowing);
            profileLayout = itemView.findViewById(R.id.lout_profile);

        }
    }

    /**
     * templateView is the my_template view inside ad_unified that receives the loaded native ad.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        public TemplateView templateView;

        public AdViewHolder(View view) {
            super(view);
            templateView = view.findViewById(R.id.my_template);

        }
    }


}
