/*
 * Timer tick that polls for a survey. Given a survey, it presents it, which also stops the timer.
 * Given none, it counts ticks in the manager's retryCount; once the count exceeds 100, it cancels
 * and clears the timer and resets the count to 0. Any exception also stops the timer and resets
 * the count.
 */
package com.pollfish.util;

import com.pollfish.classes.Survey;

import java.util.TimerTask;

class ScheduleSurveyTask extends TimerTask {
    final SurveyManager surveyManager;
    final Survey survey;

    ScheduleSurveyTask(SurveyManager surveyManager, Survey survey) {
        this.surveyManager = surveyManager;
        this.survey = survey;
    }

    @Override
    public void run() {

        try {
            if (null != survey) {
                this.surveyManager.presentSurvey(survey);
            } else if (null == survey &&
                    this.surveyManager.retryCount > 100) {
                // Starting from 0, with one tick every 50 ms from scheduleSurvey, the count
                // reaches 101 after 101 ticks. The 102nd tick stops the timer, about 5 seconds in.
                if (this.surveyManager.timer != null) {
                    this.surveyManager.timer.cancel();
                    this.surveyManager.timer = null;
                }
                this.surveyManager.retryCount = 0;
            } else {
                this.surveyManager.retryCount++;
            }
        } catch (Exception exception) {
            if (this.surveyManager.timer != null) {
                this.surveyManager.timer.cancel();
                this.surveyManager.timer = null;
            }
            this.surveyManager.retryCount = 0;
        }
    }
}
