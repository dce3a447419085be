package app.feed;

import android.util.Log;

import app.util.AppLog;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the reply only to log it. The owner is not kept, so nothing in the adapter changes on
 * either outcome.
 */
public class LikeResponseListener2 implements Response.Listener<String> {

    public LikeResponseListener2(FeedAdapter owner) {
    }

    @Override
    public void onResponse(String response) {

        try {
            Log.i("response", "re-->" + response.toString());
            // JSONObject rejects these leading characters, so they are stripped before parsing.
            response = response.replace("\u00ef\u00bb\u00bf", ""); // Byte Order Mark (BOM) encoding scheme, used to indicate the byte order of a text stream or file using Unicode.
            JSONObject jsonObj = new JSONObject(response);
            Log.d("status", jsonObj.getString("status"));
            boolean status = jsonObj.getString("status").equals("1");
        } catch (JSONException e) {
            AppLog.logError(e, AppLog.message("onResponse: "), "TAG");
        }
    }
}
