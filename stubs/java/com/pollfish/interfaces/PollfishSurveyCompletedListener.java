/*
 * Stand-in for Pollfish's (5.x) PollfishSurveyCompletedListener: told when the user finished the survey.
 */
package com.pollfish.interfaces;

import com.pollfish.classes.SurveyInfo;

public interface PollfishSurveyCompletedListener {
    void onPollfishSurveyCompleted(SurveyInfo surveyInfo);
}
