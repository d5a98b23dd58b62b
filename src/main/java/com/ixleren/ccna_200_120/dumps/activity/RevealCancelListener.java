package com.ixleren.ccna_200_120.dumps.activity;

import android.content.DialogInterface;

/**
 * The Cancel button of the reveal, reset and finish dialogs: it only closes the dialog.
 */
class RevealCancelListener implements DialogInterface.OnClickListener {

    final EActivity eActivity;

    RevealCancelListener(EActivity eActivity) {
        this.eActivity = eActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
