/*
 * Models one form question as exchanged through Gson: its text, answer type, flags, options and
 * the answers given. The structure is recursive, because additionalAnswers holds further
 * QuestionInfo objects and each Option may hold dependant questions, so a form is a tree rather
 * than a flat list. All accessors store and return the fields as they are, with no checks.
 */
package com.ralnono.eforms.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One question of a form. answerTypeId tells the control (see ChecklistConstants.AnswerType); the
 * answer is kept in selectedOption, each entry the answerId of the chosen option (or of the first
 * option for typed answers) as key and the answer text as value.
 */
public class QuestionInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A primitive int, so JSON without questionId leaves it 0 rather than null; the same holds for
     * questionSequence and parentQuestion.
     */
    @SerializedName("questionId")
    @Expose
    private int questionId;
    @SerializedName("questionText")
    @Expose
    private String questionText;
    /**
     * Kept as a String next to the answerType name; the class does not check that the two agree.
     */
    @SerializedName("answerTypeId")
    @Expose
    private String answerTypeId;
    @SerializedName("answerType")
    @Expose
    private String answerType;
    /**
     * The technician's comment on the question.
     */
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("questionSequence")
    @Expose
    private int questionSequence;
    /**
     * A plain int, not a link to a QuestionInfo object; JSON without the key gives 0.
     */
    @SerializedName("parentQuestion")
    @Expose
    private int parentQuestion;
    @SerializedName("properties")
    @Expose
    private Properties properties;
    @SerializedName("options")
    @Expose
    private ArrayList<Option> options;
    /**
     * Null or empty while unanswered.
     */
    @SerializedName("selectedOption")
    @Expose
    private ArrayList<SelectedOption> selectedOption;
    /**
     * Child questions shown under this one (childViewIndex).
     */
    @SerializedName("additionalAnswers")
    @Expose
    private ArrayList<QuestionInfo> additionalAnswers;

    /** Used by Gson. */
    public QuestionInfo() {
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public String getAnswerTypeId() {
        return answerTypeId;
    }

    public void setAnswerTypeId(String answerTypeId) {
        this.answerTypeId = answerTypeId;
    }

    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getQuestionSequence() {
        return questionSequence;
    }

    public void setQuestionSequence(int questionSequence) {
        this.questionSequence = questionSequence;
    }

    public int getParentQuestion() {
        return parentQuestion;
    }

    public void setParentQuestion(int parentQuestion) {
        this.parentQuestion = parentQuestion;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    public ArrayList<Option> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<Option> options) {
        this.options = options;
    }

    /**
     * Returns the live list, so adding a SelectedOption to it changes this question directly;
     * callers must treat both null and empty as no answer.
     */
    public ArrayList<SelectedOption> getSelectedOption() {
        return selectedOption;
    }

    public void setSelectedOption(ArrayList<SelectedOption> selectedOption) {
        this.selectedOption = selectedOption;
    }

    /**
     * Each nested question is a full QuestionInfo with its own additionalAnswers, so code that
     * walks them must recurse to reach every level.
     */
    public ArrayList<QuestionInfo> getAdditionalAnswers() {
        return additionalAnswers;
    }

    public void setAdditionalAnswers(ArrayList<QuestionInfo> additionalAnswers) {
        this.additionalAnswers = additionalAnswers;
    }
}
