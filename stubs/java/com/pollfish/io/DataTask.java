/* Stand-in for the survey SDK's DataTask: handles data from a server reply. */
package com.pollfish.io;

import android.app.Activity;

import com.pollfish.interfaces.QueueCallback;

public class DataTask {
    private final String data;
    private final QueueCallback queueCallback;

    public DataTask(String data, Activity activity, QueueCallback queueCallback) {
        this.data = data;
        this.queueCallback = queueCallback;
    }

    /**
     * Runs at once: asks for a retry.
     */
    public void start(Void... params) {
        queueCallback.onRetry();
    }
}
