/*
 * Shows the user's like-to-point conversion table with their like and point totals. Each new view
 * and each pull-to-refresh POSTs the session ids to the like-and-comment conversion endpoint. A
 * successful reply refills likeItems, stores the like and comment totals in the session and sets a
 * new adapter on the RecyclerView. The two header texts are read back from the session at three
 * moments: 300 ms after the view is built, right after a refresh queues its request, and after a
 * reply has been handled. Any stored value equal to the text "null" is shown as "0".
 */
package app.feed2;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.PointsInfoAdapter;
import app.model.LikeItem;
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
import com.yalantis.phoenix.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LikesPointsFragment extends Fragment {

    public PointsInfoAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Reused across loads: each successful reply clears it before refilling, so a refresh replaces
     * the rows rather than appending to them.
     */
    public List<LikeItem> likeItems = new ArrayList<>();
    public SessionManager session;
    /**
     * Taken from the first element of the reply's total_like and total_comment arrays, then handed
     * to the session.
     */
    public String likeTotal,commentTotal;
    public PullToRefreshView refreshView;
    public TextView pointsText,likesText;
    /**
     * Only queues one POST and returns at once. Parsing and UI updates happen later in the
     * listener, which Volley delivers on the main thread, so session, recyclerView and both texts
     * must already be bound by onCreateView.
     */
    public final void loadLikesAndComments() {
        RequestQueue requestQueue = VolleyHelper.getRequestQueue(getContext());
        // The endpoint path is appended straight to the base address, with no separator added
        // here.
        String url = new String(SplashScrActivity.mainUrl())+"get_like_and_comment_conversion";
        Log.e("TAG_VideoId", "StatusApi: " + url);

        StringRequest mStringRequest = new StringRequest(Request.Method.POST, url,

                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {

                        String reply = (String) response;
                        try {
                            Log.i("response", "re-->" + reply.toString());
                            // Removes every occurrence of this three-character sequence before
                            // parsing. JSONObject throws unless the text starts with '{', so a
                            // leading copy would fail the whole reply.
                            reply = reply.replace("\u00ef\u00bb\u00bf","");
                            JSONObject json = new JSONObject(reply);
                            Log.d("status",json.getString("status"));

                            // data and its like array are read before the status test. A reply
                            // lacking either, whatever its status, ends in the outer catch with
                            // nothing on screen changed.
                            JSONObject data_object = json.getJSONObject("data");
                            JSONArray likeArray = data_object.getJSONArray("like");
                            // Status is compared as a string, so only "1" counts. Any other value
                            // leaves the list, the totals and the adapter as they were.
                            if (json.getString("status").equals("1")) {


                                {


                                    // A malformed entry stops the loop at that point and is only
                                    // logged; rows parsed before it stay in likeItems and are
                                    // still shown. For example, if entry 2 of 5 lacks "point",
                                    // only entries 0 and 1 are displayed.
                                    try {
                                        Log.e("M*",String.valueOf( likeArray.length()));
                                        likeItems.clear();

                                        for (int i = 0; i < likeArray.length(); i++) {


                                            JSONObject data = likeArray.getJSONObject(i);
                                            Log.e( "M**", "onResponse: "+data );

                                            LikeItem item = new LikeItem();
                                            item.count = data.getString("count");
                                            item.points = data.getString("point");

                                            Log.e("TAG-=-==-=-=-","onResponse:Likesss "+data.getString("count")+" - "+data.getString("point"));



                                            likeItems.add(item);

                                            Log.e("size********",String.valueOf(likeItems.size()));


                                        }
                                    } catch (JSONException e) {
                                        Log.e("M***", "onResponse:**** "+e.getMessage() );

                                        e.printStackTrace();
                                    }


                                    // getJSONObject(0) throws on an empty array. That jumps to the
                                    // outer catch after likeItems was refilled but before a new
                                    // adapter is set.
                                    JSONArray response_total_like = data_object.getJSONArray("total_like");

                                    JSONObject total_like_detail = response_total_like.getJSONObject(0);
                                    likeTotal= (total_like_detail.getString("likes"));

                                    JSONArray response_total_comment = data_object.getJSONArray("total_comment");

                                    JSONObject total_comment_detail = response_total_comment.getJSONObject(0);
                                    commentTotal= (total_comment_detail.getString("comment"));
                                    // The totals go to the session before the texts are set,
                                    // because the texts below are filled from session getters.
                                    session.setTotals(likeTotal, commentTotal);

                                    Log.e("TAG-=-==-=-=-","onResponse:totalll like - "+likeTotal+" - "+commentTotal);
                                    // A new adapter over the same likeItems list is built on every
                                    // successful load.
                                    adapter = new PointsInfoAdapter(getActivity(), likeItems);
                                    // Set CustomAdapter as the adapter for RecyclerView.
                                    recyclerView.setAdapter(adapter);

                                    adapter.notifyDataSetChanged();

                                    // likesText first shows the reply's total. The block below
                                    // then replaces it with the session's total likes, or "0" when
                                    // that value is "null".
                                    likesText.setText(likeTotal);
                                    // A stored value equal to "null", in any letter case, is shown
                                    // as "0".
                                    if (!session.getPoints().equalsIgnoreCase("null")) {
                                        pointsText.setText(session.getPoints());
                                    } else {
                                        pointsText.setText("0");
                                    }

                                    if (!session.getTotalLikes().equalsIgnoreCase("null")) {
                                        likesText.setText(session.getTotalLikes());
                                    } else {
                                        likesText.setText("0");
                                    }


                                }


                            }

                        }

                        catch (JSONException e) {

                            AppLog.logError(e, AppLog.message("onResponse:******* "), "M*****");
                        }

                    }

                },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure or a timeout after the retry is only logged; the list and the
                // texts keep their last values.
                AppLog.logError(error, AppLog.message("onErrorResponse:**** "), "M********");
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Sent as form fields in the POST body. Volley calls getParams when it builds the
                // body, so these are the session values current at send time.
                params.put("user_id", session.getUserId());
                params.put("unique_id", session.getUniqueId());
                params.put("key",A.token());

                return params;
            }
        };
        // Bypasses Volley's response cache so that every load reaches the server.
        mStringRequest.setShouldCache(false);

        // 20 s timeout and one retry, whose timeout grows to 40 s, so a failing call reports its
        // error after roughly a minute.
        mStringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1f));

        // Add the request to the RequestQueue.
        requestQueue.add(mStringRequest);
    }






    /**
     * The framework re-creates fragments through this no-argument constructor, so it must stay
     * public and take no arguments.
     */
    public LikesPointsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_likes_point_system, container, false);
        // Created before the first load below, whose getParams reads the ids from it.
        session = new SessionManager(getActivity());

        recyclerView = view.findViewById(R.id.rv_pointscomment);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        likesText = view.findViewById(R.id.total_likes);
        pointsText = view.findViewById(R.id.total_points);

        // This Handler is bound to the main thread's looper. 300 ms after the view is built it
        // fills both texts from the session, whether or not the load has answered yet.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if ( !session.getPoints().equalsIgnoreCase("null")) {
                    pointsText.setText(session.getPoints());
                }
                else {
                    pointsText.setText("0");
                }
                if ( !session.getTotalLikes().equalsIgnoreCase("null")) {
                    likesText.setText(session.getTotalLikes());
                }
                else {
                    likesText.setText("0");
                }

            }
        }, 300);



        refreshView = view.findViewById(R.id.pull_to_refresh);
        refreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The 250 ms delay lets the refresh animation show briefly. The spinner is stopped
                // before the load starts, so it does not wait for the request's outcome.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshView.setRefreshing(false);

                        // This call only queues the request, so the texts set next show what the
                        // session held before this refresh's reply.
                        loadLikesAndComments();

                            if ( !session.getPoints().equalsIgnoreCase("null")) {
                                pointsText.setText(session.getPoints());
                            }
                            else {
                                pointsText.setText("0");
                            }
                        if ( !session.getTotalLikes().equalsIgnoreCase("null")) {
                            likesText.setText(session.getTotalLikes());
                        }
                        else {
                            likesText.setText("0");
                        }

                    }
                }, 250);
            }
        });
        // The first load for this view. Its reply fills the list and sets the texts again.
        loadLikesAndComments();



        return view;
    }

}
