/* Stand-in for the survey SDK's SurveyCallback interface: handed the registered device identifier. */
package com.pollfish.interfaces;

import com.pollfish.classes.IdentifierInfo;

public interface SurveyCallback {
    void onRegistered(IdentifierInfo registration);
}
