package com.ixleren.ccna_200_120.dumps.activity;

import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Empties the current drag-and-drop question's dropped items and shows it again with empty
 * targets.
 */
class ResetClickListener implements DialogInterface.OnClickListener {

    final EActivity eActivity;

    ResetClickListener(EActivity eActivity) {
        this.eActivity = eActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        eActivity.currentQuestion.getGroup().setDroppedItems(new ArrayList());
        eActivity.showQuestion(eActivity.currentQuestion.getId());
    }
}
