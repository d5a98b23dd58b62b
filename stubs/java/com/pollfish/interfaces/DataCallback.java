/* Stand-in for the survey SDK's DataCallback interface: keeps the answers and the count of answer sends in flight. */
package com.pollfish.interfaces;

import com.pollfish.classes.Answer;

import java.util.HashMap;

public interface DataCallback {
    void release();

    void setPendingCount(int pendingCount);

    void submitAnswer(Answer answer);

    void removeAnswer(String key);

    HashMap getAnswers();

    void addPending(int pending);

    void markReady();
}
