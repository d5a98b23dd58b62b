/*
 * Plain holder for a group of questions sharing a title and text, with lists for answers, flags,
 * bookmarks and drag-and-drop data. Every list starts null, and every setter stores the caller's
 * list itself, so later changes made through that list show up in the getters and vice versa.
 */
package com.ixleren.ccna_200_120.dumps.model;

import java.util.List;

public class QuestionGroup {

    private String title;

    /**
     * The setter does not link these questions back to this group; each question's group must be
     * set separately.
     */
    private List questions;

    private List answers;

    private List flags;

    private List bookmarks;

    private String text;

    private List dragOptions;

    private List dropOptions;

    private List correctDrops;

    private List droppedItems;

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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List getDragOptions() {
        return dragOptions;
    }

    public void setDragOptions(List dragOptions) {
        this.dragOptions = dragOptions;
    }

    public List getDropOptions() {
        return dropOptions;
    }

    public void setDropOptions(List dropOptions) {
        this.dropOptions = dropOptions;
    }

    /**
     * Items in the form "drop title:drag text", the same form as the dropped items.
     */
    public List getCorrectDrops() {
        return correctDrops;
    }

    public void setCorrectDrops(List correctDrops) {
        this.correctDrops = correctDrops;
    }

    public List getDroppedItems() {
        return droppedItems;
    }

    public void setDroppedItems(List droppedItems) {
        this.droppedItems = droppedItems;
    }
}
