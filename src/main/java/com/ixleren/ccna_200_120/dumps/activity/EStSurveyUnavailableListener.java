/*
 * Pollfish callback holding an EStActivity; when no survey is available it takes no action, so the
 * activity sees no change.
 */
package com.ixleren.ccna_200_120.dumps.activity;

import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;

class EStSurveyUnavailableListener implements PollfishSurveyNotAvailableListener {

    final EStActivity estActivity;

    EStSurveyUnavailableListener(EStActivity estActivity) {
        this.estActivity = estActivity;
    }

    @Override
    public void onPollfishSurveyNotAvailable() {
    }
}
