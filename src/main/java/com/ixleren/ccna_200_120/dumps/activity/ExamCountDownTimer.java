package com.ixleren.ccna_200_120.dumps.activity;

import android.os.CountDownTimer;

/**
 * Shows the time left as "mm:ss", the form openResults parses, and opens the result when it runs
 * out; a timer whose exam was left, finished or recreated opens nothing.
 */
class ExamCountDownTimer extends CountDownTimer {

    final EActivity eActivity;

    ExamCountDownTimer(EActivity eActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.eActivity = eActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        eActivity.timerView.setText(String.format("%02d:%02d", millisUntilFinished / 60000, millisUntilFinished / 1000 % 60));
        eActivity.setMillisTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        if (!eActivity.isFinishing() && !eActivity.isDestroyed()) {
            eActivity.timerView.setText("00:00");
            eActivity.openResults();
            eActivity.finish();
        }
    }
}
