/* Stand-in for the survey SDK's QueueCallback interface: asked to retry the register request. */
package com.pollfish.interfaces;

public interface QueueCallback {
    void onRetry();
}
