/*
 * Question record that Gson maps from JSON, with the same question fields as AdditionalAnswer plus
 * answerTypeId. It sits above AdditionalAnswer: its additionalAnswers list holds AdditionalAnswer
 * objects, and each of those can hold more. Behaviour flags come from the shared Properties type,
 * choices from Option and picked values from SelectedOption. Getters hand out the stored
 * references directly, so a list returned by a getter is the question's own list, and changes to
 * it change the question.
 */
package com.raldato.eservice.UI.forms.model.get_transaction_data.get_transaction_data_sub_res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuestionInfo implements Serializable {
    @SerializedName("questionId")
    @Expose
    private int questionId;

    @SerializedName("questionText")
    @Expose
    private String questionText;

    public List<AdditionalAnswer> getAdditionalAnswers() {
        return additionalAnswers;
    }

    public void setAdditionalAnswers(List<AdditionalAnswer> additionalAnswers) {
        this.additionalAnswers = additionalAnswers;
    }

    /**
     * answerTypeId and answerType are separate JSON keys kept as separate strings; nothing here
     * keeps them consistent with each other.
     */
    @SerializedName("answerTypeId")
    @Expose
    private String answerTypeId;

    @SerializedName("answerType")
    @Expose
    private String answerType;

    @SerializedName("comment")
    @Expose
    private String comment;

    /**
     * questionSequence and parentQuestion are primitives that default to 0 when absent from the
     * JSON, so a parentQuestion of 0 cannot be told apart from a missing one.
     */
    @SerializedName("questionSequence")
    @Expose
    private int questionSequence;

    @SerializedName("parentQuestion")
    @Expose
    private int parentQuestion;

    @SerializedName("properties")
    @Expose
    private Properties properties;


    /**
     * These three lists stay null, not empty, when their keys are missing from the JSON.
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

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }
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

}
