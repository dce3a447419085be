/*
 * Writes a failed request's VolleyError text to the error log under "TAG---"; the
 * FollowersAdapter3 argument is ignored.
 */
package app.feed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LogErrorListener2 implements Response.ErrorListener {
    public LogErrorListener2(FollowersAdapter3 adapter) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TAG---", error.toString());
    }
}
