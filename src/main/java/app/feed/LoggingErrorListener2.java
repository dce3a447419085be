/*
 * Volley error listener that writes each error's text to the error log under tag "TAG---"; the
 * adapter argument is dropped.
 */
package app.feed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LoggingErrorListener2 implements Response.ErrorListener {
    public LoggingErrorListener2(FollowersAdapter2 owner) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TAG---", error.toString());
    }
}
