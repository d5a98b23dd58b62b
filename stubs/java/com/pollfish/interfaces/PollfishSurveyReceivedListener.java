/* Stand-in for the survey SDK's SurveyReceivedListener interface: told when a survey is received. */
package com.pollfish.interfaces;

public interface PollfishSurveyReceivedListener {
    void onPollfishSurveyReceived(boolean playfulSurvey, int surveyPrice);
}
