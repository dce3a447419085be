/*
 * Parses the JSON reply to a FollowersAdapter3 request and logs it; the owner passed to the
 * constructor is not kept.
 */
package app.feed;

import android.util.Log;

import app.util.AppLog;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusResponseListener6 implements Response.Listener<String> {

    public StatusResponseListener6(FollowersAdapter3 owner) {
    }

    @Override
    public void onResponse(String response) {

        Log.d("TAG", response.toString());

        try {
            //Parsing Data Json
            JSONObject jsonObj = new JSONObject(response);
            Log.e("TAG", "onResponse:---- "+jsonObj);
            // getString throws JSONException when status or message is missing, as does unparsable
            // text, and the catch logs it under "TAG".
            String status = jsonObj.getString("status");
            String message = jsonObj.getString("message");
            status.equalsIgnoreCase("1");

        } catch (JSONException e) {
            AppLog.logError(e, "TAG");
        }
    }
}
