package com.ixleren.ccna_200_120.dumps.model;

import java.util.List;

/**
 * Plain holder; setters keep the given lists as-is, so getters return those same instances.
 */
public class QuestionGroup {

    private String title;

    private List questions;

    private List answers;

    private List flags;

    private List bookmarks;

    public List getBookmarks() {
        return bookmarks;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBookmarks(List bookmarks) {
        this.bookmarks = bookmarks;
    }

    public String getTitle() {
        return title;
    }

    public void setQuestions(List questions) {
        this.questions = questions;
    }

    public List getQuestions() {
        return questions;
    }

    public void setAnswers(List answers) {
        this.answers = answers;
    }

    public List getAnswers() {
        return answers;
    }

    public void setFlags(List flags) {
        this.flags = flags;
    }

    public List getFlags() {
        return flags;
    }
}
