/* Stand-in for the survey SDK's IdentifierTask: registers a generated device identifier. */
package com.pollfish.io;

import android.app.Activity;

import com.pollfish.classes.IdentifierInfo;
import com.pollfish.interfaces.SurveyCallback;

import java.util.UUID;

public class IdentifierTask {
    private final SurveyCallback surveyCallback;

    public IdentifierTask(Activity activity, SurveyCallback surveyCallback, boolean sandboxMode) {
        this.surveyCallback = surveyCallback;
    }

    /**
     * Runs at once: a random identifier, not limited.
     */
    public void execute() {
        surveyCallback.onRegistered(new IdentifierInfo(UUID.randomUUID().toString(), false));
    }
}
