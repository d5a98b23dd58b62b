/*
 * Result screen built from the in-memory questions of the current exam: it sorts every question id
 * into one of four lists by status, fills an ExamRecord with them and writes the counts. Score and
 * time taken show only outside read mode, and the record goes to SqliteExamStore only on a fresh
 * create. It depends on GlobalApplication having been filled by the setup and exam screens before
 * it opens.
 */
package com.ixleren.ccna_200_120.dumps.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.ixleren.ccna_200_120.dumps.GlobalApplication;
import com.ixleren.ccna_200_120.dumps.R;
import com.ixleren.ccna_200_120.dumps.enums.AnswerStatus;
import com.ixleren.ccna_200_120.dumps.enums.ExamMode;
import com.ixleren.ccna_200_120.dumps.model.ExamRecord;
import com.ixleren.ccna_200_120.dumps.model.Question;
import com.ixleren.ccna_200_120.dumps.storage.sqlite.SqliteExamStore;
import com.pollfish.constants.Position;
import com.pollfish.util.SurveyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The exam's result: counts by status, score and time taken. An exam mode saves the result as an
 * ExamRecord; read mode has no score and saves nothing. Then the survey starts.
 */
public class EStActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result);
        setupToolbar();
        application = (GlobalApplication) getApplication();
        setupBase(this);

        // Counted the way the drawer's header counts them: any other status is not attempted.
        List correct = new ArrayList();
        List wrong = new ArrayList();
        List skipped = new ArrayList();
        List notAttempted = new ArrayList();
        for (Object item : application.getSubCache(application.getExamName()).values()) {
            Question question = (Question) item;
            if (question.getStatus() == AnswerStatus.CORRECT) {
                correct.add(question.getId());
            } else if (question.getStatus() == AnswerStatus.WRONG) {
                wrong.add(question.getId());
            } else if (question.getStatus() == AnswerStatus.SKIPPED) {
                skipped.add(question.getId());
            } else {
                notAttempted.add(question.getId());
            }
        }
        // The four lists are set before getScore is read below, since the score is taken from the
        // record.
        ExamRecord record = new ExamRecord();
        record.setExamName(application.getExamName());
        record.setCorrect(correct);
        record.setWrong(wrong);
        record.setSkipped(skipped);
        record.setNotAttempted(notAttempted);

        setText(R.id.tv_result_exam_name, application.getExamName());
        setText(R.id.tv_result_correct, "Correct: " + correct.size());
        setText(R.id.tv_result_wrong, "Wrong: " + wrong.size());
        setText(R.id.tv_result_skipped, "Skipped: " + skipped.size());
        setText(R.id.tv_result_not_attempted, "Not Attempted: " + notAttempted.size());
        // Read mode skips both score and saving, so its runs never reach the history.
        if (application.getMode() != ExamMode.READ_MODE) {
            // Any fraction in the score is dropped by the cast, so 66.7 shows as "Score: 66%".
            setText(R.id.tv_result_score, "Score: " + (int) record.getScore() + "%");
            setText(R.id.tv_result_time, "Time Taken: " + application.getTimeTaken());
            // Saved once; a recreated screen shows the same result without saving it again.
            if (savedInstanceState == null) {
                // The date is stored as epoch milliseconds in text form.
                record.setDate(String.valueOf(System.currentTimeMillis()));
                record.setTimeTaken(application.getTimeTaken());
                SqliteExamStore.getInstance().saveRecord(this, record);
            }
        }

        // The survey starts on every create, including recreations and read mode; its received and
        // unavailable callbacks go to the two listeners given this screen.
        new SurveyManager(this, getString(R.string.survey_api_key), false,
                Position.BOTTOM_RIGHT, 0, false, null,
                new EStSurveyReceivedListener(this), new EStSurveyUnavailableListener(this),
                null, null, null, null,
                getString(R.string.survey_url), 0, null, null, 0,
                getResources().getBoolean(R.bool.survey_offline_mode)).start();
    }

    /**
     * Each id must name a TextView in activity_exam_result, or the cast or the call fails.
     */
    private void setText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
    }
}
