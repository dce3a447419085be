/*
 * Shows a message thread with a banner ad, pull-to-refresh and a send box. Messages are held in
 * four parallel lists, where index i of messages, dates, users and admins together describes one
 * message; ChatAdapter reads these lists. loadMessages fetches the history with a POST and
 * rebuilds the lists, while sendChat posts through separate listener classes that are given this
 * activity. Both requests get their queue from VolleyHelper, share one progress dialog field, and
 * make a single attempt with a five-second timeout. An up tunnel-type interface found on create or
 * resume brings up a dialog that ends the activity.
 */
package com.tl.likeworld.Activities;

import XXXX.XXXXXX.XXXXX.XXXXXXX.A;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

import app.callbacks.ChatErrorListener;
import app.callbacks.ChatRequest;
import app.callbacks.ChatSendListener;
import app.feed.ChatAdapter;
import app.session.SessionManager;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.google.android.material.textfield.TextInputEditText;
import com.tl.likeworld.R;
import com.yalantis.phoenix.PullToRefreshView;

import app.net.VolleyHelper;

import com.android.volley.toolbox.StringRequest;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends AppCompatActivity {

    public ChatAdapter chatAdapter;
    public ListView messageList;
    public String messageText;
    public TextView sendButton;
    public ImageView backButton;
    public TextInputEditText messageInput;
    /**
     * Parallel lists: every change adds to or clears all four together, so their sizes stay equal.
     */
    public ArrayList<String> messages = new ArrayList<>();
    public ArrayList<String> dates = new ArrayList<>();
    public ArrayList<String> users = new ArrayList<>();
    public ArrayList<String> admins = new ArrayList<>();
    /**
     * Holds only the most recent dialog. Each load or send replaces it, and the callbacks dismiss
     * whichever one is current.
     */
    public ProgressDialog progressDialog;
    public String status;
    public String message;
    public RequestQueue requestQueue;
    public SessionManager session;
    public PullToRefreshView refreshView;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_chat);
        session = new SessionManager(this);


        RelativeLayout adContainer = findViewById(R.id.GadView);
        // An ad status of "0" selects a Google banner with the session's Google banner id; any
        // other value loads a Facebook Audience Network banner instead.
        if (session.getAdStatus().equalsIgnoreCase("0")) {
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.setAdUnitId(session.getGoogleBannerId());
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            adView.loadAd(adRequest);
            adContainer.addView(adView);
        } else {
            AdView adView1 = new AdView(this, session.getFacebookBannerId(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adContainer.addView(adView1);
            adView1.loadAd();
        }

        // The dialog cannot be cancelled, and its only button finishes the activity; setup below
        // still runs meanwhile.
        if (isVpnActive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage("Please check your internet connection!")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ChatActivity.this.finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }

        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        refreshView = findViewById(R.id.pull_to_refresh);
        refreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The spinner is stopped and the history is reloaded 250 ms after the pull, posted
                // on the refresh view's own queue.
                refreshView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        refreshView.setRefreshing(false);
                        loadMessages();
                    }
                }, 250);
            }
        });

        sendButton = findViewById(R.id.button1);
        messageInput = findViewById(R.id.editText1);
        messageList = findViewById(R.id.lvMessage);

        loadMessages();
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only text is not empty and is sent. The text stays in the public
                // messageText field after the box is cleared, since sendChat takes no argument.
                messageText = messageInput.getText().toString();
                if (messageText.equals("") || messageText.length() == 0) {
                    Toast.makeText(ChatActivity.this, " Enter Your Problem ", Toast.LENGTH_LONG).show();
                } else {
                    if (messageText.length() > 0) {
                        messageInput.setText("");
                        sendChat();
                    }
                }
            }
        });
    }

    /**
     * Posts to mainUrl + "send_message", with separate listener classes for success and error, on
     * the app's one request queue.
     */
    private void sendChat() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        requestQueue = VolleyHelper.getRequestQueue(this);
        // The endpoint name is appended to the base URL returned by SplashScrActivity.mainUrl().
        String sendUrl = new String(SplashScrActivity.mainUrl()) + "send_message";
        Request stringRequest = new ChatRequest(this,
                Request.Method.POST, sendUrl, new ChatSendListener(this), new ChatErrorListener(this));
        // Timeout of 5000 ms, zero retries and a backoff multiplier of 1.0: each request is tried
        // once and fails after five seconds without a reply.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(
                5000,
                0,
                1.0F);
        stringRequest.setRetryPolicy(policy);
        requestQueue.add(stringRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVpnActive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage("Please check your internet connection!")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ChatActivity.this.finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    // Treats an active tunnel-type network interface as a VPN
    public boolean isVpnActive() {
        try {
            List<NetworkInterface> networkInterfaces = Collections.list(java.net.NetworkInterface.getNetworkInterfaces());
            String iface = "";
            // Only an up interface updates iface, so after a down one the test runs again on the
            // previous name. Example: lo up then ppp0 up returns true at ppp0.
            for (NetworkInterface networkInterface : networkInterfaces) {
                if (networkInterface.isUp())
                    iface = networkInterface.getName();
                Log.d("DEBUG", "IFACE NAME: " + iface);
                if (iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp")) {
                    return true;
                }
            }
        } catch (SocketException e1) {
            // A failure to list the interfaces counts as no VPN.
            e1.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item, which is the action bar's up arrow, behaves like the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Fetches the full history by POST and replaces all four lists when
     * status is "1".
     */
    public void loadMessages() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();

        requestQueue = VolleyHelper.getRequestQueue(this);
        String loadUrl = new String(SplashScrActivity.mainUrl()) + "get_message";
        // Volley delivers onResponse and onErrorResponse on the main thread, so the lists and
        // views are touched directly here.
        Request stringRequest = new StringRequest(Request.Method.POST, loadUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A fixed three-character sequence is removed wherever it occurs before
                    // parsing. getString throws JSONException if status or message is absent, and
                    // that path only dismisses the dialog.
                    JSONObject jsonObject = new JSONObject(response.replace("\u00ef\u00bb\u00bf", ""));
                    Log.e("Chatting", response + "*");
                    status = jsonObject.getString("status");
                    message = jsonObject.getString("message");

                    // On status "1" the lists are cleared and refilled, so a reload replaces the
                    // history rather than appending to it.
                    if (status.equals("1")) {
                        JSONArray messageArray = jsonObject.getJSONArray("data");
                        messages.clear();
                        dates.clear();
                        users.clear();
                        admins.clear();
                        for (int i = 0; i < messageArray.length(); i++) {
                            JSONObject messageJson = messageArray.getJSONObject(i);
                            try {
                                // All four fields are read before any list grows, so an item
                                // missing one is skipped whole and the lists stay in step.
                                String msg = messageJson.getString("msg"), datetime = messageJson.getString("datetime"), user = messageJson.getString("user"), admin = messageJson.getString("admin");
                                messages.add(msg);
                                dates.add(datetime);
                                users.add(user);
                                admins.add(admin);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // A new adapter is built on every successful load. Selecting count minus
                        // one scrolls to the newest message at the end of the list.
                        chatAdapter = new ChatAdapter(ChatActivity.this, messages, dates, users, admins);
                        chatAdapter.notifyDataSetChanged();
                        messageList.setAdapter(chatAdapter);
                        messageList.setEmptyView(findViewById(R.id.nodata));
                        messageList.setSelection(chatAdapter.getCount() - 1);

                    } else {
                        // Any other status appends a placeholder row with an empty date, user and
                        // admin, keeping the lists in step; each further failure appends another.
                        // Before the first successful load chatAdapter is null, so the placeholder
                        // stays unseen until an adapter is made.
                        Toast.makeText(ChatActivity.this.getApplicationContext(), "Message Not Send", Toast.LENGTH_SHORT).show();
                        messages.add("No Message");
                        dates.add("");
                        users.add("");
                        admins.add("");
                        if (chatAdapter != null) chatAdapter.notifyDataSetChanged();
                    }
                    // Dismissed whether or not the status was "1", once the body has parsed.
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Log.e("Volley", "Error");
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("unique_id", session.getUniqueId());
                params.put("user_id", session.getUserId());
                params.put("key", A.token());
                return params;
            }
        };
        DefaultRetryPolicy policy = new DefaultRetryPolicy(
                5000,
                0,
                1.0F);
        stringRequest.setRetryPolicy(policy);
        requestQueue.add(stringRequest);
    }
}
