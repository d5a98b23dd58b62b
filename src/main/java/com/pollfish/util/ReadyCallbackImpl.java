/*
 * Forwards a ready survey to SurveyManager.scheduleSurvey, which shows a non-null survey at once
 * and starts timer polling for a null one.
 */
package com.pollfish.util;

import com.pollfish.classes.Survey;
import com.pollfish.interfaces.ReadyCallback;

class ReadyCallbackImpl implements ReadyCallback {
    final SurveyManager surveyManager;

    ReadyCallbackImpl(SurveyManager surveyManager) {
        this.surveyManager = surveyManager;
    }
    @Override
    public void onReady(Survey readySurvey) {
        surveyManager.scheduleSurvey(readySurvey);
    }
}
