/*
 * Holds one nested entry of a question tree as Gson reads it from JSON: each field takes the key
 * named in its @SerializedName, and @Expose keeps it when the Gson builder excludes unmarked
 * fields. An entry can carry its own additionalAnswers list of the same type, so entries form a
 * tree of any depth, alongside option lists and a Properties flag set. It implements Serializable,
 * so the tree can be written with Java serialization only if every nested type is serializable
 * too.
 */
package com.raldato.eservice.UI.forms.model.get_prev_transaction.get_prev_transaction_sub_res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AdditionalAnswer implements Serializable {

    @SerializedName("answerType")
    @Expose
    private String answerType;
    @SerializedName("comment")
    @Expose
    private String comment;
    /**
     * An int, so a missing key leaves it at 0, and code reading it cannot tell an absent id from
     * an id of 0.
     */
    @SerializedName("questionId")
    @Expose
    private int questionId;
    @SerializedName("questionText")
    @Expose
    private String questionText;
    @SerializedName("questionSequence")
    @Expose
    private int questionSequence;
    @SerializedName("properties")
    @Expose
    private Properties properties;
    @SerializedName("parentQuestion")
    @Expose
    private int parentQuestion;
    /**
     * Starts null and stays null when the key is absent, so callers must check each of these three
     * lists for null before iterating.
     */
    @SerializedName("selectedOption")
    @Expose
    private List<SelectedOption> selectedOption = null;
    @SerializedName("additionalAnswers")
    @Expose
    private List<AdditionalAnswer> additionalAnswers = null;
    @SerializedName("options")
    @Expose
    private List<Option> options = null;

     public List<SelectedOption> getSelectedOption() {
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

    public void setQuestionID(int questionID) {
        this.questionId = questionID;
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
