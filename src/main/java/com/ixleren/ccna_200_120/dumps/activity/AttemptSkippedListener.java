package com.ixleren.ccna_200_120.dumps.activity;

import android.content.DialogInterface;

import com.ixleren.ccna_200_120.dumps.enums.ExamMode;

/**
 * Switches to the skipped-exam mode, which walks only the skipped questions, and shows the first.
 */
class AttemptSkippedListener implements DialogInterface.OnClickListener {

    final EActivity eActivity;

    AttemptSkippedListener(EActivity eActivity) {
        this.eActivity = eActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        eActivity.application.setMode(ExamMode.SKIPPED_EXAM_MODE);
        eActivity.showQuestion(eActivity.nextQuestionIndex(ExamMode.SKIPPED_EXAM_MODE));
    }
}
