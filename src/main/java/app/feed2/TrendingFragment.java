/*
 * Shows the most-liked posts list with pull-to-refresh. onCreate creates the session, and
 * onCreateView binds the recycler and loader, then calls loadTrendingPosts, which POSTs the
 * session's ids to get_most_like_post_list. The reply is parsed into the static trendingPosts list
 * and rendered either through PostFeedAdapter with "ad" markers or through NativeAdAdapter, chosen
 * by the session's ad status. The listeners then hide the loader. Unlike ProfileFragment, there is
 * no empty-list view: an empty reply is still handed to the adapters.
 */
package app.feed2;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.NativeAdAdapter;
import app.feed.PostFeedAdapter;
import app.feed.PostsAdapter;

import com.tl.likeworld.Activities.SplashScrActivity;
import com.tl.likeworld.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.yalantis.phoenix.PullToRefreshView;

import app.session.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.TrendPost;

import app.net.VolleyHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrendingFragment extends Fragment {

    /**
     * Static, so it is shared by every TrendingFragment instance; each status "1" reply clears and
     * refills it.
     */
    public static List<TrendPost> trendingPosts = new ArrayList<>();
    public PostsAdapter trendingAdapter;
    public PostFeedAdapter adsAdapter;
    public PullToRefreshView pullToRefresh;
    public RecyclerView videosRecycler;
    public SessionManager session;
    /**
     * Spacing handed to NativeAdAdapter: the post count when there are fewer than 4 posts,
     * otherwise 4.
     */
    public int adInterval;
    /**
     * Posts with literal "ad" markers for PostFeedAdapter; cleared on each status "1" reply and
     * filled only when the ad status is "0".
     */
    public List<Object> items = new ArrayList<>();
    public AVLoadingIndicatorView loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView, because loadTrendingPosts reads the session in
        // getParams and in the reply handler.
        session = new SessionManager(getContext());
    }

    public TrendingFragment() {
        // Required empty public constructor
    }

    /**
     * Sends user_id, unique_id and key, with no o_user_id, and renders the result; the session is
     * read when Volley builds the body. Each call queues a new request.
     */
    public final void loadTrendingPosts() {
        com.android.volley.RequestQueue queue = VolleyHelper.getRequestQueue(getContext());
        String url = new String(SplashScrActivity.mainUrl()) + "get_most_like_post_list";
        Log.e("TAG_VideoId", "StatusApi: " + url);

        com.android.volley.toolbox.StringRequest postRequest = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.POST, url, new com.android.volley.Response.Listener() {
            @Override
            public void onResponse(Object o) {
                String response = (String) o;
                try {
                    Log.i("response", "re-->" + response.toString());

                    // The three-character sequence is stripped wherever it occurs, so a reply
                    // prefixed with it still parses.
                    JSONObject jObject = new JSONObject(response.replace("\u00ef\u00bb\u00bf", ""));

                    String status = jObject.getString("status");
                    Log.d("status", status);
                    // IMAGE_URL is required whatever the status; if it is missing, the outer catch
                    // hides the loader and shows the toast.
                    String IMAGE_URL = jObject.getString("IMAGE_URL");

                    if (jObject.getString("status").equals("1")) {

                        JSONArray jArray = null;
                        // A bad entry stops the loop but keeps the posts parsed so far, and
                        // rendering and the 500 ms hide still follow. For example, 6 entries where
                        // the fourth lacks "likes" leave 3 posts.
                        try {
                            jArray = jObject.getJSONArray("data");

                            Log.e("arraylength", String.valueOf(jArray.length()));
                            trendingPosts.clear();
                            items.clear();
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject object = jArray.getJSONObject(i);
                                Log.e("dedd", "onResponse: " + object);

                                TrendPost post = new TrendPost();

                                // The image URL is IMAGE_URL followed directly by the "images"
                                // value, with no separator; the "landmark" value below is stored
                                // in the country field.
                                post.img = IMAGE_URL + object.getString("images");
                                post.description = object.getString("description");
                                post.city = object.getString("city");
                                post.country = object.getString("landmark");
                                post.postId = object.getString("id");
                                post.likes = object.getString("likes");
                                post.likedState = object.getString("user_like");
                                post.userId = object.getString("user_id");
                                post.userName = object.getString("username");
                                post.commentCount = object.getString("comment");
                                post.profileImg = session.getProfileUrl() + "/" + object.getString("photo");
                                trendingPosts.add(post);
                                Log.e("size", String.valueOf(trendingPosts.size()));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // With ad status "0", an "ad" entry goes before each post at a nonzero
                        // index divisible by 4. For example, 5 posts give p0 p1 p2 p3 ad p4, 6
                        // entries.
                        if(session.getAdStatus().toString().equals("0")){
                            for (int i=0;i<trendingPosts.size();i++){
                                if(i%4==0 && i!=0){
                                    items.add("ad");
                                    items.add(trendingPosts.get(i));
                                }
                                else{
                                    items.add(trendingPosts.get(i));
                                }
                            }

                            adsAdapter=new PostFeedAdapter(getActivity(),trendingPosts,items);
                            videosRecycler.setAdapter(adsAdapter);
                        }else {

                            String adInt;
                            // For example, 2 posts give an interval of 2, 7 posts give 4, and an
                            // empty list gives 0.
                            if(trendingPosts.size()<4){
                                adInterval=trendingPosts.size();
                                adInt="Below 6";
                            }else {
                                adInterval=4;
                                adInt="above 6";
                            }
                            Log.e("ADINTERVAL",adInt);
                            trendingAdapter = new PostsAdapter(getActivity(),trendingPosts);

                            videosRecycler.setAdapter(NativeAdAdapter.AdAdapterFactory
                                    .create(getActivity(), session.getFbNativeId(), trendingAdapter, adInterval)
                                    .build());
                        }
                        // The loader is hidden 500 ms after a status "1" response. Any other
                        // status or an error hides it at once, with a toast.
                        new android.os.Handler().postDelayed(new Runnable() {
                            public void run() {
                                loader.hide();

                            }
                        }, 500);

                    } else {
                        loader.hide();
                        Toast.makeText(getContext(), "Could not load posts", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // Reached when status or IMAGE_URL is missing or the reply is not a JSON
                    // object.
                    Log.e("TAG", "onResponse: ", e);
                    loader.hide();
                    Toast.makeText(getContext(), "Could not load posts", Toast.LENGTH_SHORT).show();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                // Reached once Volley has used up its one retry or gets an error response.
                Log.e("TAG", "onErrorResponse: ", error);
                loader.hide();
                Toast.makeText(getContext(), "Could not load posts", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", session.getUserId());
                params.put("unique_id", session.getUniqueId());
                params.put("key", A.token());
                return params;
            }
        };

        postRequest.setShouldCache(false);
        // The request gets a 20000 ms first timeout and one retry at 40000 ms, since a multiplier
        // of 1 doubles it.
        postRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(20000, 1, 1f));
        queue.add(postRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_trending, container, false);
        videosRecycler = v.findViewById(R.id.rv_videos);
        loader=v.findViewById(R.id.loadingg);
        // The loader is shown only here; pull-to-refresh reloads run without showing it again.
        loader.show();
        videosRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        pullToRefresh = v.findViewById(R.id.pull_to_refresh);

        pullToRefresh.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload waits 250 ms, then stops the pull spinner and sends a new request.
                pullToRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefresh.setRefreshing(false);
                        loadTrendingPosts();
                    }
                }, 250L);
            }
        });

        // Each new view loads the list; the response handler uses videosRecycler and loader.
        loadTrendingPosts();
        return v;
    }


}
