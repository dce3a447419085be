/*
 * Processes the reply to a posted comment. On status "1" it clears the input box and reloads the
 * comment list; otherwise it shows the server's message as a toast.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import com.tl.likeworld.Activities.CommentActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppLog;

public class CommentResponseListener implements Response.Listener {
    public final CommentActivity activity;

    public CommentResponseListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String reply = (String) response;

        try {

            Log.i("response", "re-->" + reply.toString());
            // Every occurrence of the escaped character sequence is removed before parsing; the
            // rest of the reply is parsed unchanged.
            JSONObject jSONObject = new JSONObject(reply.replace("\u00ef\u00bb\u00bf", ""));


            String status = jSONObject.getString("status");

            Log.d("status", status);



                // status is read from the JSON a second time instead of reusing the variable; both
                // give the same value.
                if (jSONObject.getString("status").equals("1")) {

                    activity.commentInput.getText().clear();

                    activity.loadComments();
                } else {

                    // A reply without a message field throws here, and the catch only logs it.
                    Toast.makeText(activity, jSONObject.getString("message"), Toast.LENGTH_SHORT).show();

                }



        } catch (JSONException e) {
            AppLog.logError(e, AppLog.message("onResponse: "), "TAG");
        }
    }
}
