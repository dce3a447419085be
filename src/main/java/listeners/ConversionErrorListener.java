/*
 * Volley error callback that logs the error's string form under "TAG". The activity passed in is
 * not kept, and nothing on screen changes.
 */
package listeners;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tl.likeworld.Activities.LikesCommentsSystemActivity;

/**
 * Only logs.
 */
public class ConversionErrorListener implements Response.ErrorListener {
    public ConversionErrorListener(LikesCommentsSystemActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TAG", "onErrorResponse: " + error);
    }
}
