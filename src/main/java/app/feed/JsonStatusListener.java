/*
 * Volley listener that logs the raw response, parses it as JSON and reads its status and message
 * fields. A parse failure or a missing field is caught and logged instead of being rethrown. The
 * adapter argument is not kept.
 */
package app.feed;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStatusListener implements Response.Listener<String> {
    @Override
    public void onResponse(String response) {
        Log.d("TAG", response.toString());
        try {
            JSONObject json = new JSONObject(response);
            Log.e("TAG", "onResponse:---- " + json);
            String statusCode = json.getString("status");
            String message = json.getString("message");
            statusCode.equalsIgnoreCase("1");
        } catch (JSONException error) {
            Log.e("TAG", error.toString());
        }
    }

    public JsonStatusListener(FollowersAdapter followersAdapter) {
    }
}
