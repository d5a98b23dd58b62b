/*
 * Holds one exam result's name, date, time taken and four lists of entries grouped by outcome, and
 * converts it to and from a single pipe-delimited line with comma-separated lists. The parsing
 * constructor fills every field from that line, while the no-argument constructor leaves
 * everything null for the setters to fill. getScore and serialize read all four lists, so each
 * must be set before either is called.
 */
package com.ixleren.ccna_200_120.dumps.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class ExamRecord implements Serializable {

    private String examName;

    private String date;

    private String timeTaken;

    private List correct;

    private List skipped;

    private List wrong;

    private List notAttempted;

    public ExamRecord() {

    }

    /**
     * Parses "name|millis|time|c1,c2|skipped|wrong|notAttempted"; all seven fields must be
     * present.
     */
    @SuppressWarnings("unchecked")
    public ExamRecord(String serialized) {
        // Limit -1 keeps trailing empty fields: "a|1|5m|1,2|||" yields seven entries with the last
        // three empty, whereas the default split would drop them and fields[6] would be out of
        // range.
        String[] fields = serialized.split("\\|", -1);
        examName = fields[0];
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(Long.valueOf(fields[1]));
        // The date is kept as Date.toString in the device's default time zone, not as the millis
        // that were read.
        date = String.valueOf(cal.getTime());
        timeTaken = fields[2];
        String corrects = fields[3];
        // Checked because "".split(",") returns one empty string, which would otherwise count as
        // an entry and skew getScore.
        if (corrects.length() > 0) {
            // Copied into an ArrayList because Arrays.asList returns a fixed-size list.
            correct = new ArrayList(Arrays.asList(corrects.split(",")));
        } else {
            correct = new ArrayList(0);
        }
        String skippeds = fields[4];
        if (skippeds.length() > 0) {
            skipped = new ArrayList(Arrays.asList(skippeds.split(",")));
        } else {
            skipped = new ArrayList(0);
        }
        String wrongs = fields[5];
        if (wrongs.length() > 0) {
            wrong = new ArrayList(Arrays.asList(wrongs.split(",")));
        } else {
            wrong = new ArrayList(0);
        }
        String notAttempts = fields[6];
        if (notAttempts.length() > 0) {
            notAttempted = new ArrayList(Arrays.asList(notAttempts.split(",")));
        } else {
            notAttempted = new ArrayList(0);
        }
    }

    public List getNotAttempted() {
        return notAttempted;
    }

    public void setNotAttempted(List notAttempted) {
        this.notAttempted = notAttempted;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getExamName() {
        return examName;
    }

    public void setCorrect(List correct) {
        this.correct = correct;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setTimeTaken(String timeTaken) {
        this.timeTaken = timeTaken;
    }

    public void setWrong(List wrong) {
        this.wrong = wrong;
    }

    public List getCorrect() {
        return correct;
    }

    public void setSkipped(List skipped) {
        this.skipped = skipped;
    }

    public List getWrong() {
        return wrong;
    }

    public List getSkipped() {
        return skipped;
    }

    /**
     * Integer percentage of correct entries, truncated before widening to float: 7 correct of 9
     * gives 700/9 = 77.0; with all four lists empty the division by zero throws
     * ArithmeticException.
     */
    public float getScore() {
        int total = correct.size() + skipped.size() + wrong.size() + notAttempted.size();
        return correct.size() * 100 / total;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public String serialize() {
        return examName + '|' + date + '|' + timeTaken + '|' + TextUtils.join(",", correct) + '|' + TextUtils.join(",", skipped) + '|' + TextUtils.join(",", wrong) + '|' + TextUtils.join(",", notAttempted);
    }
}
