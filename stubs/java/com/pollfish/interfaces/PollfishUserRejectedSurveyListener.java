/*
 * Stand-in for Pollfish's (5.x) PollfishUserRejectedSurveyListener: told when the user turned the survey down.
 */
package com.pollfish.interfaces;

public interface PollfishUserRejectedSurveyListener {
    void onUserRejectedSurvey();
}
