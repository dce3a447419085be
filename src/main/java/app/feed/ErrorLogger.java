/*
 * Volley error listener that writes the error's string form to the error log under tag "TAG---";
 * the adapter argument is not kept.
 */
package app.feed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorLogger implements Response.ErrorListener {
    public ErrorLogger(FollowersAdapter followersAdapter) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TAG---", error.toString());
    }
}
