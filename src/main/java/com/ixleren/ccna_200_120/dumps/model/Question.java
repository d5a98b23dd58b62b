/*
 * Mutable, serializable quiz question holding its id, number, text, answer choices, owning group,
 * source, explanation, image, link and a free-form attribute map, plus answer progress. Progress
 * is tracked by an AnswerStatus that starts at NOT_ATTEMPTED and by answered and locked flags,
 * which markAnswered sets together.
 */
package com.ixleren.ccna_200_120.dumps.model;

import com.ixleren.ccna_200_120.dumps.enums.AnswerStatus;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class Question implements Serializable {

    private Integer id;

    private Integer number;

    private String text;

    private List answers;

    /**
     * Back-reference to the containing group; setting it does not add this question to that
     * group's question list.
     */
    private QuestionGroup group;

    private String source;

    private String explanation;

    private String image;

    private String link;

    private Map attributes;

    private boolean answered;

    /**
     * Only markAnswered assigns this and nothing clears it, unlike answered, which setAnswered can
     * reset.
     */
    private boolean locked;

    private AnswerStatus status = AnswerStatus.NOT_ATTEMPTED;

    public QuestionGroup getGroup() {
        return group;
    }

    public void setStatus(AnswerStatus status) {
        this.status = status;
    }

    public void setGroup(QuestionGroup group) {
        this.group = group;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setAnswers(List answers) {
        this.answers = answers;
    }

    public void setAttributes(Map attributes) {
        this.attributes = attributes;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    /**
     * Returns the raw list typed as List<Choice>; a non-Choice element surfaces as a
     * ClassCastException where it is read, such as in countCorrect.
     */
    public List<Choice> getAnswers() {
        return answers;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Integer getId() {
        return id;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public Integer getNumber() {
        return number;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Counts choices flagged correct, e.g. four choices with two marked correct returns 2; throws
     * NullPointerException if answers was never set.
     */
    public int countCorrect() {
        int correct = 0;
        for (Choice choice : getAnswers()) {
            if (choice.isCorrect()) {
                correct++;
            }
        }
        return correct;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getText() {
        return text;
    }

    public String getSource() {
        return source;
    }

    public String getExplanation() {
        return explanation;
    }

    public boolean isAnswered() {
        return answered;
    }

    public Map getAttributes() {
        return attributes;
    }

    public AnswerStatus getStatus() {
        return status;
    }

    public boolean isLocked() {
        return locked;
    }

    public void markAnswered() {
        answered = true;
        locked = true;
    }
}
