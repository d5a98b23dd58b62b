/* Stand-in for the survey SDK's ReadyCallback interface: handed the survey once it is ready. */
package com.pollfish.interfaces;

import com.pollfish.classes.Survey;

public interface ReadyCallback {
    void onReady(Survey survey);
}
