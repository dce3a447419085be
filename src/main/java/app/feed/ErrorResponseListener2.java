/*
 * Volley error listener that logs only the error's message, which can be null for a Throwable; the
 * adapter argument is not kept.
 */
package app.feed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorResponseListener2 implements Response.ErrorListener {
    public ErrorResponseListener2(PostsAdapter postAdapter) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TAG", "onErrorResponse: " + error.getMessage());
    }
}
