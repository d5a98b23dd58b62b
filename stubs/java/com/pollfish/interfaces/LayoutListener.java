/* Stand-in for the survey SDK's LayoutListener interface: told when the survey layout is created. */
package com.pollfish.interfaces;

import com.pollfish.layouts.SurveyLayout;

public interface LayoutListener {
    void onLayoutCreated(SurveyLayout layout);
}
