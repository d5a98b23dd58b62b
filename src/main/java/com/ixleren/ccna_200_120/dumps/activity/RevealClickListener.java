package com.ixleren.ccna_200_120.dumps.activity;

import android.content.DialogInterface;

import com.ixleren.ccna_200_120.dumps.enums.AnswerStatus;

/**
 * Closes the current question as revealed, so it can no longer be attempted, and shows its
 * explanation.
 */
class RevealClickListener implements DialogInterface.OnClickListener {

    final EActivity eActivity;

    RevealClickListener(EActivity eActivity) {
        this.eActivity = eActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        eActivity.currentQuestion.setStatus(AnswerStatus.REVEALED);
        eActivity.currentQuestion.markAnswered();
        // Locked now; its first Next marks it answered and counts it.
        eActivity.currentQuestion.setAnswered(false);
        eActivity.showExplanation();
    }
}
