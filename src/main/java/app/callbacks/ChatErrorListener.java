package app.callbacks;

import android.util.Log;

import c2.q_2;

import com.tl.likeworld.Activities.ChatActivity;

import c2.u_2;

public class ChatErrorListener implements q_2.a {
    public final ChatActivity activity;

    public ChatErrorListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(u_2 error) {
        activity.progressDialog.dismiss();
        Log.e("Volley", "Error");
    }
}
