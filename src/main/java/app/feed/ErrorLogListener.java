/*
 * Volley error listener that writes the error's string form to the Android error log with the tag
 * "TAG---".
 */
package app.feed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorLogListener implements Response.ErrorListener {
    public ErrorLogListener(FollowersAdapter followersAdapter) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e("TAG---", volleyError.toString());
    }
}
