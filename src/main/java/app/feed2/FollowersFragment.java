/*
 * Loads and shows the followers of the user whose id is in the static FollowersActivity.userId.
 * onCreateView starts a follower_list POST, and pull-to-refresh repeats it. The response listener
 * parses the JSON into the shared static followersList, then picks an adapter by the session's ad
 * status: FollowersAdapter2 over feedItems with "ad" placeholders, or FollowersAdapter wrapped by
 * NativeAdAdapter. A new adapter is set on every successful load. The loading indicator is hidden
 * by a delayed runnable on success, or at once on failure.
 */
package app.feed2;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.NativeAdAdapter;
import app.session.SessionManager;
import app.feed.FollowersAdapter;
import app.feed.FollowersAdapter2;
import app.util.AppLog;
import app.model.FollowerItem;
import app.net.VolleyHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.tl.likeworld.Activities.FollowersActivity;
import com.tl.likeworld.Activities.SplashScrActivity;
import com.tl.likeworld.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.yalantis.phoenix.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * followers of FollowersActivity.userId; the session's ad status chooses between inline ad
 * placeholders and NativeAdAdapter
 */
public class FollowersFragment extends Fragment {

    public RecyclerView followersRecyclerView;

    /**
     * static, so every instance shares one list that outlives the fragment; each successful load
     * clears it first
     */
    public static List<FollowerItem> followersList = new ArrayList<>();
    /**
     * The two adapter fields hold whichever path each load took, and the other field keeps its
     * older value.
     */
    public FollowersAdapter followersAdapter;
    public FollowersAdapter2 mixedFollowersAdapter;
    public RelativeLayout emptyView;
    public SessionManager sessionManager;
    public PullToRefreshView refreshLayout;

    /**
     * followers between two ads, on both the placeholder and the NativeAdAdapter path
     */
    private static final int ITEMS_BEFORE_AD = 9;

    public AVLoadingIndicatorView pb;

    /**
     * The interval passed to NativeAdAdapter, written only on the path where the ad status is not
     * "0".
     */
    public int adInterval;

    /**
     * An instance list of followers and "ad" strings in display order. It is cleared on every
     * successful load but rebuilt only on the ad-status "0" path.
     */
    public List<Object> feedItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the session is created here so it exists before onCreateView starts the first load
        sessionManager = new SessionManager(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_followers, container, false);

        // The layout manager is set before any adapter exists, and the adapter arrives only with
        // the first successful reply.
        followersRecyclerView = view.findViewById(R.id.rv_followers);
        followersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        pb = view.findViewById(R.id.loadingg);
        // pb is hidden by HideFollowersLoaderRunnable, which is posted only after a status "1"
        // response; any other status or an error hides it at once, with a toast
        pb.show();


        emptyView = view.findViewById(R.id.noUser);

        refreshLayout = view.findViewById(R.id.pull_to_refresh);
        // Each pull schedules its own delayed reload, so two pulls within 250 ms send two
        // requests.
        refreshLayout.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // the spinner is cleared after 250 ms, independent of the request
                refreshLayout.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                        // pb is not shown again here, so a refresh shows no loading indicator
                        // while the request runs.
                        loadFollowers();
                    }
                }, 250);
            }
        });


        // Runs on every onCreateView, so returning to this fragment fetches the list again.
        loadFollowers();

        return view;
    }

    /**
     * posts to follower_list and rebuilds followersList and feedItems from "data" when status is
     * "1"
     */
    public final void loadFollowers() {
        RequestQueue queue = VolleyHelper.getRequestQueue(getContext());
        String url = AppLog.buildUrl(new StringBuilder(), new String(SplashScrActivity.mainUrl()),
                "follower_list");
        Log.e("TAG_VideoId", "StatusApi: " + url);

        // The listener is raw-typed, so the reply arrives as Object and is cast back to String.
        StringRequest req = new StringRequest(Request.Method.POST, url,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        // The cast works because StringRequest delivers a String.
                        String res = (String) response;
                        try {
                            Log.i("response", "re-->" + res.toString());
                            // strip a UTF-8 byte order mark decoded as Latin-1
                            JSONObject jsonObject = new JSONObject(res.replace("\u00ef\u00bb\u00bf", ""));
                            // Status is logged before PROFILE_URL is read, so a reply missing only
                            // PROFILE_URL still logs its status.
                            Log.d("status", jsonObject.getString("status"));
                            // PROFILE_URL is required even when status isn't "1"; without it the
                            // outer catch runs and nothing changes
                            String path = jsonObject.getString("PROFILE_URL");
                            String status = jsonObject.getString("status");


                            // Exact match, so values such as "01" or "1 " take the failure branch
                            // with a toast.
                            if (status.equals("1")) {

                                try {
                                    // A missing or non-array data field throws before the clear
                                    // below, so the previous followers stay in followersList.
                                    JSONArray dataArray = jsonObject.getJSONArray("data");
                                    Log.e("arraylength", String.valueOf(dataArray.length()));

                                    // cleared only after "data" is found as an array; a bad entry
                                    // stops the loop and keeps the entries parsed before it
                                    followersList.clear();
                                    feedItems.clear();

                                    for (int z = 0; z < dataArray.length(); z++) {
                                        JSONObject arrayObject = dataArray.getJSONObject(z);
                                        Log.e("dedd", "onResponse: " + arrayObject);

                                        FollowerItem followerModel = new FollowerItem();
                                        // a PROFILE_URL of "p" and a photo of "a.jpg" give
                                        // "p/a.jpg"
                                        followerModel.photoUrl = path + "/" + arrayObject.getString("photo");
                                        // Each field is required. A missing photo, username,
                                        // user_id, userdesc or followornot throws, and that entry
                                        // and all later ones are dropped.
                                        followerModel.name = arrayObject.getString("username");
                                        followerModel.userId = arrayObject.getString("user_id");
                                        followerModel.bio = arrayObject.getString("userdesc");
                                        followerModel.followOrNot = arrayObject.getString("followornot");

                                        // Entries are appended in the order the server sent them,
                                        // and that is the order the list shows.
                                        followersList.add(followerModel);
                                        Log.e("size********", String.valueOf(followersList.size()));
                                    }

                                } catch (JSONException e) {
                                    Log.e("TAG", "onResponse:**** " + e.getMessage());
                                    e.printStackTrace();
                                }

                                // decided after parsing, so a failure at the first entry also
                                // shows the empty view
                                if (followersList.size() == 0) {
                                    // The empty view is set on every successful reply, so it hides
                                    // again once followers appear.
                                    emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    emptyView.setVisibility(View.GONE);
                                }

                                RecyclerView.Adapter adapter;
                                // Compared with exact equals, so any value other than "0" takes
                                // the NativeAdAdapter path.
                                if (sessionManager.getAdStatus().toString().equals("0")) {

                                    // an ad placeholder goes before every ninth follower
                                    for (int i = 0; i < followersList.size(); i++) {

                                        // for 20 followers this gives indices 0–8, "ad", 9–17,
                                        // "ad", 18–19, which is 22 items, with no ad after the
                                        // last group
                                        if ((i % ITEMS_BEFORE_AD == 0) && (i != 0)) {
                                            feedItems.add("ad");

                                        }
                                        feedItems.add(followersList.get(i));
                                    }

                                    // feedItems and the static followersList are passed by
                                    // reference, so a later load that clears them changes what
                                    // this adapter holds.
                                    mixedFollowersAdapter = new FollowersAdapter2(getActivity(), followersList, feedItems);
                                    followersRecyclerView.setAdapter(mixedFollowersAdapter);

                                } else {
                                    // fewer than 9 followers use the list size as the interval, so
                                    // 5 followers give 5 and an empty list gives 0; 9 or more use
                                    // ITEMS_BEFORE_AD
                                    if (followersList.size() < ITEMS_BEFORE_AD) {
                                        adInterval = followersList.size();
                                        Log.e("ADINTERVAL", "Below 6");
                                    } else {
                                        adInterval = ITEMS_BEFORE_AD;
                                        Log.e("ADINTERVAL", "above 6");
                                    }

                                    // Wraps followersList directly, with no placeholders.
                                    // adInterval is the only spacing NativeAdAdapter receives.
                                    followersAdapter = new FollowersAdapter(getActivity(), followersList);

                                    // The Facebook native id comes from the session, and build()
                                    // returns the wrapping adapter that is set on the next line.
                                    adapter = NativeAdAdapter.AdAdapterFactory.create(getActivity(), sessionManager.getFbNativeId(), followersAdapter, adInterval).build();
                                    followersRecyclerView.setAdapter(adapter);


                                }
                                // posted only on the status "1" path, 500 ms after the adapter is
                                // set
                                new Handler().postDelayed(new HideFollowersLoaderRunnable(FollowersFragment.this), 500);
                            } else {
                                // The old adapter and list stay in place. Only the indicator is
                                // hidden and a toast appears.
                                pb.hide();
                                Toast.makeText(getContext(), "Could not load followers", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            AppLog.logError(e, AppLog.message("onResponse:******* "), "TAG");
                            // Reached when status or PROFILE_URL is missing or the body is not
                            // JSON. The list is left as it was.
                            pb.hide();
                            Toast.makeText(getContext(), "Could not load followers", Toast.LENGTH_SHORT).show();
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors, timeouts after the retries and HTTP error codes all end up here.
                AppLog.logError(error, AppLog.message("onErrorResponse:**** "), "TAG");
                pb.hide();
                Toast.makeText(getContext(), "Could not load followers", Toast.LENGTH_SHORT).show();
            }

        }) {

            @Override
            public Map<String, String> getParams() {
                // user_id and unique_id identify the caller from the session, and a new map is
                // built each time Volley builds the body.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", sessionManager.getUserId());
                params.put("unique_id", sessionManager.getUniqueId());
                // FollowersActivity.userId is a static field read at send time, so it must be set
                // before this fragment's first load.
                AppLog.putParamAndKey(params, "p_user_id", FollowersActivity.userId,
                        "key");
                return params;
            }

        };

        // caching is off so every load, refreshes included, reaches the server
        req.setShouldCache(false);

        // 20000 ms timeout per attempt, with the default retry count and backoff multiplier
        req.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Volley delivers the reply to the listener on the main thread, which is why the listener
        // can change views directly.
        queue.add(req);
    }
}
