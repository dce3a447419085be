/*
 * Shows a list of comment counts with their point values, plus the user's point and comment
 * totals, loaded by a POST to the get_like_and_comment_conversion endpoint. onCreateView wires the
 * views, fills the totals from the session after a short delay and starts loadComments;
 * pull-to-refresh repeats both. loadComments parses the reply into the shared comments list,
 * stores the like and comment totals in the session, rebuilds the adapter and schedules
 * TotalsUpdateRunnable to redisplay the session values.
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

import app.session.SessionManager;
import app.feed.CommentInfoAdapter;
import app.util.AppLog;
import app.model.CommentModel;
import app.net.VolleyHelper;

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

public class CommentsFragment extends Fragment
{
    public RecyclerView commentsList;
    public CommentInfoAdapter commentsAdapter;

    /**
     * Reused across loads and cleared only once a reply's comment array has been found, so entries
     * do not pile up between refreshes.
     */
    public List<CommentModel> comments = new ArrayList<>();

    public TextView totalLikesText;
    public TextView totalPointsText;

    public PullToRefreshView refreshLayout;

    public SessionManager session;

    /**
     * Holds the last comment total read from a reply; it is shown in totalLikesText, so that view
     * displays comments rather than likes.
     */
    public String commentTotal;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View v = inflater.inflate(R.layout.fragment_comments_point_system, container, false);

        session = new SessionManager(getActivity());

        commentsList = v.findViewById(R.id.rv_pointscomment);
        commentsList.setLayoutManager(new LinearLayoutManager(getContext()));

        totalLikesText = v.findViewById(R.id.total_likes);
        totalPointsText = v.findViewById(R.id.total_points);

        // The Handler binds to the looper of the thread running onCreateView; after 300 ms the
        // session totals are shown, and a stored "null" string in any letter case appears as "0".
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (!session.getPoints().equalsIgnoreCase("null")) {
                    totalPointsText.setText(session.getPoints());
                } else {
                    totalPointsText.setText("0");
                }
                if (!session.getCommentsTotal().equalsIgnoreCase("null")) {
                    totalLikesText.setText(session.getCommentsTotal());
                } else {
                    totalLikesText.setText("0");
                }
            }
        }, 300);

        refreshLayout = v.findViewById(R.id.pull_to_refresh);
        refreshLayout.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops 250 ms after the pull, before the new reply arrives, and the
                // totals shown here are whatever the session holds then, since loadComments only
                // queues the request.
                refreshLayout.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                        loadComments();
                        if (!session.getPoints().equalsIgnoreCase("null")) {
                            totalPointsText.setText(session.getPoints());
                        } else {
                            totalPointsText.setText("0");
                        }
                        if (!session.getCommentsTotal().equalsIgnoreCase("null")) {
                            totalLikesText.setText(session.getCommentsTotal());
                        } else {
                            totalLikesText.setText("0");
                        }
                    }
                }, 250);
            }
        });

        loadComments();

        return v;
    }

    public final void loadComments()
    {
        RequestQueue queue = VolleyHelper.getRequestQueue(getActivity());

        String url = AppLog.buildUrl(new StringBuilder(), new String(SplashScrActivity.mainUrl()),
                "get_like_and_comment_conversion");

        Log.e("TAG_VideoId", "StatusApi: " + url);

        // Volley delivers this listener's result on the main thread, so the view updates below
        // happen there.
        StringRequest req = new StringRequest(Request.Method.POST, url,
                new Response.Listener()
                {
                    @Override
                    public void onResponse(Object response) {
                        String res = (String) response;
                        try {
                            Log.i("response", "re-->" + res.toString());
                            // strip a UTF-8 byte order mark decoded as Latin-1
                            JSONObject jsonObject = new JSONObject(res.replace("\u00ef\u00bb\u00bf", ""));
                            Log.d("status", jsonObject.getString("status"));

                            // data is read before status is checked, so a reply without a data
                            // object lands in the outer catch whatever its status.
                            JSONObject dataObject = jsonObject.getJSONObject("data");

                            // Any status other than "1" leaves the list, adapter and totals
                            // untouched.
                            if (jsonObject.getString("status").equals("1"))
                            {
                                try {
                                    // Failures in this try only stop the per-comment loop. A
                                    // missing comment array keeps the old list, and an element
                                    // lacking count or point keeps the entries before it. Either
                                    // way, processing continues with the totals.
                                    JSONArray dataArray = dataObject.getJSONArray("comment");
                                    Log.e("arraylength", String.valueOf(dataArray.length()));

                                    comments.clear();

                                    for (int j = 0; j < dataArray.length(); j++)
                                    {
                                        JSONObject arrayObject=dataArray.getJSONObject(j);
                                        Log.e("dedd****", "onResponse: "+arrayObject);

                                        // For example, an element {"count":"10","point":"5"}
                                        // becomes a CommentModel with count "10" and points "5",
                                        // appended in array order.
                                        CommentModel commentModel = new CommentModel();
                                        commentModel.count = arrayObject.getString("count");
                                        commentModel.points = arrayObject.getString("point");

                                        Log.e("TAG-=-==-=-=-","onResponse:Comments "+arrayObject.getString("count")+" - "+arrayObject.getString("point"));
                                        comments.add(commentModel);
                                        Log.e("size********", String.valueOf(comments.size()));

                                    }

                                }catch (JSONException e){
                                    Log.e("M****", "onResponse:**** "+e.getMessage());
                                    e.printStackTrace();
                                }
                                // Only the first element of total_like and total_comment is read;
                                // an empty array throws here and skips the adapter update.
                                JSONArray totalLikeArray = dataObject.getJSONArray("total_like");
                                JSONObject totalLikeObject=totalLikeArray.getJSONObject(0);
                                totalLikeObject.getString("likes");


                                JSONArray totalCommentArray = dataObject.getJSONArray("total_comment");
                                JSONObject totalCommentObject=totalCommentArray.getJSONObject(0);
                                commentTotal=totalCommentObject.getString("comment");
                                session.setTotals(totalLikeObject.getString("likes"), commentTotal);

                                // A new adapter is created on each successful load, bound to the
                                // same comments list.
                                commentsAdapter = new CommentInfoAdapter(getActivity(),comments);
                                commentsList.setAdapter(commentsAdapter);
                                commentsAdapter.notifyDataSetChanged();

                                // TotalsUpdateRunnable overwrites this text 300 ms later with the
                                // session's comment total
                                totalLikesText.setText(commentTotal);

                                // This also refreshes totalPointsText, which the response never
                                // sets directly.
                                new Handler().postDelayed(new TotalsUpdateRunnable(CommentsFragment.this), 300);
                            }
                        } catch (JSONException e) {
                            AppLog.logError(e, AppLog.message("onResponse:******* "), "M*****");
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLog.logError(error, AppLog.message("onErrorResponse:**** "), "M********");
            }

        }) {

            // Built when Volley asks for the body, so the session ids are those current at send
            // time.
            @Override
            public Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", session.getUserId());
                params.put("unique_id", session.getUniqueId());
                params.put("key", A.token());
                return params;
            }

        };

        // Disables Volley's response cache so each load and refresh goes to the server.
        req.setShouldCache(false);

        // Allows 20 seconds per attempt while keeping Volley's default retry count and backoff
        // multiplier.
        req.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(req);
    }
}
