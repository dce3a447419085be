/*
 * Volley listener that logs a response, parses it as JSON, reads its status and IMAGE_URL fields
 * and logs the status. A body that is not JSON, or one that lacks either field, ends in a
 * JSONException that is logged. The adapter argument is not kept.
 */
package app.feed;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageStatusListener implements Response.Listener<String> {
    @Override
    public void onResponse(String Response) {
        try {
            Log.i("response", "re-->" + Response.toString());
            // replace removes every occurrence of the three-character sequence, not only a leading
            // one.
            String removeBOM = Response.replace("\u00ef\u00bb\u00bf", "");
            JSONObject jsonObject = new JSONObject(removeBOM);
            String status = jsonObject.getString("status");
            Log.d("status", status.toString());
            String imageUrl = jsonObject.getString("IMAGE_URL");
            status.equals("1");
        } catch (JSONException e) {
            Log.e("TAG", "onResponse: " + e.getMessage());
        }

    }

    public ImageStatusListener(PostsAdapter postAdapter) {
    }
}
