/*
 * Pollfish callback holding an EStActivity; when a survey is received it ignores the playful flag
 * and the price and does nothing.
 */
package com.ixleren.ccna_200_120.dumps.activity;

import com.pollfish.interfaces.PollfishSurveyReceivedListener;

class EStSurveyReceivedListener implements PollfishSurveyReceivedListener {

    final EStActivity estActivity;

    EStSurveyReceivedListener(EStActivity estActivity) {
        this.estActivity = estActivity;
    }

    @Override
    public void onPollfishSurveyReceived(boolean playfulSurvey, int surveyPrice) {
    }
}
