/*
 * Receives the raw Volley reply, logs it and its status, and sends any JSON failure to AppLog. The
 * adapter passed to the constructor is not stored.
 */
package app.feed;

import android.util.Log;

import com.android.volley.Response;

import app.util.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley success callback for PostFeedAdapter's like request. It parses the JSON reply.
 */
public class TrendLikeResponseListener implements Response.Listener {
    public TrendLikeResponseListener(PostFeedAdapter adapter) {
    }

    @Override
    public void onResponse(Object response) {
        // Attach this only to a StringRequest, because any other body type fails this cast.
        String body = (String) response;
        try {
            Log.i("response", "re-->" + body.toString());
            // Removes that three-character sequence wherever it appears, so a body that starts
            // with it still parses.
            JSONObject object = new JSONObject(body.replace("\u00ef\u00bb\u00bf", ""));
            // getString throws JSONException when status is missing, so such a reply is logged
            // through AppLog instead.
            Log.d("status", object.getString("status"));
            // A reply without IMAGE_URL also throws here and ends in the same catch.
            object.getString("IMAGE_URL");
            object.getString("status").equals("1");
        } catch (JSONException tr) {
            AppLog.logError(tr, AppLog.message("onResponse: "), "TAG");
        }
    }
}
