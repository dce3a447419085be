/*
 * Shows the user's withdrawal history in a RecyclerView, with a pull-to-refresh wrapper, a loading
 * indicator and an empty-state view. Each fetch is a POST that sends the session's user id, unique
 * id and A.token(). A reply with "status" equal to "1" is parsed into the static historyItems
 * list, and a new WithdrawHistoryAdapter is built over that list. onCreateView must run before any
 * fetch, because the response and parameter code use the views and session it assigns. Fetches
 * start when the view is created, on each pull-to-refresh, and whenever the page becomes visible.
 */
package app.feed2;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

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

import app.feed.WithdrawHistoryAdapter;
import app.model.WithdrawItem;
import app.net.VolleyHelper;
import app.session.SessionManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.tl.likeworld.R;
import com.tl.likeworld.Activities.SplashScrActivity;
import com.wang.avi.AVLoadingIndicatorView;
import com.yalantis.phoenix.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawHistoryFragment extends Fragment {
   public WithdrawHistoryAdapter historyAdapter;
   public AVLoadingIndicatorView loadingIndicator;
   public RelativeLayout emptyView;
   /**
    * Static, so every instance of this fragment reads and writes one shared list, and its rows
    * outlive any single view.
    */
   public static List<WithdrawItem> historyItems = new ArrayList<>();
   public PullToRefreshView refreshView;
   public RecyclerView recyclerView;
   public SessionManager userSession;

   /**
    * Queues the request and returns at once. The reply is handled later on Volley's delivery
    * thread, where it updates the list, the empty view, the adapter and the indicator.
    */
   public final void fetchWithdrawHistory() {
      // The app's one request queue; every fetch, including each pull-to-refresh, is added to it.
      RequestQueue queue = VolleyHelper.getRequestQueue(this.getContext());
      final String baseUrl = new String(SplashScrActivity.mainUrl());
      String url = baseUrl + "get_withdrow_history";

      // The anonymous subclass overrides getParams, so the form fields are read from userSession
      // when Volley sends the request.
      Request request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
         @Override
         public void onResponse(String response) {
            try {
               JSONObject json = new JSONObject(response.toString().replace("\u00ef\u00bb\u00bf", ""));
               if(json.getString("status").equals("1")) {
                  try {
                     // "data" is read before the clear. If the array is missing, the exception
                     // skips the clear, and the previous rows are shown again below.
                     JSONArray data = json.getJSONArray("data");
                     WithdrawHistoryFragment.historyItems.clear();

                     // Each row copies the "amount", "status" and "type" strings. A missing key
                     // ends the loop in the catch and keeps the rows added before it.
                     for(int index = 0; index < data.length(); ++index) {
                        JSONObject itemJson = data.getJSONObject(index);
                        WithdrawItem item = new WithdrawItem();
                        item.amount = itemJson.getString("amount");
                        item.status = itemJson.getString("status");
                        item.type = itemJson.getString("type");
                        WithdrawHistoryFragment.historyItems.add(item);
                     }
                  } catch (JSONException e) {
                     Log.e("TAG", "onResponse:**** " + e.getMessage());
                     e.printStackTrace();
                  }

                  // The empty view shows only when no row was parsed, including when the first
                  // item is malformed.
                  if(WithdrawHistoryFragment.historyItems.size() == 0) {
                     WithdrawHistoryFragment.this.emptyView.setVisibility(View.VISIBLE);
                  } else {
                     WithdrawHistoryFragment.this.emptyView.setVisibility(View.GONE);
                  }

                  WithdrawHistoryFragment.this.historyAdapter = new WithdrawHistoryAdapter(WithdrawHistoryFragment.this.getActivity(), WithdrawHistoryFragment.historyItems);
                  WithdrawHistoryFragment.this.recyclerView.setAdapter(WithdrawHistoryFragment.this.historyAdapter);
                  // Notifies the adapter's observers that the data set changed.
                  WithdrawHistoryFragment.this.historyAdapter.notifyDataSetChanged();
                  (new Handler()).postDelayed(new Runnable() {
                     public void run() {
                        WithdrawHistoryFragment.this.loadingIndicator.hide();
                     }
                  }, 500L);
               }
            } catch (JSONException e) {
               StringBuilder message = new StringBuilder("onResponse:******* ");
               message.append(e);
               Log.e("TAG", message.toString());

            }

         }
      }, new Response.ErrorListener() {
         @Override
         public void onErrorResponse(VolleyError error) {
            StringBuilder message = new StringBuilder("onErrorResponse:**** ");
            message.append(error.toString());
            Log.e("TAG", message.toString());

         }
      }) {
         @Override
         public Map<String, String> getParams() {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", WithdrawHistoryFragment.this.userSession.getUserId());
            params.put("unique_id", WithdrawHistoryFragment.this.userSession.getUniqueId());
            params.put("key", A.token());
            return params;
         }
      };
      // Leaving the reply out of Volley's cache means every fetch, including each refresh, returns
      // the server's current history.
      request.setShouldCache(false);
      // Volley waits 20000 ms, then retries once. With a multiplier of 1.0 the timeout grows by
      // its own length, so the retry waits 40000 ms.
      request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0F));
      queue.add(request);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_point_info, container, false);
      this.userSession = new SessionManager(this.getContext());
      this.recyclerView = view.findViewById(R.id.rv_withdrawhistory);
      this.emptyView = view.findViewById(R.id.noUser);
      this.loadingIndicator = view.findViewById(R.id.loadingg);
      // Shown once here. Later fetches from refresh or visibility changes do not show it again.
      this.loadingIndicator.show();
      this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
      this.recyclerView.setHasFixedSize(true);
      this.refreshView = view.findViewById(R.id.pull_to_refresh);
      this.refreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
         @Override
         public void onRefresh() {
            // After 250 ms the pull animation is stopped before the fetch is queued, so the list
            // updates without the refresh spinner.
            WithdrawHistoryFragment.this.refreshView.postDelayed(new Runnable() {
               public void run() {
                  WithdrawHistoryFragment.this.refreshView.setRefreshing(false);
                  WithdrawHistoryFragment.this.fetchWithdrawHistory();
               }
            }, 250L);
         }
      });
      // Runs after the views and the session are assigned above, because the reply and parameter
      // code use them.
      this.fetchWithdrawHistory();
      return view;
   }

   // The pager builds this page while a neighbouring tab shows, so requests made there since are
   // fetched when the page comes into view.
   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      // The getView check skips fetches before onCreateView has built the views the reply handler
      // writes to.
      if (isVisibleToUser && getView() != null) this.fetchWithdrawHistory();
   }
}
