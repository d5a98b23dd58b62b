/*
 * One answer option of a question: its text plus two independent flags for whether it is correct
 * and whether it is selected; Question.countCorrect reads the correct flag.
 */
package com.ixleren.ccna_200_120.dumps.model;

public class Choice {

    private String text;

    private boolean correct;

    private boolean selected;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCorrect() {
        return correct;
    }

    public boolean isSelected() {
        return selected;
    }
}
