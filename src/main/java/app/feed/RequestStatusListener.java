/*
 * Volley listener that logs the response, removes every occurrence of a three-character sequence,
 * parses the rest as JSON and logs its status field. Invalid JSON or a missing status is caught
 * and logged. The PostAdapter4 argument is not kept.
 */
package app.feed;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestStatusListener implements Response.Listener<String> {
    @Override
    public void onResponse(String Response) {
        try {
            Log.i("response", "re-->" + Response.toString());
            String removeBOM = Response.replace("\u00ef\u00bb\u00bf", "");
            JSONObject jsonObject = new JSONObject(removeBOM);

            String status = jsonObject.getString("status");
            Log.d("status", status.toString());
            status.equals("1");
        } catch (JSONException e) {
            Log.e("TAG", "onResponse: " + e.getMessage());
        }

    }

    public RequestStatusListener(PostAdapter4 postAdapter4) {
    }
}
