/*
 * Supplies the POST form fields for sending a chat message, read from ChatActivity's session and
 * current message text when Volley builds the body.
 */
package app.callbacks;

import com.android.volley.Response;

import com.tl.likeworld.Activities.ChatActivity;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.util.AppLog;

public class ChatRequest extends StringRequest {
    public final ChatActivity activity;

    public ChatRequest(ChatActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method,url,listener,errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("unique_id", activity.session.getUniqueId());
        params.put("user_id", activity.session.getUserId());
        // activity.messageText is read at body-building time, so it must still hold the outgoing
        // text then.
        AppLog.putParamAndKey(params, "msg", activity.messageText, "key");

        return params;
    }
}
