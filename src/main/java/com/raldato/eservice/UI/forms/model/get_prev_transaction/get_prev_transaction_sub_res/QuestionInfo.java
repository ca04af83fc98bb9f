/*
 * Represents one top-level question as Gson maps it from JSON: its text, order, answer type,
 * comment, Properties flags, the options offered, the options selected and any AdditionalAnswer
 * children. Its fields match AdditionalAnswer's one for one, plus answerTypeId, so code that reads
 * one level can read the other with that single difference. The lists start null and stay null
 * when their keys are absent, and the int fields fall back to 0.
 */
package com.raldato.eservice.UI.forms.model.get_prev_transaction.get_prev_transaction_sub_res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuestionInfo  implements Serializable{

    @SerializedName("answerType")
    @Expose
    private String answerType;
    /**
     * Stored as a String, while questionId is an int, so the two identifiers need different
     * handling when compared or parsed.
     */
    @SerializedName("answerTypeId")
    @Expose
    private String answerTypeId;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("questionId")
    @Expose
    private int questionId;
    @SerializedName("questionText")
    @Expose
    private String questionText;
    /**
     * Kept as the JSON gives it; nothing in this class sorts by it, so any ordering by sequence
     * has to be done by the caller.
     */
    @SerializedName("questionSequence")
    @Expose
    private int questionSequence;
    @SerializedName("properties")
    @Expose
    private Properties properties;
    /**
     * Reads 0 both when the key is missing and when the JSON sends 0, so a 0 alone does not show
     * whether a parent exists.
     */
    @SerializedName("parentQuestion")
    @Expose
    private int parentQuestion;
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

    
    public List<AdditionalAnswer> getAdditionalAnswers() {
        return additionalAnswers;
    }

    public void setAdditionalAnswers(List<AdditionalAnswer> additionalAnswers) {
        this.additionalAnswers = additionalAnswers;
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
