package app.feed;

import android.util.Log;

import app.util.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs the server's reply to a request sent from PostAdapter3.
 */
public class StatusResponseListener4 implements com.android.volley.Response.Listener<String> {

    /**
     * The adapter is not stored; replies are only logged.
     */
    public StatusResponseListener4(PostAdapter3 adapter) {
    }

    @Override
    public void onResponse(String response) {

        try {
            Log.i("response", "re-->" + response.toString());

            // Strip the byte order mark before parsing.
            JSONObject json = new JSONObject(response.replace("\u00ef\u00bb\u00bf", ""));

            // A reply without "status" throws JSONException, which is logged, not passed on.
            Log.d("status", json.getString("status"));

            json.getString("status").equals("1");

        } catch (JSONException e) {
            AppLog.logError(e, AppLog.message("onResponse: "), "TAG");
        }
    }
}
