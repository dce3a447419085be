/*
 * Stand-in for Pollfish's (5.x) PollfishSurveyReceivedListener: told when a survey is ready to show.
 */
package com.pollfish.interfaces;

import com.pollfish.classes.SurveyInfo;

public interface PollfishSurveyReceivedListener {
    void onPollfishSurveyReceived(SurveyInfo surveyInfo);
}
