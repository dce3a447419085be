/*
 * Stand-in for Pollfish's (5.x) PollfishSurveyNotAvailableListener: told when no survey is available.
 */
package com.pollfish.interfaces;

public interface PollfishSurveyNotAvailableListener {
    void onPollfishSurveyNotAvailable();
}
