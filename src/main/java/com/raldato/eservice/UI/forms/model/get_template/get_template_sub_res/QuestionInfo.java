/*
 * Models one top-level question in a template response, mapped by Gson from the keys in each
 * @SerializedName. It carries identity and ordering through questionId, questionSequence and
 * parentQuestion, and the answer type as both an id and a name. It also holds the offered options
 * and the chosen selectedOption, a Properties block of flags, and a list of nested
 * AdditionalAnswer nodes. Apart from answerTypeId, its fields match those of AdditionalAnswer, so
 * code that handles both repeats the same reads.
 */
package com.raldato.eservice.UI.forms.model.get_template.get_template_sub_res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also serializes its non-null Properties, its lists and their
 * elements, and fails if any of them is not Serializable.
 */
public class QuestionInfo implements Serializable {

    @SerializedName("questionId")
    @Expose
    private int questionId;
    @SerializedName("questionText")
    @Expose
    private String questionText;
    /**
     * Both the answer type id and the type name are stored as strings, and nothing here checks
     * that they agree.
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

    @SerializedName("properties")
    @Expose
    private Properties properties;
    /**
     * questionSequence, parentQuestion and questionId are primitive ints, so any of them absent
     * from the JSON reads as 0.
     */
    @SerializedName("questionSequence")
    @Expose
    private int questionSequence;
    @SerializedName("options")
    @Expose
    private List<Option> options = null;
    @SerializedName("parentQuestion")
    @Expose
    private int parentQuestion;
    @SerializedName("selectedOption")
    @Expose
    private List<SelectedOption> selectedOption = null;
    /**
     * The lists here stay null, not empty, when their key is missing, so check for null before
     * looping over them.
     */
    @SerializedName("additionalAnswers")
    @Expose
    private List<AdditionalAnswer> additionalAnswers = null;

    /**
     * The getter ends in ID while the field and key use Id; Gson reads the field directly, so
     * renaming this method changes nothing in the JSON.
     */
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
