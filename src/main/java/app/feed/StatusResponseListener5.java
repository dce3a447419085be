/*
 * Parses a server reply as a JSON object, logs it and reads its status and message. A reply that
 * is not a JSON object, or lacks either key, throws JSONException, which is caught and passed to
 * AppLog.logError. The adapter argument is not kept.
 */
package app.feed;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppLog;

public class StatusResponseListener5 implements Response.Listener<String> {

	public StatusResponseListener5(FollowersAdapter3 followersAdapter3) {

	}

	@Override
	public void onResponse(String response) {
		Log.d("TAG", response.toString());
		try {

			JSONObject jObj = new JSONObject(response);
			Log.e("TAG", "onResponse:---- " + jObj);
			String status = jObj.getString("status");
			String message = jObj.getString("message");
			if (status.equalsIgnoreCase("1")) {
			}
		} catch (JSONException e) {
			AppLog.logError(e, "TAG");
		}

	}

}
