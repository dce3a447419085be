/*
 * Logs a Volley string response, parses it as JSON and reads its status and message fields.
 */
package app.feed;

import android.util.Log;

import com.android.volley.Response;

import app.util.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusResponseListener2 implements Response.Listener {
    public StatusResponseListener2(FollowersAdapter4 adapter) {
    }

    @Override
    public void onResponse(Object response) {
        String body = (String) response;

        Log.d("TAG", body.toString());
        try {
            JSONObject object = new JSONObject(body);
            Log.e("TAG", "onResponse:---- " + object);
            // getString throws JSONException when status or message is missing, and the catch logs
            // it; unlike ImageUrlResponseListener, the body is parsed as received.
            String status = object.getString("status");
            object.getString("message");
            status.equalsIgnoreCase("1");
        } catch (JSONException e) {
            AppLog.logError(e, "TAG");
        }
    }
}
