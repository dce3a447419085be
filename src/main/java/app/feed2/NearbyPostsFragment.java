/*
 * Lists nearby posts, optionally with ad slots between them. loadNearbyPosts POSTs the session ids
 * to the nearby-posts endpoint and parses the reply into the static nearbyPosts list. The
 * session's ad status then picks one of two adapters: PostAdapter4 over a mixed list with an "ad"
 * marker after every fourth post, or a UserPostAdapter wrapped by NativeAdAdapter with an ad
 * interval of at most four. The loader shown in onCreateView is hidden by NearbyLoaderHideTask 500
 * ms after a status-1 reply, or at once with a toast on any failure. Pull-to-refresh runs the same
 * load again.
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
import app.feed.PostAdapter4;
import app.feed.UserPostAdapter;
import app.model.NearbyPostItem;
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

public class NearbyPostsFragment extends Fragment {

    /**
     * Static, so every instance of this fragment shares one list. Each status-1 reply clears and
     * refills it.
     */
    public static List<NearbyPostItem> nearbyPosts = new ArrayList<>();
    public AVLoadingIndicatorView loader;
    public UserPostAdapter adapter;
    public PostAdapter4 adsAdapter;
    public SessionManager session;

    public RecyclerView recyclerView;
    public PullToRefreshView refreshView;
    /**
     * The spacing given to NativeAdAdapter: the post count when fewer than four posts arrive,
     * otherwise 4.
     */
    public int adInterval;

    public List<Object> mixedItems = new ArrayList<>(); // posts with an "ad" marker after every fourth post




    /**
     * Returns right after queuing. The listeners run later on the main thread and use loader,
     * recyclerView and session, so onCreate and onCreateView must have set these first.
     */
    public final void loadNearbyPosts() {



        RequestQueue requestQueue = VolleyHelper.getRequestQueue(getContext());
        String url = new String(SplashScrActivity.mainUrl())+"get_post_list_nearby";


        Log.e("TAG_VideoId", "StatusApi: " + url);

        StringRequest mStringRequest = new StringRequest(Request.Method.POST, url,

                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {

                        String reply = (String) response;
                        try {
                            Log.i("response", "re-->" + reply.toString());
                            // Strips every copy of this three-character sequence, because
                            // JSONObject throws unless the text begins with '{'.
                            reply = reply.replace("\u00ef\u00bb\u00bf","");
                            JSONObject json = new JSONObject(reply);
                            Log.d("status",json.getString("status"));

                            String IMAGE_URL;
                            // IMAGE_URL is read before the status test. A reply without it fails
                            // in the outer catch, which hides the loader and shows a toast.
                            IMAGE_URL = json.getString("IMAGE_URL");



                            // Any other status leaves list and adapter untouched, and hides the
                            // loader with a toast.
                            if (json.getString("status").equals("1") ) {


                                {


                                    try {

                                        // A missing data array or a malformed post stops parsing
                                        // there. Posts read before it are kept and still shown,
                                        // and the loader is still hidden by the delayed task.
                                        JSONArray dataArray = json.getJSONArray("data");

                                        Log.e("arraylength",String.valueOf( dataArray.length()));
                                        nearbyPosts.clear();
                                        // Both lists are cleared together, so the ad layout below
                                        // is built from this reply alone.
                                        mixedItems.clear();    //clearing for ADs
                                        for (int i = 0; i < dataArray.length(); i++) {


                                            JSONObject data = dataArray.getJSONObject(i);
                                            Log.e( "dedd", "onResponse: "+data );

                                            NearbyPostItem item = new NearbyPostItem();
                                            // Image and profile paths get base prefixes. IMAGE_URL
                                            // comes from this reply, while the profile prefix
                                            // comes from the session, joined with a '/'.
                                            item.image = IMAGE_URL+data.getString("images");
                                            item.description = data.getString("description");
                                            item.city = data.getString("city");
                                            item.landmark = data.getString("landmark");
                                            item.postId = data.getString("id");
                                            item.likes= data.getString("likes");
                                            item.likeStatus= data.getString("user_like");
                                            item.userId= data.getString("user_id");
                                            item.userName= data.getString("username");
                                            item.commentCount= data.getString("comment");
                                            item.userProfile=session.getProfileUrl()+"/"+data.getString("photo");



                                            nearbyPosts.add(item);

                                            Log.e("size",String.valueOf(nearbyPosts.size()));

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // An ad status of "0" chooses the in-list ad markers; any
                                    // other value chooses the native ad wrapper.
                                    if (session.getAdStatus().toString().equals("0")){

                                        for(int i=0; i < nearbyPosts.size(); i++){

                                            // Inserts "ad" before posts 4, 8, 12 and so on. For 9
                                            // posts the mixed list is p0–p3, ad, p4–p7, ad, p8,
                                            // which is 11 entries. With 4 or fewer posts no marker
                                            // is added.
                                            if(i % 4 == 0 && i!= 0){
                                                mixedItems.add("ad");
                                            }

                                            mixedItems.add(nearbyPosts.get(i));
                                        }

                                        adsAdapter = new PostAdapter4(getActivity(),nearbyPosts,mixedItems);
                                        recyclerView.setAdapter(adsAdapter);
                                    }
                                    else{
                                        // Caps the interval at the list size for short lists. For
                                        // example, 3 posts give an interval of 3, and 10 posts
                                        // give 4.
                                        if (nearbyPosts.size()< 4){

                                            adInterval= nearbyPosts.size();
                                            Log.e("ADINTERVAL","Below 6");
                                        }
                                        else
                                        {
                                            adInterval= 4;
                                            Log.e("ADINTERVAL","above 6");
                                        }

                                        adapter  = new UserPostAdapter(getActivity(), nearbyPosts);

                                        // The wrapper receives the plain post adapter, the
                                        // session's native ad id and the interval. The wrapper,
                                        // not UserPostAdapter, is what the RecyclerView shows.
                                        RecyclerView.Adapter adAdapter = NativeAdAdapter.AdAdapterFactory.create(getActivity(), session.getFbNativeId(),adapter,adInterval).build();
                                        recyclerView.setAdapter(adAdapter);



                                    }




                                    // NearbyLoaderHideTask hides the loader 500 ms after
                                    // the adapter is set.
                                    new Handler().postDelayed(new NearbyLoaderHideTask(NearbyPostsFragment.this), 500);

                                }


                            } else {
                                // For a status other than "1", the earlier list and adapter stay;
                                // only the loader and a toast change.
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
                // A network error, or a timeout after the retry, ends the same way as an
                // unparsable reply.
                loader.hide();
                Toast.makeText(getContext(), "Could not load posts", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Form fields, built when Volley writes the request body, so they use the session
                // values current at send time.
                params.put("user_id", session.getUserId());
                params.put("unique_id", session.getUniqueId());
                params.put("key", A.token());

                return params;
            }
        };
        // Skips the response cache so that every load, refreshes included, reaches the server.
        mStringRequest.setShouldCache(false);

        // 20 s timeout with one retry at 40 s, so a failing request gives up after roughly a
        // minute.
        mStringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1f));

        // Add the request to the RequestQueue.
        requestQueue.add(mStringRequest);
    }





    /**
     * The framework re-creates fragments through this public no-argument constructor.
     */
    public NearbyPostsFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The session is created in onCreate, before onCreateView starts the first load that reads
        // it.
        session = new SessionManager(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.fragment_near_by, container, false);

        // This must be bound before loadNearbyPosts runs, since every outcome of that load hides
        // it.
        loader = rootView.findViewById(R.id.loadingg);
        // Runs on every new view, as does the load below; its response hides the loader.
        loader.show();

        recyclerView = rootView.findViewById(R.id.rv_videos);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        refreshView = rootView.findViewById(R.id.pull_to_refresh);
        refreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 250 ms, stops the spinner, then reloads. The spinner does not wait for the
                // reply; the loader is not shown again for a refresh.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.setRefreshing(false);

                        loadNearbyPosts();
                    }
                }, 250);
            }
        });

        // The initial load for this view; its reply sets the adapter.
        loadNearbyPosts();
        return rootView;
    }


}
