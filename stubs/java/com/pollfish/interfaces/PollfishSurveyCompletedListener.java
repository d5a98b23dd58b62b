/* Stand-in for the survey SDK's SurveyCompletedListener interface: told when a survey is completed. */
package com.pollfish.interfaces;

public interface PollfishSurveyCompletedListener {
}
