/*
 * On a failed chat send, dismisses ChatActivity's progress dialog so the screen is not left
 * blocked, then logs a generic Volley error line.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;

import com.tl.likeworld.Activities.ChatActivity;

import com.android.volley.VolleyError;

public class ChatErrorListener implements Response.ErrorListener {
    public final ChatActivity activity;

    public ChatErrorListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        Log.e("Volley", "Error");
    }
}
