/* Stand-in for the survey SDK's StoreQueueTask: stores the request queue. */
package com.pollfish.io;

import android.app.Activity;

public class StoreQueueTask {

    public StoreQueueTask(Activity activity) {
    }

    /**
     * Nothing is ever queued here, so there is nothing to store.
     */
    public void execute() {
    }
}
