/* Stand-in for the survey SDK's Survey class: whether it is short, and its price. */
package com.pollfish.classes;

public class Survey {
    private final boolean shortSurvey;
    private final int surveyPrice;

    public Survey(boolean shortSurvey, int surveyPrice) {
        this.shortSurvey = shortSurvey;
        this.surveyPrice = surveyPrice;
    }

    public boolean isShortSurvey() {
        return shortSurvey;
    }

    public int getSurveyPrice() {
        return surveyPrice;
    }
}
