/*
 * Logs a failed profile request's error text under "TAG---"; the activity passed in is neither
 * stored nor used.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;

import com.tl.likeworld.Activities.ProfileActivity;

import com.android.volley.VolleyError;

public class ProfileErrorListener implements Response.ErrorListener {
    public ProfileErrorListener(ProfileActivity profileActivity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TAG---",error.toString() );
    }
}
