/*
 * Shows the main post feed, optionally with ad slots. loadPosts POSTs the session ids to the
 * post-list endpoint and saves the reply's profile address to preferences. On status "1" it
 * refills the static posts list and picks an adapter by the session's ad status: PostAdapter2 over
 * a mixed list with an "ad" marker after every fourth post, or a PostAdapter wrapped by
 * NativeAdAdapter. The loader shown in onCreateView is hidden by LoaderHideTask 500 ms after
 * success, or at once with a toast on failure. onCreate must create the session before
 * onCreateView starts the load. Pull-to-refresh repeats the same load.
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
import app.feed.PostAdapter;
import app.feed.PostAdapter2;
import app.model.PostItem;
import app.net.VolleyHelper;
import app.session.SessionManager;
import app.util.AppLog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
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

public class PostListFragment extends Fragment {

    /**
     * Static, so it is shared by every instance of this fragment and outlives the view. Each
     * status-1 reply clears and refills it.
     */
    public static List<PostItem> posts = new ArrayList<>();
    public AVLoadingIndicatorView loader;
    public PostAdapter adapter;
    public PostAdapter2 adsAdapter;
    public SessionManager session;

    public RecyclerView recyclerView;
    public PullToRefreshView refreshView;

    /**
     * Passed to NativeAdAdapter: the post count when fewer than four posts arrive, otherwise 4.
     */
    public int adInterval;

    public List<Object> mixedItems = new ArrayList<>(); // posts with an "ad" marker after every fourth post




    /**
     * Queues the request and returns. Everything after that runs in the listeners on the main
     * thread and needs loader, recyclerView and session already bound.
     */
    public final void loadPosts() {

        RequestQueue requestQueue = VolleyHelper.getRequestQueue(getContext());
        String url = new String(SplashScrActivity.mainUrl())+"get_post_list";


        Log.e("TAG_VideoId", "StatusApi: " + url);

        StringRequest mStringRequest = new StringRequest(Request.Method.POST, url,

                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {

                        String reply = (String) response;
                        try {
                            Log.i("response", "re-->" + reply.toString());
                            // Removes every copy of this three-character sequence, since
                            // JSONObject rejects text that does not begin with '{'.
                            reply = reply.replace("\u00ef\u00bb\u00bf","");
                            JSONObject json = new JSONObject(reply);
                            Log.d("status",json.getString("status"));

                            String IMAGE_URL,PROFILE_URL;
                            IMAGE_URL = json.getString("IMAGE_URL");
                            PROFILE_URL = json.getString("PROFILE_URL");
                            // Saved under profile_url before the status is checked, so even a
                            // non-"1" reply updates it. apply() writes to disk asynchronously. A
                            // reply missing either URL key fails in the outer catch.
                            session.prefs.edit().putString("profile_url",PROFILE_URL).apply();


                            // Any other status leaves the list and the adapter as they are, and
                            // hides the loader with a toast.
                            if (json.getString("status").equals("1") ) {


                                {


                                    try {

                                        // A missing data array or a bad post stops the loop. Posts
                                        // parsed before it are kept and shown, and the delayed
                                        // task still hides the loader.
                                        JSONArray dataArray = json.getJSONArray("data");

                                        Log.e("arraylength",String.valueOf( dataArray.length()));
                                        posts.clear();
                                        // Both lists are cleared together, so the ad layout below
                                        // is built from this reply alone.
                                        mixedItems.clear(); //clearing for Ads

                                        for (int i = 0; i < dataArray.length(); i++) {


                                            JSONObject data = dataArray.getJSONObject(i);
                                            Log.e( "dedd", "onResponse: "+data );

                                            PostItem item = new PostItem();
                                            item.image = IMAGE_URL+data.getString("images");
                                            item.description = data.getString("description");
                                            item.city = data.getString("city");
                                            // The reply's landmark field is stored in the item's
                                            // country field.
                                            item.country = data.getString("landmark");
                                            item.postId = data.getString("id");
                                            item.likes= data.getString("likes");
                                            item.likedState= data.getString("user_like");
                                            item.userId= data.getString("user_id");
                                            item.userName= data.getString("username");
                                            item.commentCount= data.getString("comment");
                                            // The profile photo path is joined to this reply's
                                            // PROFILE_URL with a '/'.
                                            item.profilePhoto= PROFILE_URL+"/"+data.getString("photo");



                                            posts.add(item);

                                            Log.e("size",String.valueOf(posts.size()));

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }



                                  // An ad status of "0" places ad markers in the list itself; any
                                  // other value uses the native ad wrapper.
                                  if (session.getAdStatus().toString().equals("0")){

                                      for(int i=0; i < posts.size(); i++){

                                          // Adds "ad" before posts 4, 8, 12 and so on. For 9 posts
                                          // the result is p0–p3, ad, p4–p7, ad, p8, which is 11
                                          // entries. With 4 or fewer posts no marker appears.
                                          if(i % 4 == 0 && i!= 0){
                                              mixedItems.add("ad");
                                          }

                                          mixedItems.add(posts.get(i));
                                      }

                                      adsAdapter = new PostAdapter2(getActivity(),posts,mixedItems);
                                       recyclerView.setAdapter(adsAdapter);
                                  }
                                  else{
                                      // Keeps the interval at or below the list size. For example,
                                      // 2 posts give an interval of 2, and 12 posts give 4.
                                      if (posts.size()< 4){

                                          adInterval= posts.size();
                                          Log.e("ADINTERVAL","Below 6");
                                      }
                                      else
                                      {
                                          adInterval= 4;
                                          Log.e("ADINTERVAL","above 6");
                                      }

                                      adapter  = new PostAdapter(getActivity(), posts);

                                      // The wrapper takes the plain adapter, the session's native
                                      // ad id and the interval, and it is what the RecyclerView
                                      // displays.
                                      RecyclerView.Adapter adAdapter = NativeAdAdapter.AdAdapterFactory.create(getActivity(), session.getFbNativeId(),adapter,adInterval).build();
                                      recyclerView.setAdapter(adAdapter);



                                  }




                                    // The Handler uses the looper of the thread delivering the
                                    // response. LoaderHideTask hides the loader half a
                                    // second after the adapter is set.
                                    new Handler().postDelayed(new LoaderHideTask(PostListFragment.this), 500);

                                }


                            } else {
                                // A status other than "1" leaves the previous list and adapter on
                                // screen.
                                loader.hide();
                                Toast.makeText(getContext(), "Could not load posts", Toast.LENGTH_SHORT).show();
                            }

                            }

                        catch (JSONException e) {

                                AppLog.logError(e, AppLog.message("onResponse: "), "TAG");
                                loader.hide();
                                Toast.makeText(getContext(), "Could not load posts", Toast.LENGTH_SHORT).show();
                            }

                        }

                },new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppLog.logError(error, AppLog.message("onErrorResponse: "), "TAG");
                        // Network errors and timeouts hide the loader the same way as a bad reply.
                        loader.hide();
                        Toast.makeText(getContext(), "Could not load posts", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                    // Form fields of the POST body, read from the session when Volley builds the
                    // body.
                    params.put("user_id", session.getUserId());
                    params.put("unique_id", session.getUniqueId());
                    params.put("key", A.token());

                return params;
            }
        };
        // Skips Volley's response cache so that each load and refresh hits the server.
        mStringRequest.setShouldCache(false);

        // 20 s timeout, one retry, multiplier 1: the retry waits 20000 + 20000 × 1 = 40000 ms, so
        // a failing load ends after about 60 s. Then the error is logged and the loader hidden.
        mStringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1f));

        // Add the request to the RequestQueue.
        requestQueue.add(mStringRequest);
    }





    /**
     * The framework re-creates fragments through this public no-argument constructor.
     */
    public PostListFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Made in onCreate so that it exists before onCreateView triggers loadPosts.
        session = new SessionManager(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.fragment_home, container, false);

        // Bound before the load starts, because every outcome of that load hides it.
        loader = rootView.findViewById(R.id.loadingg);
        // Runs on every new view, as does the load below; its response hides the loader.
        loader.show();

        recyclerView = rootView.findViewById(R.id.rv_videos);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        refreshView = rootView.findViewById(R.id.pull_to_refresh);
        refreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 250 ms, stops the spinner, then reloads. The loader is not shown again,
                // and the spinner does not track the request.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.setRefreshing(false);

                        loadPosts();
                    }
                }, 250);
            }
        });

        // The initial load for this view; its reply sets the adapter and hides the loader.
        loadPosts();
        return rootView;
    }

}
