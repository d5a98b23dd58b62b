/*
 * Runnable that presentSurvey posts to the UI thread: it makes the survey the manager's current
 * one and shows it on the layout, if one exists.
 */
package com.pollfish.util;

import com.pollfish.classes.Survey;

class PresentSurveyTask implements Runnable {
    final SurveyManager surveyManager;
    final Survey survey;

    PresentSurveyTask(SurveyManager surveyManager, Survey survey) {
        this.surveyManager = surveyManager;
        this.survey = survey;
    }
    @Override
    public void run() {
        surveyManager.setCurrentSurvey(survey);
        if (surveyManager.layout != null)
            surveyManager.layout.showSurvey(survey);
    }
}
