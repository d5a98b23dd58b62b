/* Stand-in for the survey SDK's RequestTask: a request that no server answers. */
package com.pollfish.io;

import android.app.Activity;

import com.pollfish.classes.ServerResponse;
import com.pollfish.classes.Session;
import com.pollfish.interfaces.ResponseCallback;

public class RequestTask {
    private final String url;
    private final ResponseCallback responseCallback;

    public RequestTask(Session session, String url, int userId, String deviceId, String data,
                       ResponseCallback responseCallback, Activity activity, boolean flag,
                       String firstExtra, String secondExtra, String responseCode, String trackingData,
                       int delay) {
        this.url = url;
        this.responseCallback = responseCallback;
    }

    /**
     * Runs at once: no survey server can be reached, so the reply is a failure for this URL.
     */
    public void start(Void... params) {
        responseCallback.onResponse(new ServerResponse(0, null, url, true, null, false, false, null, null, false));
    }
}
