/*
 * Drives a RecyclerView whose rows are follower cards mixed with Google native ad slots.
 * getItemViewType maps each items entry to type 0 or 1, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder either fills a follower card and wires its follow, unfollow and
 * profile taps, or starts a native ad load into the slot's TemplateView. Follow taps flip the
 * buttons and post add_follow or remove_follow through Volley. Profile taps go through an
 * interstitial before starting the next screen. The session field is state created when holders
 * are made and read during binding.
 */
package app.feed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.FbInterstitialManager;
import app.ads.GoogleInterstitialManager;
import app.model.FollowerItem2;
import app.net.VolleyHelper;
import app.session.SessionManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.tl.likeworld.Activities.MainActivity;
import com.tl.likeworld.Activities.ProfileActivity;
import com.tl.likeworld.Activities.SplashScrActivity;
import com.tl.likeworld.R;
import com.tl.likeworld.ads.TemplateView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a mixed list: each entry in items is either the string "ad", which becomes a native
 * ad row, or a FollowerItem2, which becomes a follower row. Rows come from items, not from users.
 */
public class FollowersAdapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<FollowerItem2> users;
    public Activity activity;
    public SessionManager session;


    /**
     * Holds FollowerItem2 objects and the string "ad" in display order, and its size is the row
     * count.
     */
    public List<Object> items;
    @Override
    public int getItemCount() {
        // Ads and followers are counted together, so an empty items list shows no rows even when
        // users has entries.
        return items.size();
    }

    /**
     * The lists are kept by reference, so the caller's changes show only after this adapter is
     * notified.
     */
    public FollowersAdapter4(Activity activity, List<FollowerItem2> userList, List<Object> items) {
        this.activity = activity;
        this.users = userList;
        this.items = items;

    }

    /**
     * Any entry other than "ad" is treated as a follower and cast to FollowerItem2 when bound, so
     * items may hold no other type and no null.
     */
    @Override
    public int getItemViewType(int position) {
        // Items equal to "ad" are native ad slots
        if(items.get(position).equals("ad")) {
            // Type 1 is the ad row, and both onCreateViewHolder and onBindViewHolder test against
            // this value.
            return 1;
        }
        else {
            return 0;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SharedPreferences preferences = activity.getSharedPreferences("demo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();


        SharedPreferences countPrefs = activity.getSharedPreferences("Count", Context.MODE_PRIVATE);
        SharedPreferences.Editor countEditor = countPrefs.edit();
        // session is created here, not in the constructor, and onBindViewHolder reads it in both
        // branches. That works because RecyclerView always creates a holder before binding it.
        session =  new SessionManager(activity);

        // Type 1 inflates the ad layout; every other type gets the follower layout.
        if(viewType != 1) {
            // attachToRoot is false because RecyclerView adds the row itself, but parent still
            // supplies the layout params for the root's width and height.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_followerslist, parent, false);
            return new FollowerViewHolder(view);
        } else {
            // The ad holder is created empty, and the ad is requested only when the holder is
            // bound.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
            return new AdViewHolder(view);
        }


    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Reads items again instead of using holder.getItemViewType(). The two agree as long as
        // items has not changed since the holder was created.
        int type = getItemViewType(position);

        if (type != 1) {

            // This cast works because onCreateViewHolder returned a FollowerViewHolder for every
            // type other than 1.
            FollowerViewHolder profileViewHolder =  (FollowerViewHolder) holder;

            // This cast works only because getItemViewType sent every non-"ad" entry down this
            // branch.
            FollowerItem2 profile = (FollowerItem2) items.get(position);

            // Binding needs followFlag and userId to be non-null, because both are dereferenced
            // below. This check logs a missing field but does not stop the bind.
            if (profile.imageUrl == null || profile.name == null
                    || profile.bio == null || profile.followFlag == null
                    || profile.userId == null) {
                Log.e("TAG", "onBindViewHolder:*-******** ");
            }
            // Logs the name and bio on every bind, including each rebind while scrolling.
            Log.e("TAG", "onBindViewHolder:=== " + profile.name +  " - " + profile.bio + " - ");

            // A null name or bio leaves the TextView empty. Only followFlag and userId must be
            // present.
            profileViewHolder.nameText.setText(profile.name );
            profileViewHolder.bioText.setText(profile.bio);
            // Loading into the view replaces any earlier Glide request for this recycled view, and
            // profile_ic shows until the image arrives.
            Glide.with(activity).load(profile.imageUrl).placeholder(R.drawable.profile_ic).into(profileViewHolder.profileImage);

            // A followFlag of "1" (any case) means already followed, so the following button
            // shows; any other value shows follow.
            if(profile.followFlag.equalsIgnoreCase("1")){
                // GONE rather than INVISIBLE, so the hidden button takes no space and the visible
                // one sits in its place.
                profileViewHolder.followButton.setVisibility(View.GONE);
                profileViewHolder.followingButton.setVisibility(View.VISIBLE);
            }
            else {
                profileViewHolder.followingButton.setVisibility(View.GONE);
                profileViewHolder.followButton.setVisibility(View.VISIBLE);
            }

            // Listeners are set again on every bind because holders are recycled. They capture
            // this row's profile and holder, so a tap acts on the row bound last. The buttons flip
            // at once, before the server answers.
            profileViewHolder.followingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    profileViewHolder.followingButton.setVisibility(View.GONE);
                    profileViewHolder.followButton.setVisibility(View.VISIBLE);

                    // Unfollow posts to remove_follow with profile.userId as the other user, and
                    // both callbacks receive this adapter.
                    StringRequest stringRequest = new UserParamsRequest2(FollowersAdapter4.this, Request.Method.POST,
                            new String(SplashScrActivity.mainUrl()) + "remove_follow",
                            new StatusResponseListener2(FollowersAdapter4.this),
                            new ResponseErrorLogger2(FollowersAdapter4.this), profile.userId);
                    // Waits 5000 ms, then retries once; with a 1.0 multiplier Volley doubles the
                    // retry's timeout to 10000 ms.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
                    RequestQueue requestQueue = VolleyHelper.getRequestQueue(activity);
                    // add() returns at once, and the reply reaches the callbacks later, after the
                    // buttons have already flipped.
                    requestQueue.add(stringRequest);
                }
            });

            profileViewHolder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Mirrors the unfollow tap: follow hides itself and shows following before the
                    // request is sent.
                    profileViewHolder.followButton.setVisibility(View.GONE);
                    profileViewHolder.followingButton.setVisibility(View.VISIBLE);

                    // Follow works like unfollow but uses add_follow, FollowActionRequest and its
                    // own pair of callbacks.
                    StringRequest stringRequest = new FollowActionRequest(FollowersAdapter4.this, Request.Method.POST,
                            new String(SplashScrActivity.mainUrl()) + "add_follow",
                            new StatusResponseListener(FollowersAdapter4.this),
                            new AddFollowErrorListener(FollowersAdapter4.this), profile.userId);
                    // Same 5000 ms timeout and single retry as the unfollow request.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
                    RequestQueue requestQueue = VolleyHelper.getRequestQueue(activity);
                    // No cancel tag is set, so taps in quick succession queue separate requests.
                    requestQueue.add(stringRequest);
                }
            });

            // This runs after the follow-state block so it overrides it: on the user's own row
            // both buttons stay hidden whatever followFlag says.
            if (profile.userId.equalsIgnoreCase(session.getUserId())){
                profileViewHolder.followButton.setVisibility(View.GONE);
                profileViewHolder.followingButton.setVisibility(View.GONE);
            }

            profileViewHolder.profileLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Navigation waits for the interstitial and runs only in its close or finish
                    // callback. Ad state "0" picks the Google manager, any other value the
                    // Facebook one. The two callbacks must stay identical.
                    if(session.getAdStatus().equalsIgnoreCase("0")) {
                        GoogleInterstitialManager.getInstance().show(new GoogleInterstitialManager.ClosedCallback() {
                            @Override
                            public void onClosed() {
                                // A tap on the user's own row opens MainActivity with flag "1"
                                // instead of ProfileActivity.
                                if(session.getUserId().equalsIgnoreCase(profile.userId)) {
                                    Intent in = new Intent(activity, MainActivity.class);
                                    // Only flag "1" is passed, and no user id goes with the
                                    // own-profile case.
                                    in.putExtra("flag", "1");
                                    activity.startActivity(in);
                                    // startActivity returns before the new screen exists, so this
                                    // moves the pager already held in MainActivity.viewPager to
                                    // index 4. That field must be set when the tap happens.
                                    MainActivity.viewPager.setCurrentItem(4);
                                }
                                else {
                                    Intent in = new Intent(activity, ProfileActivity.class);
                                    in.putExtra("userId", profile.userId);
                                    in.putExtra("userName", profile.name);
                                    activity.startActivity(in);
                                }
                            }
                        });
                    }
                    else {
                        FbInterstitialManager.getInstance().show(new FbInterstitialManager.DismissCallback() {
                            @Override
                            public void onFinished() {
                                // Compares the session id with the profile id here, the reverse
                                // order of the button check, using the same case-insensitive
                                // match.
                                if(session.getUserId().equalsIgnoreCase(profile.userId)) {
                                    Intent in = new Intent(activity, MainActivity.class);
                                    in.putExtra("flag", "1");
                                    activity.startActivity(in);
                                    // Same order as the Google branch: the activity is started
                                    // before the pager is moved.
                                    MainActivity.viewPager.setCurrentItem(4);
                                }
                                else {
                                    Intent in = new Intent(activity, ProfileActivity.class);
                                    in.putExtra("userId", profile.userId);
                                    in.putExtra("userName", profile.name);
                                    activity.startActivity(in);
                                }
                            }
                        });
                    }
                }
            });
        }
        else {
            // A new AdLoader and request are issued every time an ad row is bound, including
            // rebinding after scrolling.
            AdViewHolder adHolder=(AdViewHolder) holder ;
            // The template view from this holder, which may be recycled, is the one handed to the
            // ad listener below.
            TemplateView templateView = adHolder.templateView;

            // The ad unit id comes from the session. TemplateAdListener receives the loaded ad
            // along with the template to fill, and NativeAdListener3 receives the load events.
            AdLoader adLoader = new AdLoader.Builder(activity, session.getGoogleNativeId())
                    .forUnifiedNativeAd(new TemplateAdListener(this, templateView))
                    .withAdListener(new NativeAdListener3(this))
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();

            // addTestDevice makes that one device receive test ads; other devices get live ads.
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build();

            // loadAd returns at once, and the ad reaches the listeners above later, possibly after
            // this holder has been rebound to another position.
            adLoader.loadAd(adRequest);
        }

    }





    /**
     * Looks up the follower row views once per holder. These IDs must exist in item_followerslist
     * with the cast types, or binding fails.
     */
    public class FollowerViewHolder extends  RecyclerView.ViewHolder {

        /**
         * CircleImageView crops the photo to a circle, and Glide loads directly into it.
         */
        public CircleImageView profileImage;
        public TextView nameText, bioText, followButton, followingButton;
        public LinearLayout profileLayout;

        public FollowerViewHolder(@NonNull View v) {
            super(v);

            profileImage = v.findViewById(R.id.profile_image);
            nameText = v.findViewById(R.id.uName);
            bioText = v.findViewById(R.id.uBio);
            followButton = v.findViewById(R.id.tvFollow);
            followingButton = v.findViewById(R.id.tvFollowing);
            profileLayout = v.findViewById(R.id.lout_profile);
        }

    }


    /**
     * ad_unified must contain a TemplateView with id my_template.
     */
    public class AdViewHolder extends  RecyclerView.ViewHolder {

        /**
         * Looked up once per holder and reused for every ad bound into it.
         */
        public TemplateView templateView;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            templateView = itemView.findViewById(R.id.my_template);
        }

    }

}
