/*
 * Logs the text of each Volley failure at error level under the tag "TAG---"; the adapter argument
 * is not kept.
 */
package app.feed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LogErrorListener implements Response.ErrorListener {

    public LogErrorListener(FollowersAdapter3 followersAdapter3) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TAG---", error.toString());
    }
}
