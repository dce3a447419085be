/*
 * Volley error listener that logs the error's string form under tag "TAG---"; the
 * FollowersAdapter4 argument is not kept.
 */
package app.feed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ResponseErrorLogger2 implements Response.ErrorListener {
    public ResponseErrorLogger2(FollowersAdapter4 followersAdapter4) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TAG---", error.toString());
    }
}
