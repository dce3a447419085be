/*
 * Logs the error text of a failed unfollow request under "TAG---" and does nothing else; the
 * adapter is not kept.
 */
package app.feed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class UnfollowErrorListener implements Response.ErrorListener {
    public UnfollowErrorListener(FollowersAdapter2 adapter) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TAG---", error.toString());
    }
}
