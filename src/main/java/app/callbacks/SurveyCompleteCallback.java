/*
 * After the Facebook interstitial shown for a completed survey finishes, shows a success toast on
 * the survey listener's activity.
 */
package app.callbacks;

import android.widget.Toast;

import app.ads.FbInterstitialManager;

public class SurveyCompleteCallback implements FbInterstitialManager.DismissCallback {
    public final SurveyResponseListener survey;

    public SurveyCompleteCallback(SurveyResponseListener survey) {
        this.survey = survey;
    }

    @Override
    public void onFinished() {
        Toast.makeText(survey.activity, "Successfully complete survey", Toast.LENGTH_SHORT).show();
    }
}
