package com.ixleren.ccna_200_120.dumps.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixleren.ccna_200_120.dumps.R;
import com.ixleren.ccna_200_120.dumps.enums.ExamMode;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Test helper: the question server stand-in, started once for the whole run, and the app's own
 * way into an exam (home, tap CCNA 1, choose a mode).
 */
final class ExamFlow {

    private static Process server;

    private ExamFlow() {
    }

    /** Starts the stand-in on the port of the api_url resource, once. */
    static synchronized void startServer() throws Exception {
        if (server != null) {
            return;
        }
        server = new ProcessBuilder("java", "stubs/question-server/QuestionServer.java", "8089").redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        String line = out.readLine();
        if (line == null || !line.startsWith("Question server on")) {
            throw new IllegalStateException("question server did not start: " + line);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the activity has started another one, for up to ten seconds. */
    static Intent awaitStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }

    static View item(RecyclerView list, int position) {
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Home, tap the first exam, then the setup screen's mode button; returns the setup screen. */
    static ESActivity setUp(String examName, ExamMode mode) throws Exception {
        startServer();
        HActivity home = Robolectric.buildActivity(HActivity.class).setup().get();
        item((RecyclerView) home.findViewById(R.id.home_list), 0).performClick();
        Intent setupIntent = shadowOf(home).getNextStartedActivity();
        ESActivity setup = Robolectric.buildActivity(ESActivity.class, setupIntent).setup().get();
        setup.application.setExamName(examName);
        setup.findViewById(mode == ExamMode.READ_MODE ? R.id.btn_read_mode : R.id.btn_exam_mode).performClick();
        return setup;
    }

    static ActivityController<EActivity> startExam(ExamMode mode) throws Exception {
        Intent exam = awaitStarted(setUp("CCNA1", mode));
        assertNotNull(exam);
        ActivityController<EActivity> controller = Robolectric.buildActivity(EActivity.class, exam).setup();
        idle();
        return controller;
    }
}
