/*
 * Keeps a SurveyManager's answer map and counters consistent. Each method takes the static
 * SurveyManager.lock before it touches pendingCount, ready, registered or answers. setPendingCount
 * marks the manager registered and sets the count, addPending raises it, and release lowers it.
 * getAnswers hands out a copy of the answers only after markReady and setPendingCount have run and
 * while nothing is pending. submitAnswer stores an answer under a dot-prefixed key and starts an
 * AnswerTask with this callback; removeAnswer deletes by the same prefix.
 */
package com.pollfish.util;

import com.pollfish.classes.Answer;
import com.pollfish.interfaces.DataCallback;
import com.pollfish.io.AnswerTask;

import java.util.HashMap;

class DataCallbackImpl implements DataCallback {
    final SurveyManager surveyManager;

    DataCallbackImpl(SurveyManager surveyManager) {
        this.surveyManager = surveyManager;
    }

    @Override
    public void release() {
        synchronized (SurveyManager.lock) {

            // Lowers the count but never below zero: 3 becomes 2, while 0 stays 0.
            if (surveyManager.pendingCount >= 1) {
                surveyManager.pendingCount--;
            }
            else
                surveyManager.pendingCount = 0;
        }
    }

    @Override
    public void setPendingCount(int pending_count) {
        synchronized (SurveyManager.lock) {
            // Setting the count also marks the manager registered, which getAnswers needs before
            // it returns anything.
            surveyManager.registered = true;
            surveyManager.pendingCount = pending_count;
        }
    }

    @Override
    public void submitAnswer(Answer answer) {
        synchronized (SurveyManager.lock) {
            // The leading dot matches the key form that removeAnswer deletes; putAnswer itself
            // adds no prefix.
            this.putAnswer("." + answer.getKey(), answer.getValue());
            // The AnswerTask is given this callback along with the answer and the current
            // activity.
            AnswerTask sender = new AnswerTask(answer, SurveyManager.currentActivity(), this);
            sender.start(new Void[0]);
        }

    }

    @Override
    public void removeAnswer(String key) {
        synchronized (SurveyManager.lock) {
            try {
                // A null map or a null key is ignored, and any exception from the removal is
                // swallowed.
                if (surveyManager.answers != null) {
                    if (key != null)
                        surveyManager.answers.remove("." + key);
                }
            } catch (Exception exception) {

            }
        }
    }

    /**
     * Stores the key exactly as given; a null map or a null key leaves the map unchanged.
     */
    public void putAnswer(String key, String value) {
        synchronized (SurveyManager.lock) {
            if (surveyManager.answers != null && key != null)
                surveyManager.answers.put(key, value);
        }
    }

    @Override
    public HashMap getAnswers() {
        HashMap answers = null;
        synchronized (SurveyManager.lock) {
            // Returns null until both markReady and setPendingCount have run.
            if (!surveyManager.ready || !surveyManager.registered) {
                return answers;
            }

            // Nothing is handed out while answers are still pending
            if (surveyManager.answers != null
                    && (surveyManager.pendingCount != 0 || surveyManager.answers.size() <= 0)) {
                // With pendingCount at 2, null is returned. With pendingCount at 0 and an empty
                // map, the clear changes nothing and an empty copy is returned.
                if (surveyManager.pendingCount > 0) {
                    return answers;
                }
                surveyManager.answers.clear();
            }
            // A copy, taken under the lock, so the shared map never leaves it.
            answers = surveyManager.answers == null ? null : new HashMap(surveyManager.answers);
        }
        return answers;
    }

    @Override
    public void addPending(int pending) {
        synchronized (SurveyManager.lock) {
            // The pending value is added as given; of these methods, only release keeps the count
            // from going below zero.
            surveyManager.pendingCount += pending;
        }
    }

    @Override
    public void markReady() {
        synchronized (SurveyManager.lock) {
            surveyManager.ready = true;
        }
    }
}
