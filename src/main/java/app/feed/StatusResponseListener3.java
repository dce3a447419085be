package app.feed;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppLog;
import com.android.volley.Response;

/**
 * Parses a status/message JSON reply and only logs it. Bad JSON or a missing field is caught and
 * logged.
 */
public class StatusResponseListener3 implements Response.Listener<String> {
    @Override
    public void onResponse(String response) {
        Log.d("TAG", response.toString());
        try {
            JSONObject jsonObject = new JSONObject(response);
            Log.e("TAG", "onResponse:---- " + jsonObject);
            String status = jsonObject.getString("status");
            String message = jsonObject.getString("message");
            if (status.equalsIgnoreCase("1")) {

            }

        } catch (JSONException e) {
            AppLog.logError(e, "TAG");
        }
    }

    public StatusResponseListener3(FollowersAdapter2 owner) {

    }
}
