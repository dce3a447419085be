/*
 * After the Google interstitial shown for a completed survey is closed, shows a success toast on
 * the survey listener's activity.
 */
package app.callbacks;

import android.widget.Toast;

import app.ads.GoogleInterstitialManager;

public class SurveySuccessCallback implements GoogleInterstitialManager.ClosedCallback {
    public final SurveyResponseListener survey;

    public SurveySuccessCallback(SurveyResponseListener survey) {
        this.survey = survey;
    }

    @Override
    public void onClosed() {
        Toast.makeText(survey.activity, "Successfully complete survey", Toast.LENGTH_SHORT).show();
    }
}
