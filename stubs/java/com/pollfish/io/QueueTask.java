/* Stand-in for the survey SDK's QueueTask: counts its use and asks for a retry. */
package com.pollfish.io;

import android.app.Activity;

import com.pollfish.classes.Session;
import com.pollfish.interfaces.QueueCallback;
import com.pollfish.interfaces.ResponseCallback;
import com.pollfish.util.Utils;

public class QueueTask {
    private final QueueCallback queueCallback;
    private final Activity activity;

    public QueueTask(Session session, ResponseCallback responseCallback, QueueCallback queueCallback,
                     Activity activity) {
        this.queueCallback = queueCallback;
        this.activity = activity;
    }

    /**
     * Runs at once: adds one to the "pollfish_pref_queue" count, then asks for a retry.
     */
    public void start(Void... params) {
        Utils.putIntPreference(activity, "pollfish_pref_queue",
                Utils.getIntPreference(activity, "pollfish_pref_queue") + 1);
        queueCallback.onRetry();
    }
}
