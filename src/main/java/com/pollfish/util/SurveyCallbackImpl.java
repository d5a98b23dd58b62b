/*
 * Passes a non-null registration result to SurveyManager.processRegistration and drops a null one,
 * so processRegistration is never called with null from here.
 */
package com.pollfish.util;

import com.pollfish.classes.IdentifierInfo;
import com.pollfish.interfaces.SurveyCallback;

class SurveyCallbackImpl implements SurveyCallback {
    final SurveyManager surveyManager;

    SurveyCallbackImpl(SurveyManager surveyManager) {
        this.surveyManager = surveyManager;
    }
    @Override
    public void onRegistered(IdentifierInfo registration) {
        if(registration != null)
            surveyManager.processRegistration(registration);
    }
}
