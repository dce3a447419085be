/*
 * A Volley success callback that logs the raw reply and its status and reports JSON failures
 * through AppLog. Nothing on screen changes.
 */
package app.feed;

import android.util.Log;

import app.util.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPostLikeResponseListener implements com.android.volley.Response.Listener<String> {

    /**
     * The adapter is only a constructor argument and nothing is kept. Parse failures, including a
     * missing status, are logged.
     */
    public UserPostLikeResponseListener(UserPostAdapter userPostAdapter) {

    }

    @Override
    public void onResponse(String response) {

        try {
            Log.i("response", "re-->" + response.toString());
            // Strips the three-character Latin-1 form of a UTF-8 byte-order mark wherever it
            // appears, so a body that starts with one still parses.
            JSONObject jSONObject = new JSONObject(response.replace("\u00ef\u00bb\u00bf", ""));

            Log.d("status", jSONObject.getString("status"));
            jSONObject.getString("status").equals("1");
        } catch (JSONException e) {
            AppLog.logError(e, AppLog.message("onResponse: "), "TAG");
        }
    }

}
