/*
 * Exam setup screen: either button starts an ExamLoadTask for the current exam, and the task calls
 * onExamLoaded back on the main thread. On failure that only shows a toast; on success it stores
 * the questions, resets the counters, records mode and time limit, then opens EActivity. The
 * spinner is read only when loading ends, so a choice changed while the load runs still counts.
 */
package com.ixleren.ccna_200_120.dumps.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixleren.ccna_200_120.dumps.GlobalApplication;
import com.ixleren.ccna_200_120.dumps.R;
import com.ixleren.ccna_200_120.dumps.enums.ExamMode;

import java.util.HashMap;
import java.util.Map;

/**
 * Exam setup: shows the chosen exam, takes the time limit and the mode, loads the exam's
 * questions and opens the exam.
 */
public class ESActivity extends BaseActivity implements View.OnClickListener {

    private Spinner timeLimitView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_setup);
        setupToolbar();
        application = (GlobalApplication) getApplication();
        setupBase(this);

        ((TextView) findViewById(R.id.tv_setup_exam_name)).setText(application.getExamName());
        timeLimitView = (Spinner) findViewById(R.id.sp_time_limit);
        findViewById(R.id.btn_exam_mode).setOnClickListener(this);
        findViewById(R.id.btn_read_mode).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any view other than the read button, in practice the exam button, starts a timed exam.
        ExamMode mode = view.getId() == R.id.btn_read_mode ? ExamMode.READ_MODE : ExamMode.EXAM_MODE;
        new ExamLoadTask(this, application.getExamName(), mode).execute();
    }

    /**
     * Called on the main thread with the loaded questions by id, or with null and the failure's
     * message.
     */
    void onExamLoaded(String examName, ExamMode mode, Map questionsById, String failure) {
        if (questionsById == null) {
            GlobalApplication.showToast(this, getString(R.string.load_failed, examName, failure), Toast.LENGTH_LONG);
            return;
        }
        // A new map holding only this exam replaces the whole cache, so questions and statuses of
        // any earlier load are dropped.
        Map cache = new HashMap();
        cache.put(examName, questionsById);
        application.setCache(cache);
        application.resetCounters();
        application.setMode(mode);
        // The selected item's text must parse as an integer, such as 30; any other text makes
        // valueOf throw NumberFormatException.
        application.setTimeLimit(Integer.valueOf(String.valueOf(timeLimitView.getSelectedItem())));
        startActivity(new Intent(this, EActivity.class));
    }
}
