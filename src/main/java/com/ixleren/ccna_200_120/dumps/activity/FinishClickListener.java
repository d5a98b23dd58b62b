package com.ixleren.ccna_200_120.dumps.activity;

import android.content.DialogInterface;

/**
 * Finish of the finish dialog and Finish Exam of the skipped dialog: opens the result and closes
 * the exam screen.
 */
class FinishClickListener implements DialogInterface.OnClickListener {

    final EActivity eActivity;

    FinishClickListener(EActivity eActivity) {
        this.eActivity = eActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        eActivity.openResults();
        eActivity.finish();
    }
}
