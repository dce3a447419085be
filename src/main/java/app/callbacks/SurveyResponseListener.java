/*
 * Handles the survey-submission reply. Status "0" shows a toast saying the points were already
 * added, and status "1" shows an interstitial whose callback shows a success toast. In every case
 * that parses, the user's points are reloaded.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import app.ads.FbInterstitialManager;
import app.ads.GoogleInterstitialManager;

import com.android.volley.Response;

import com.tl.likeworld.Activities.SurveyActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppLog;

public class SurveyResponseListener implements Response.Listener {
    public final SurveyActivity activity;

    public SurveyResponseListener(SurveyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String surveyRes = (String) response;

        try {

            JSONObject jSONObject = new JSONObject(surveyRes);

            String status = jSONObject.getString("status");
            String message = jSONObject.getString("message");
            Log.e(activity.logTag, "onResponse:=--=-=-=-=-=-=--=-= "+status);
            // Any status other than "0" or "1" shows nothing but still reaches the reloads below.
            if (status.equalsIgnoreCase("0")) {


                Toast.makeText(activity, "Already added survey points!", Toast.LENGTH_SHORT).show();
            } else if (status.equalsIgnoreCase("1")) {

                // Ad status "0" selects Google; any other value selects Facebook.
                if (activity.userPrefs.getAdStatus().equalsIgnoreCase("0")) {
                    GoogleInterstitialManager.getInstance().show(new SurveySuccessCallback(this));
                } else {
                    FbInterstitialManager.getInstance().show(new SurveyCompleteCallback(this));

                }
            }
            // The reloads are skipped only when parsing throws, which includes a reply without a
            // message field.
            activity.loadUserPoints();
            activity.loadServePoints();

        } catch (JSONException e) {
            AppLog.logError(e, "TAG");
        }


    }
}
