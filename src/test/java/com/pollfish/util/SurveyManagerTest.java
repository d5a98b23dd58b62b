/*
 * Robolectric tests for SurveyManager: an offline start that shows a built-in survey, an online
 * start that reports none, the gate on handing out answers, and the retry cutoff of
 * ScheduleSurveyTask. newManager fixes every constructor argument but the activity and the offline
 * flag, and wires callbacks into fields so each test reads what the manager reported.
 */
package com.pollfish.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.pollfish.classes.Answer;
import com.pollfish.constants.Position;
import com.pollfish.interfaces.DataCallback;
import com.pollfish.layouts.SurveyLayout;
import com.pollfish.util.layout.LayoutUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SurveyManagerTest {
    /**
     * Each survey-received callback appends its two arguments here in order; JUnit makes a new
     * instance per test, so both start empty.
     */
    private final List<Object> received = new ArrayList<>();
    private int notAvailable;

    private SurveyManager newManager(Activity activity, boolean offlineMode) {
        return new SurveyManager(activity, "key", false, Position.BOTTOM_RIGHT, 0, false, layout -> { },
                (playful, price) -> received.addAll(Arrays.asList(playful, price)),
                () -> notAvailable++,
                null, null, null, null, "https://example.invalid", 1, null, "device", 0, offlineMode);
    }

    private static Activity newActivity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void offlineStartPresentsTheBuiltInSurvey() {
        Activity activity = newActivity();
        SurveyManager manager = newManager(activity, true);

        manager.start();
        // Idling the main looper runs any work start left queued before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        SurveyLayout layout = LayoutUtils.findLayout(activity);
        assertNotNull(layout);
        assertSame(manager.layout, layout);
        assertEquals(View.VISIBLE, layout.getVisibility());
        // One callback arrived, with false and 30, matching the current survey's price.
        assertEquals(Arrays.asList(false, 30), received);
        assertEquals(30, manager.currentSurvey.getSurveyPrice());
        assertEquals(0, notAvailable);
    }

    @Test
    public void onlineStartEndsInNotAvailable() {
        Activity activity = newActivity();
        SurveyManager manager = newManager(activity, false);

        manager.start();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, notAvailable);
        assertTrue(received.isEmpty());
        assertNull(manager.currentSurvey);
        // Online, the layout is still attached but GONE, and no survey was set.
        assertEquals(View.GONE, LayoutUtils.findLayout(activity).getVisibility());
    }

    @Test
    public void answersAreHandedOutOnlyWhenReadyRegisteredAndNothingPending() {
        SurveyManager manager = newManager(newActivity(), true);
        DataCallback data = manager.dataCallback;
        data.submitAnswer(new Answer("q1", "a1"));

        // A submitted answer is held back until the callback is ready, registered through
        // setPendingCount, and has no pending count left.
        assertNull(data.getAnswers());
        data.markReady();
        assertNull(data.getAnswers());

        data.setPendingCount(2);
        assertTrue(manager.registered);
        assertNull(data.getAnswers());
        // Two releases bring the count of 2 down to 0; only then do the answers appear, keyed by
        // the question id with a leading dot.
        data.release();
        assertNull(data.getAnswers());
        data.release();

        HashMap answers = data.getAnswers();
        assertNotNull(answers);
        assertEquals("a1", answers.get(".q1"));

        // A further release leaves the count at 0 rather than going negative.
        data.release();
        assertEquals(0, manager.pendingCount);
    }

    @Test
    public void scheduleTaskStopsPollingAfterMoreThan100EmptyTicks() {
        SurveyManager manager = newManager(null, true);
        Timer timer = new Timer();
        manager.timer = timer;
        // From 100, the first run raises the count to 101 and keeps the timer; the next, with the
        // count above 100, drops and cancels the timer and resets the count, so Timer.schedule
        // then throws IllegalStateException.
        manager.retryCount = 100;
        ScheduleSurveyTask task = new ScheduleSurveyTask(manager, null);

        task.run();
        assertSame(timer, manager.timer);
        assertEquals(101, manager.retryCount);

        task.run();
        assertNull(manager.timer);
        assertEquals(0, manager.retryCount);
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1000));
    }
}
