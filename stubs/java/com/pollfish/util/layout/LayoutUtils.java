/* Stand-in for the survey SDK's LayoutUtils: adds, finds and removes survey layouts. */
package com.pollfish.util.layout;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.pollfish.classes.Session;
import com.pollfish.interfaces.DataCallback;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;
import com.pollfish.interfaces.ResponseCallback;
import com.pollfish.layouts.SurveyLayout;

import java.util.ArrayList;
import java.util.List;

public class LayoutUtils {

    /**
     * Adds a new, hidden layout to the container, or else to the activity's content view.
     */
    public static SurveyLayout createLayout(Activity activity, Session session, boolean preLoad,
                                            ResponseCallback responseCallback, DataCallback dataCallback,
                                            PollfishSurveyCompletedListener completedListener,
                                            PollfishOpenedListener openedListener,
                                            PollfishClosedListener closedListener,
                                            PollfishUserNotEligibleListener notEligibleListener,
                                            String baseUrl, int userId, String deviceId, ViewGroup container,
                                            int delay, boolean offlineMode) {
        SurveyLayout layout = new SurveyLayout(activity);
        ViewGroup parent = container != null ? container
                : (ViewGroup) activity.findViewById(android.R.id.content);
        parent.addView(layout);
        return layout;
    }

    /**
     * The first layout in the activity's window, or null.
     */
    public static SurveyLayout findLayout(Activity activity) {
        List layouts = new ArrayList();
        collect(activity.getWindow().getDecorView(), layouts);
        return layouts.isEmpty() ? null : (SurveyLayout) layouts.get(0);
    }

    public static void removeLayout(SurveyLayout layout) {
        if (layout.getParent() != null)
            ((ViewGroup) layout.getParent()).removeView(layout);
    }

    public static void removeLayouts(Activity activity) {
        List layouts = new ArrayList();
        collect(activity.getWindow().getDecorView(), layouts);
        for (Object layout : layouts)
            removeLayout((SurveyLayout) layout);
    }

    private static void collect(View view, List layouts) {
        if (view instanceof SurveyLayout) {
            layouts.add(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                collect(group.getChildAt(i), layouts);
        }
    }
}
