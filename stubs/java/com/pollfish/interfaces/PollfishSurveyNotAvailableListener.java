/* Stand-in for the survey SDK's SurveyNotAvailableListener interface: told when no survey is available. */
package com.pollfish.interfaces;

public interface PollfishSurveyNotAvailableListener {
    void onPollfishSurveyNotAvailable();
}
