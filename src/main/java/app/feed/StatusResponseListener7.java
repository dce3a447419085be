/*
 * Volley success listener that logs the raw reply, parses it as JSON and reads its status and
 * message fields. Malformed JSON or a missing field is passed to AppLog.logError instead of
 * propagating.
 */
package app.feed;

import android.util.Log;

import app.util.AppLog;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusResponseListener7 implements Response.Listener<String> {
    public StatusResponseListener7(FollowersAdapter followersAdapter) {
    }

    @Override
    public void onResponse(String response) {
        Log.d("TAG", response.toString());
        try {
            // JSONObject throws JSONException for text that is not a JSON object, and getString
            // throws when a key is absent; both cases end in the catch below.
            JSONObject  jsonObject = new JSONObject(response);
            Log.e("TAG", "onResponse:---- " + jsonObject);
            String status = jsonObject.getString("status");
            String message = jsonObject.getString("message");

            if (status.equalsIgnoreCase("1")) {

            }

        } catch (JSONException e) {
            AppLog.logError(e, "TAG");
        }
    }
}
