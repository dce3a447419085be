/*
 * Handles the add_post_like reply for PostAdapter2 by logging the raw body and its status; the
 * adapter argument is ignored.
 */
package app.feed;

import android.util.Log;

import app.util.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PostLikeResponseListener implements com.android.volley.Response.Listener<String> {

    public PostLikeResponseListener(PostAdapter2 postAdapter2) {

    }

    @Override
    public void onResponse(String response) {

        try {
            Log.i("response", "re-->" + response.toString());
            // That three-character sequence is removed wherever it appears before parsing. If
            // status or IMAGE_URL is missing, getString throws and the error is logged.
            JSONObject jSONObject = new JSONObject(response.replace("\u00ef\u00bb\u00bf", ""));

            Log.d("status", jSONObject.getString("status"));
            jSONObject.getString("IMAGE_URL");
            jSONObject.getString("status").equals("1");
        } catch (JSONException e) {
            AppLog.logError(e, AppLog.message("onResponse: "), "TAG");
        }
    }

}
