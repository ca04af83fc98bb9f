/*
 * Data holder that Gson fills from JSON keys named in its @SerializedName annotations, with plain
 * getters and setters and no logic. Its additionalAnswers list holds more AdditionalAnswer
 * objects, so answers nest into a tree of any depth. Each node links to Properties flags, Option
 * choices and SelectedOption picks.
 */
package com.raldato.eservice.UI.forms.model.get_transaction_data.get_transaction_data_sub_res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AdditionalAnswer implements Serializable {

    @SerializedName("answerType")
    @Expose
    private String answerType;

    /**
     * This is a primitive int, so a missing questionId key leaves 0, which cannot be told apart
     * from a real 0. The accessors are getQuestionID and setQuestionID, and because Gson reads
     * fields, their names do not affect the JSON mapping.
     */
    @SerializedName("questionId")
    @Expose
    private int questionId;

    @SerializedName("questionText")
    @Expose
    private String questionText;


    public List<SelectedOption> getSelectedOption() {
        // Returns the stored list itself, not a copy, so callers that edit it change this answer.
        return selectedOption;
    }

    public void setSelectedOption(List<SelectedOption> selectedOption) {
        this.selectedOption = selectedOption;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    /**
     * Like questionSequence, parentQuestion reads as 0 when the JSON omits it.
     */
    @SerializedName("parentQuestion")
    @Expose
    private int parentQuestion;

    @SerializedName("properties")
    @Expose
    private Properties properties;

    @SerializedName("selectedOption")
    @Expose
    private List<SelectedOption> selectedOption = null;

    @SerializedName("comment")
    @Expose
    private String comment;


    @SerializedName("questionSequence")
    @Expose
    private int questionSequence;

    /**
     * This is the recursive list, and it stays null when the key is absent, so code walking the
     * tree must check for null at each level before iterating.
     */
    @SerializedName("additionalAnswers")
    @Expose
    private List<AdditionalAnswer> additionalAnswers = null;
    @SerializedName("options")
    @Expose
    private List<Option> options = null;

    public int getParentQuestion() {
        return parentQuestion;
    }

    public void setParentQuestion(int parentQuestion) {
        this.parentQuestion = parentQuestion;
    }

    public List<AdditionalAnswer> getAdditionalAnswers() {
        return additionalAnswers;
    }

    public void setAdditionalAnswers(List<AdditionalAnswer> additionalAnswers) {
        this.additionalAnswers = additionalAnswers;
    }
    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public int getQuestionID() {
        return questionId;
    }

    public void setQuestionID(int questionId) {
        this.questionId = questionId;
    }


    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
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

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }
}
