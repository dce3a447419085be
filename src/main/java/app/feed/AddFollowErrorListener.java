/*
 * Volley error listener that only logs the error's text under the tag "TAG---"; the adapter passed
 * in is not stored or used.
 */
package app.feed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AddFollowErrorListener implements Response.ErrorListener {
    public AddFollowErrorListener(FollowersAdapter4 adapter) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TAG---", error.toString());
    }
}
