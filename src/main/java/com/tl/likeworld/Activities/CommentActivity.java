/*
 * Shows the comments on one post and lets the user add one. onCreate reads the post id from the
 * launching intent and places a Google or Facebook banner based on the session's ad status. It
 * then wires the input, the buttons and pull-to-refresh, and calls loadComments. loadComments
 * POSTs to get_comment_list and rebuilds the list from the static comments field. Posting queues
 * an add_comment request built from this activity. When an interface whose name contains tun, ppp
 * or pptp is up, a non-cancelable dialog closes the screen; this is checked in onCreate and again
 * in onResume.
 */
package com.tl.likeworld.Activities;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.textfield.TextInputEditText;
import com.tl.likeworld.R;
import com.yalantis.phoenix.PullToRefreshView;

import com.google.android.gms.ads.AdRequest;

import app.callbacks.CommentErrorListener;
import app.callbacks.CommentRequest;
import app.callbacks.CommentResponseListener;
import app.net.VolleyHelper;
import app.text.NameFormatter;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.feed.CommentsAdapter;

import app.model.Comment;

import app.session.SessionManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentActivity extends AppCompatActivity {
    public CommentsAdapter commentAdapter;
    public TextInputEditText commentInput;
    /**
     * Set from the input, passed through NameFormatter.encode, each time Post is tapped, before
     * the add_comment request is built.
     */
    public String commentMessage;
    public RecyclerView commentList;
    public String postId;
    public TextView postButton;
    public PullToRefreshView refreshLayout;
    public SessionManager session;
    public ImageView backButton;
    /**
     * Static, so it is shared by every CommentActivity instance and outlives any one of them;
     * loadComments clears and refills it and hands this same list to each new adapter.
     */
    public static List<Comment> comments = new ArrayList();

    /**
     * Builds a POST to SplashScrActivity.mainUrl() plus get_comment_list and queues it on the
     * shared Volley queue. It returns at once, and the list changes later in the response
     * callback, which Volley runs on the main thread so it can touch views.
     */
    public final void loadComments() {
        RequestQueue queue = VolleyHelper.getRequestQueue(this);
        String url = new String(SplashScrActivity.mainUrl()) + "get_comment_list";
        Log.e("TAG_VideoId", "StatusApi: " + url);
        Request request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.e("getcommresponse", "re-->" + response);
                    // strip a UTF-8 byte order mark read as Latin-1
                    JSONObject jsonObj = new JSONObject(response.replace("ï»¿", ""));
                    Log.d("status", jsonObj.getString("status"));
                    // Any status other than "1" leaves comments and the adapter exactly as they
                    // were.
                    if (jsonObj.getString("status").equals("1")) {
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = jsonObj.getJSONArray("data");
                            Log.e("TAG", "onResponse: " + jsonArray.length() + " jkllj");
                            // The list is cleared only after "data" reads as an array, so a reply
                            // without it keeps the old list. Example: data with 3 entries, where
                            // the second lacks "username", keeps just the first entry; the
                            // exception is logged and the adapter below still shows that 1 entry.
                            CommentActivity.comments.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject commentJson = jsonArray.getJSONObject(i);
                                Log.e("dedd", "onResponse:----- " + commentJson);
                                Comment comment = new Comment();
                                comment.time = commentJson.getString("create_on");
                                comment.message = commentJson.getString("message");
                                comment.userName = commentJson.getString("username");
                                comment.userId = commentJson.getString("user_id");
                                CommentActivity.comments.add(comment);
                            }
                        } catch (JSONException e) {
                            Log.e("TAG", "onResponse:=-=--=--=**" + e.getMessage());
                            e.printStackTrace();
                        }
                        // A new adapter and layout manager are set on every successful load, so
                        // each refresh replaces the adapter instead of updating the previous one.
                        CommentActivity.this.commentAdapter = new CommentsAdapter(CommentActivity.this, CommentActivity.comments);
                        CommentActivity.this.commentList.setAdapter(CommentActivity.this.commentAdapter);
                        CommentActivity.this.commentList.setLayoutManager(new LinearLayoutManager(CommentActivity.this));
                        CommentActivity.this.commentAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e2) {
                    Log.e("TAG", "onResponse:=-=--=--= " + e2.getMessage());
                    e2.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("TAG", "onErrorResponse: " + volleyError.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("user_id", CommentActivity.this.session.getUserId());
                hashMap.put("unique_id", CommentActivity.this.session.getUniqueId());
                hashMap.put("post_id", CommentActivity.this.postId);
                hashMap.put("key", A.token());
                Log.e("TAG", "getParams:----- " + hashMap.keySet());
                return hashMap;
            }
        };
        // With caching off, Volley neither serves nor stores a cached reply, so every load and
        // refresh reaches the server.
        request.setShouldCache(false);
        // 20 s timeout and at most one retry. Volley adds timeout × multiplier on a retry, so with
        // 1.0 the retry waits 40 s.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        queue.add(request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // The session is created first because the ad choice below and every request's parameters
        // read from it.
        this.session = new SessionManager(this);
        RelativeLayout adContainer = findViewById(R.id.GadView);
        // Ad status "0" selects a Google banner with the session's unit id; any other value
        // selects a Facebook banner of height 50.
        if (this.session.getAdStatus().equalsIgnoreCase("0")) {
            com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(this);
            mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            mAdView.setAdUnitId(this.session.getGoogleBannerId());
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            adContainer.addView(mAdView);
        } else {
            AdView bannerAd = new AdView(this, this.session.getFacebookBannerId(), AdSize.BANNER_HEIGHT_50);
            adContainer.addView(bannerAd);
            bannerAd.loadAd();
        }
        // The dialog can only be left through OK, which finishes the activity. The setup below
        // still runs while the dialog shows.
        if (isVpnActive()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setMessage("Please check your internet connection!").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    CommentActivity.this.finish();
                }
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
        // Read before the first loadComments, whose parameters include this id.
        this.postId = getIntent().getStringExtra("postId");
        this.commentInput = findViewById(R.id.etComment);
        this.postButton = findViewById(R.id.tvPostComment);
        this.backButton = findViewById(R.id.ivBack);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentActivity.this.finish();
            }
        });
        this.commentList = findViewById(R.id.rv_videos);
        // Focus goes to the input at start so the keyboard can come up for typing a comment.
        showSoftKeyboard(this.commentInput);
        // Post starts disabled, and the watcher below enables it once the text is non-empty.
        this.postButton.setEnabled(false);
        this.commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Only a no-op edit at offset 0 disables the button here. onTextChanged, which runs
                // next, disables it again whenever the text is left empty.
                if (after == 0 && count == 0 && start == 0) {
                    CommentActivity.this.postButton.setEnabled(false);
                    CommentActivity.this.postButton.setTextColor(CommentActivity.this.getResources().getColor(R.color.post_btn_false));
                    return;
                }
                CommentActivity.this.postButton.setEnabled(true);
                CommentActivity.this.postButton.setTextColor(CommentActivity.this.getResources().getColor(R.color.post_btn_true));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables posting, including text made only of spaces.
                if (s.length() == 0) {
                    CommentActivity.this.postButton.setEnabled(false);
                    CommentActivity.this.postButton.setTextColor(CommentActivity.this.getResources().getColor(R.color.post_btn_false));
                    return;
                }
                CommentActivity.this.postButton.setEnabled(true);
                CommentActivity.this.postButton.setTextColor(CommentActivity.this.getResources().getColor(R.color.post_btn_true));
            }
        });
        this.postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The encoded text is kept in this field rather than passed to CommentRequest; the
                // request and both listeners receive this activity instead.
                CommentActivity.this.commentMessage = NameFormatter.encode(CommentActivity.this.commentInput.getText().toString());
                final CommentActivity instance = CommentActivity.this;
                RequestQueue queue = VolleyHelper.getRequestQueue(instance);

                String url = new String(SplashScrActivity.mainUrl()) + "add_comment";
                Log.e("TAG_VideoId", "StatusApi: " + url);


                CommentRequest request = new CommentRequest(instance, Request.Method.POST, url, new CommentResponseListener(instance), new CommentErrorListener(instance));
                request.setShouldCache(false);
                request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
                queue.add(request);
            }
        });
        this.refreshLayout = findViewById(R.id.pull_to_refresh);
        this.refreshLayout.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After 250 ms the spinner is hidden and loadComments starts, so the spinner does
                // not wait for the reply.
                CommentActivity.this.refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CommentActivity.this.refreshLayout.setRefreshing(false);
                        CommentActivity.this.loadComments();
                    }
                }, 250L);
            }
        });
        // First load. It runs after session, postId and commentList are set, which the request and
        // its callback use.
        loadComments();
    }

    /**
     * Lists every network interface and returns true as soon as the tracked name contains "tun",
     * "ppp" or "pptp", for example "tun0" or "ppp0". A SocketException while listing yields false.
     */
    public boolean isVpnActive() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            List<NetworkInterface> interfaceList = Collections.list(interfaces);
            String iface = "";
            for (NetworkInterface intf : interfaceList) {
                // iface holds the name of the latest interface that was up; a down interface
                // leaves it unchanged, so the previous name is tested again.
                if (intf.isUp()) {
                    iface = intf.getName();
                }
                Log.d("DEBUG", "IFACE NAME: " + iface);
                if (iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp")) {
                    return true;
                }
            }
            return false;
        } catch (SocketException se) {
            se.printStackTrace();
            return false;
        }
    }

    @Override
    public void onResume() {
        // Repeats the onCreate check each time the screen returns to the foreground, so a VPN
        // started while the screen was away also closes it.
        super.onResume();
        if (isVpnActive()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setMessage("Please check your internet connection!").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    CommentActivity.this.finish();
                }
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    public void showSoftKeyboard(View view) {
        // requestFocus returns false when the view cannot take focus, and then no keyboard is
        // requested.
        if (view.requestFocus()) {
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
            InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
            // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may not show
            // it.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
