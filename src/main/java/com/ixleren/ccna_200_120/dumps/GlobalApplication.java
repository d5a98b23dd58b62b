/*
 * Holds the state of one exam session on the application object, which any activity reaches by
 * casting getApplication() to this type. That state is the chosen exam name, the per-session
 * counters, the mode, the time limit and time taken, an attempt count, and a map of named
 * sub-maps. HomeItemClickListener writes the exam name here before the next screen starts, and
 * OptionAdapter reads the mode each time it binds a choice. The static helpers pick a colour
 * lookup by SDK level, show a centred toast and report whether the device has a mobile or Wi-Fi
 * connection.
 */
package com.ixleren.ccna_200_120.dumps;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.Toast;

import com.ixleren.ccna_200_120.dumps.enums.ExamMode;

import java.util.Map;

public class GlobalApplication extends Application {
    private String examName;
    /**
     * Map of named entries read through getSubCache; it stays null until setCache is called.
     */
    private Map cache;
    private Integer questionNumber = 0;
    private Integer correctCount = 0;
    private Integer incorrectCount = 0;
    private Integer timeLimit = 30;
    private String timeTaken;
    private ExamMode mode;
    private Integer attemptCount = 0;

    /**
     * From API 23 (M) the colour comes through ContextCompat.getColor; older devices fall back to
     * Resources.getColor.
     */
    public static final int getColor2(Context context, int id) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.M) {
            return ContextCompat.getColor(context, id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    /**
     * Gravity.CENTER with zero offsets puts the toast in the middle of the screen; duration goes
     * straight to Toast.makeText, for example Toast.LENGTH_LONG.
     */
    public static void showToast(Activity calledActivity, String message, int duration) {
        Toast toast = Toast.makeText(calledActivity, message, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Returns true when the active network is a mobile or Wi-Fi connection.
     */
    public static boolean isNetworkAvailable(Context app) {
        boolean outcome = false;
        // A null service or no active network leaves outcome false.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // Lint's permission warning is silenced here; getActiveNetworkInfo needs the
            // network-state permission at run time.
            @SuppressLint("MissingPermission") NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                // Only the two listed types set outcome; any other type, such as Ethernet, returns
                // false even when connected.
                switch (networkInfo.getType()) {
                    case ConnectivityManager.TYPE_MOBILE:
                    case ConnectivityManager.TYPE_WIFI:
                        outcome = true;
                        break;
                }
            }
        }

        return outcome;
    }

    public Integer getAttemptCount() {
        return attemptCount;
    }

    public void setMode(ExamMode mode) {
        this.mode = mode;
    }

    public void setTimeLimit(Integer timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setTimeTaken(String timeTaken) {
        this.timeTaken = timeTaken;
    }

    public void setCache(Map cache) {
        this.cache = cache;
    }

    /**
     * resetCounters leaves this count alone, so it grows by one per call for as long as the
     * application object lives.
     */
    public void incrementAttemptCount() {
        attemptCount += 1;
    }

    public void setCorrectCount(Integer correctCount) {
        this.correctCount = correctCount;
    }

    public void setExamName(String value) {
        this.examName = value;
    }

    /**
     * Throws NullPointerException if setCache was never called, returns null for an unknown name,
     * and throws ClassCastException if the entry is not a Map.
     */
    public Map getSubCache(String subCacheName) {
        return (Map) this.cache.get(subCacheName);
    }

    /**
     * Clears only the question number and the correct and incorrect counts; attempt count, mode,
     * time taken and time limit are kept.
     */
    public void resetCounters() {
        this.setCorrectCount(0);
        this.setIncorrectCount(0);
        this.setQuestionNumber(0);
    }

    public void setIncorrectCount(Integer incorrectCount) {
        this.incorrectCount = incorrectCount;
    }

    public Integer getTimeLimit() {
        return timeLimit;
    }

    public void setQuestionNumber(Integer questionNumber) {
        this.questionNumber = questionNumber;
    }

    public ExamMode getMode() {
        return this.mode;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public Integer getCorrectCount() {
        return correctCount;
    }

    public Integer getIncorrectCount() {
        return incorrectCount;
    }

    public Integer getQuestionNumber() {
        return questionNumber;
    }

    public String getExamName() {
        return examName;
    }

    public Map getCache() {
        return cache;
    }
}
