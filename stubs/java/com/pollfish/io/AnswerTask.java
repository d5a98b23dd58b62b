/* Stand-in for the survey SDK's AnswerTask: sends one answer. */
package com.pollfish.io;

import android.app.Activity;

import com.pollfish.classes.Answer;
import com.pollfish.interfaces.DataCallback;

public class AnswerTask {
    private final Answer answer;
    private final DataCallback dataCallback;

    public AnswerTask(Answer answer, Activity activity, DataCallback dataCallback) {
        this.answer = answer;
        this.dataCallback = dataCallback;
    }

    /**
     * Runs at once: the send is finished, so its pending count is released.
     */
    public void start(Void... params) {
        dataCallback.release();
    }
}
