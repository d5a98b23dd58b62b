/* Stand-in for the survey SDK's PendingAnswersTask: reports that no answers are pending. */
package com.pollfish.io;

import android.app.Activity;

import com.pollfish.interfaces.DataCallback;

public class PendingAnswersTask {
    private final DataCallback dataCallback;

    public PendingAnswersTask(DataCallback dataCallback, Activity activity) {
        this.dataCallback = dataCallback;
    }

    /**
     * Runs at once: nothing is pending, and the data is ready.
     */
    public void start(Void... params) {
        dataCallback.setPendingCount(0);
        dataCallback.markReady();
    }
}
