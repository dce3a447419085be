/*
 * Stand-in for Pollfish's (5.x) SurveyInfo: the survey a callback is about. The app reads nothing
 * from it.
 */
package com.pollfish.classes;

public class SurveyInfo {
    public SurveyInfo() {
    }
}
