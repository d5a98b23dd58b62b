/* Stand-in for the survey SDK's RequestTask: a request that no server answers. */
package com.pollfish.io;

import android.app.Activity;

import com.pollfish.classes.ServerResponse;
import com.pollfish.classes.Session;
import com.pollfish.interfaces.ResponseCallback;

public class RequestTask {
    private final Session session;
    private final String url;
    private final int userId;
    private final String deviceId;
    private final String data;
    private final ResponseCallback responseCallback;
    private final Activity activity;
    private final boolean flag;
    private final String firstExtra;
    private final String secondExtra;
    private final String responseCode;
    private final String trackingData;
    private final int delay;

    public RequestTask(Session session, String url, int userId, String deviceId, String data,
                       ResponseCallback responseCallback, Activity activity, boolean flag,
                       String firstExtra, String secondExtra, String responseCode, String trackingData,
                       int delay) {
        this.session = session;
        this.url = url;
        this.userId = userId;
        this.deviceId = deviceId;
        this.data = data;
        this.responseCallback = responseCallback;
        this.activity = activity;
        this.flag = flag;
        this.firstExtra = firstExtra;
        this.secondExtra = secondExtra;
        this.responseCode = responseCode;
        this.trackingData = trackingData;
        this.delay = delay;
    }

    /**
     * Runs at once: no survey server can be reached, so the reply is a failure for this URL.
     */
    public void start(Void... params) {
        responseCallback.onResponse(new ServerResponse(0, null, url, true, null, false, false, null, null, false));
    }
}
