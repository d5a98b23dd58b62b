/* Stand-in for the survey SDK's IdentifierTask: registers a generated device identifier. */
package com.pollfish.io;

import android.app.Activity;

import com.pollfish.classes.IdentifierInfo;
import com.pollfish.interfaces.SurveyCallback;

import java.util.UUID;

public class IdentifierTask {
    private final Activity activity;
    private final SurveyCallback surveyCallback;
    private final boolean sandboxMode;

    public IdentifierTask(Activity activity, SurveyCallback surveyCallback, boolean sandboxMode) {
        this.activity = activity;
        this.surveyCallback = surveyCallback;
        this.sandboxMode = sandboxMode;
    }

    /**
     * Runs at once: a random identifier, not limited.
     */
    public void execute() {
        surveyCallback.onRegistered(new IdentifierInfo(UUID.randomUUID().toString(), false));
    }
}
