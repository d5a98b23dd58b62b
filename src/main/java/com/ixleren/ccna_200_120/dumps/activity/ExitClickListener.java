/*
 * Dialog button handler that only finishes the exam screen; unlike FinishClickListener it never
 * calls openResults, so no result screen opens and nothing is saved.
 */
package com.ixleren.ccna_200_120.dumps.activity;

import android.content.DialogInterface;

/**
 * Leaves the exam without a result.
 */
class ExitClickListener implements DialogInterface.OnClickListener {

    final EActivity eActivity;

    ExitClickListener(EActivity eActivity) {
        this.eActivity = eActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        eActivity.finish();
    }
}
