/*
 * Loads the list of followed accounts when the view is created and on each pull-to-refresh,
 * posting the session's ids to the server through the shared Volley queue. onCreate must run
 * before onCreateView, because both the request parameters and the ad choice read sessionManager.
 * A status "1" reply is parsed into followingList. Then either feedItems is built with "ad"
 * strings mixed in and shown through FollowersAdapter4, or FollowersAdapter3 is wrapped by
 * NativeAdAdapter with an interval of at most 9. The indicator shown in onCreateView is hidden by
 * a runnable posted 500 ms after the adapter is set.
 */
package app.feed2;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.NativeAdAdapter;
import app.session.SessionManager;
import app.feed.FollowersAdapter3;
import app.feed.FollowersAdapter4;
import app.util.AppLog;
import app.model.FollowerItem2;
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
 * accounts that FollowersActivity.userId follows; a status "1" response rebuilds the list, and the
 * session's ad status chooses between inline placeholders and NativeAdAdapter
 */
public class FollowingFragment extends Fragment {

    /**
     * Set in onCreateView; each successful load replaces its adapter instead of updating the old
     * one.
     */
    public RecyclerView followingRecyclerView;

    /**
     * static, so every instance shares one list that outlives the fragment; each successful load
     * clears it first
     */
    public static List<FollowerItem2> followingList = new ArrayList<>();


    /**
     * Used only when the ad status isn't "0". It is rebuilt on each load and wrapped by
     * NativeAdAdapter, so the RecyclerView never holds it directly.
     */
    public FollowersAdapter3 followingAdapter;
    /**
     * Used when the ad status is "0". It receives both followingList and feedItems, where
     * feedItems mixes FollowerItem2 rows with "ad" strings.
     */
    public FollowersAdapter4 mixedFollowingAdapter;
    /**
     * Toggled only on a status "1" reply; other statuses, JSON failures and network errors leave
     * it as it was.
     */
    public RelativeLayout emptyView;
    public SessionManager sessionManager;
    public PullToRefreshView refreshLayout;

    public AVLoadingIndicatorView pb;

    /**
     * Equals the smaller of followingList.size() and 9. It is written just before the wrapper is
     * built and read only there.
     */
    public int adInterval;

    /**
     * Typed Object because it holds both FollowerItem2 rows and String "ad" entries. It is filled
     * only on the ad status "0" path but cleared on every status "1" load.
     */
    public List<Object> feedItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before onCreateView starts the first load, since getParams and the response
        // handler both read it; getContext() is non-null here because the fragment is attached.
        sessionManager = new SessionManager(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_following, container, false);

        followingRecyclerView = view.findViewById(R.id.rv_following);

        emptyView = view.findViewById(R.id.noUser);


        pb = view.findViewById(R.id.loadingg);
        // pb is hidden by HideFollowingLoaderRunnable, which is posted only after a status "1"
        // response
        pb.show();


        followingRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // item changes won't resize the RecyclerView itself, so it skips re-measuring its own
        // bounds on adapter updates
        followingRecyclerView.setHasFixedSize(true);


        refreshLayout = view.findViewById(R.id.pull_to_refresh);
        refreshLayout.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // the spinner is cleared after 250 ms, independent of the request
                refreshLayout.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // loadFollowing runs only after the 250 ms delay, so a refresh reaches the
                        // network a quarter second after the pull, and the list is replaced
                        // whenever that reply arrives.
                        refreshLayout.setRefreshing(false);
                        loadFollowing();
                    }
                }, 250);
            }
        });

        // Must stay after the findViewById calls, because the reply writes to emptyView and
        // followingRecyclerView.
        loadFollowing();

        return view;
    }

    /**
     * posts to following_list and rebuilds followingList and feedItems from "data" when status is
     * "1"
     */
    public final void loadFollowing() {
        // The queue is shared and built on the application context, so it outlives this fragment.
        RequestQueue queue = VolleyHelper.getRequestQueue(getContext());
        String url = AppLog.buildUrl(new StringBuilder(), new String(SplashScrActivity.mainUrl()),
                "following_list");

        Log.e("TAG_VideoId", "StatusApi: " + url);

        StringRequest req = new StringRequest(Request.Method.POST, url,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        // The listener is a raw type, so the String that StringRequest delivers
                        // arrives as Object and is cast back.
                        String res = (String) response;
                        try {
                            Log.i("response", "re-->" + res.toString());
                            // strip a UTF-8 byte order mark decoded as Latin-1
                            JSONObject jsonObject = new JSONObject(res.replace("\u00ef\u00bb\u00bf", ""));
                            Log.d("status", jsonObject.getString("status"));
                            // PROFILE_URL is required even when status isn't "1"; without it the
                            // outer catch runs and nothing changes
                            String path = jsonObject.getString("PROFILE_URL");
                            // Any status other than "1" ends the handler without touching the
                            // list, the empty view or the loader.
                            String status = jsonObject.getString("status");

                            if (status.equals("1")) {

                                try {
                                    // A missing or non-array "data" throws before the clears
                                    // below, so the previous list stays and the empty-view check
                                    // runs on it.
                                    JSONArray dataArray = jsonObject.getJSONArray("data");
                                    Log.e("arraylength", String.valueOf(dataArray.length()));

                                    // cleared only after "data" is found as an array; a bad entry
                                    // stops the loop and keeps the entries parsed before it
                                    followingList.clear();
                                    feedItems.clear();

                                    for (int z = 0; z < dataArray.length(); z++) {
                                        JSONObject arrayObject = dataArray.getJSONObject(z);
                                        Log.e("dedd****", "onResponse: " + arrayObject);

                                        // Every field is read with getString, so one missing key
                                        // throws into the inner catch before this item is added.
                                        FollowerItem2 followerModel = new FollowerItem2();
                                        // a PROFILE_URL of "p" and a photo of "a.jpg" give
                                        // "p/a.jpg"
                                        followerModel.imageUrl = path + "/" + arrayObject.getString("photo");
                                        followerModel.name = arrayObject.getString("username");
                                        followerModel.userId = arrayObject.getString("user_id");
                                        followerModel.bio = arrayObject.getString("userdesc");
                                        followerModel.followFlag = arrayObject.getString("followornot");


                                        // An item is appended only after all five keys have been
                                        // read, so a half-filled row never enters the list.
                                        followingList.add(followerModel);


                                        Log.e("size********", String.valueOf(followingList.size()));
                                    }
                                } catch (JSONException e) {
                                    Log.e("TAG", "onResponse:**** " + e.getMessage());
                                    e.printStackTrace();
                                }

                                // decided after parsing, so a failure at the first entry also
                                // shows the empty view
                                if (followingList.size() == 0) {
                                    emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    emptyView.setVisibility(View.GONE);
                                }


                                // The ad status is compared as a string: exactly "0" chooses
                                // inline placeholders, and any other value chooses the native ad
                                // wrapper.
                                if (sessionManager.getAdStatus().toString().equals("0")) {

                                    // an ad placeholder goes before every ninth followed user
                                    for (int j = 0; j < followingList.size(); j++) {
                                        // 9 followed users get no ad, since the first placeholder
                                        // comes at index 9; 10 users get one ad before the tenth
                                        if ((j % 9 == 0) && (j != 0)) {
                                            // Example: with 20 users, placeholders go before
                                            // indices 9 and 18, so feedItems ends with 22 entries
                                            // and feedItems[10] holds followingList[9].
                                            feedItems.add("ad");

                                        }
                                        feedItems.add(followingList.get(j));
                                    }


                                    // A new adapter is built on every load, given both the source
                                    // list and the mixed list.
                                    mixedFollowingAdapter = new FollowersAdapter4(getActivity(), followingList, feedItems);
                                    followingRecyclerView.setAdapter(mixedFollowingAdapter);


                                } else {

                                    // fewer than 9 users use the list size as the interval, and an
                                    // empty list gives 0
                                    if (followingList.size() < 9) {
                                        // Example: 5 users give an interval of 5, and 12 users
                                        // give 9.
                                        adInterval = followingList.size();
                                        Log.e("ADINTERVAL", "Below 6");
                                    } else {
                                        adInterval = 9;
                                        Log.e("ADINTERVAL", "above 6");
                                    }

                                    followingAdapter = new FollowersAdapter3(getActivity(), followingList);
                                    // The wrapper receives the placement id from the session and
                                    // the inner adapter; the built wrapper, not followingAdapter,
                                    // becomes the RecyclerView's adapter.
                                    RecyclerView.Adapter adapter = NativeAdAdapter.AdAdapterFactory.create(getActivity(), sessionManager.getFbNativeId(), followingAdapter, adInterval).build();
                                    followingRecyclerView.setAdapter(adapter);

                                    // called on the inner adapter right after it is wrapped,
                                    // before any data change
                                    followingAdapter.notifyDataSetChanged();
                                }

                                // posted only on the status "1" path, 500 ms after the adapter is
                                // set
                                new Handler().postDelayed(new HideFollowingLoaderRunnable(FollowingFragment.this), 500);
                            }
                        } catch (JSONException e) {
                            // Reached when status or PROFILE_URL is missing or the body isn't
                            // JSON; the list, the empty view and the indicator stay unchanged.
                            AppLog.logError(e, AppLog.message("onResponse:******* "), "TAG");
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures and timeouts, once the retries below are used up, are only logged;
                // nothing on screen changes.
                AppLog.logError(error, AppLog.message("onErrorResponse:**** "), "TAG");
            }

        }) {

            @Override
            public Map<String, String> getParams() {
                // Read when Volley builds the body, so the session ids at send time are used, not
                // the ones current when loadFollowing ran.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", sessionManager.getUserId());
                params.put("unique_id", sessionManager.getUniqueId());
                // FollowersActivity.userId is static and read at send time, so it must be set
                // before this request leaves the queue.
                AppLog.putParamAndKey(params, "p_user_id", FollowersActivity.userId,
                        "key");
                return params;
            }

        };

        // caching is off so every load, refreshes included, reaches the server
        req.setShouldCache(false);

        // 20000 ms timeout per attempt, with the default retry count and backoff multiplier
        req.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Returns at once; Volley runs the response and error listeners later on the main thread.
        queue.add(req);
    }

}
