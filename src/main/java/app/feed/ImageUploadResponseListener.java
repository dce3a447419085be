package app.feed;

import android.util.Log;

import com.android.volley.Response;

import app.util.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley success callback for PostFeedAdapter uploads. It parses the JSON reply.
 */
public class ImageUploadResponseListener implements Response.Listener {
    public ImageUploadResponseListener(PostFeedAdapter adapter) {
    }

    @Override
    public void onResponse(Object obj) {
        // Attach this only to a StringRequest, because any other body type fails this cast.
        String str = (String) obj;
        try {
            Log.i("response", "re-->" + str.toString());
            // Removes that three-character sequence wherever it appears, so a body that starts
            // with it still parses.
            JSONObject object = new JSONObject(str.replace("\u00ef\u00bb\u00bf", ""));
            Log.d("status", object.getString("status"));
            object.getString("IMAGE_URL");
            object.getString("status").equals("1");
        } catch (JSONException tr) {
            AppLog.logError(tr, AppLog.message("onResponse: "), "TAG");
        }
    }
}
