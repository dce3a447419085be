/*
 * Logs a failed survey request's error text under "TAG---"; the activity passed in is not stored
 * or used.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;

import com.tl.likeworld.Activities.SurveyActivity;

import com.android.volley.VolleyError;

public class SurveyErrorListener implements Response.ErrorListener {
    public SurveyErrorListener(SurveyActivity surveyActivity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TAG---",error.toString() );
    }
}
