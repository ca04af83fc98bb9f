/*
 * Describes one follow-up answer node in a template response, which Gson reads and writes through
 * the keys in each @SerializedName. Its additionalAnswers list holds more AdditionalAnswer
 * objects, so answers can nest to any depth. The options and selectedOption lists carry the
 * offered and the chosen choices. Its fields mirror those of QuestionInfo, except that it has no
 * answerTypeId.
 */
package com.raldato.eservice.UI.forms.model.get_template.get_template_sub_res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if every non-null nested Option, Properties,
 * SelectedOption and list element is serializable as well.
 */
public class AdditionalAnswer implements Serializable {

    @SerializedName("answerType")
    @Expose
    private String answerType;
    /**
     * A payload without questionId leaves this int at 0, as it does for questionSequence and
     * parentQuestion, so a real 0 cannot be told apart from a missing key.
     */
    @SerializedName("questionId")
    @Expose
    private int questionId;
    @SerializedName("questionText")
    @Expose
    private String questionText;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("questionSequence")
    @Expose
    private int questionSequence;
    /**
     * These lists start as null and stay null when the key is absent, so check for null before
     * iterating. An explicit empty JSON array gives an empty list instead.
     */
    @SerializedName("options")
    @Expose
    private List<Option> options = null;

    @SerializedName("properties")
    @Expose
    private Properties properties;
    @SerializedName("parentQuestion")
    @Expose
    private int parentQuestion;
    @SerializedName("selectedOption")
    @Expose
    private List<SelectedOption> selectedOption = null;
    /**
     * The list refers back to this class, and each element may have its own additionalAnswers, so
     * code that walks the whole tree needs recursion or a stack.
     */
    @SerializedName("additionalAnswers")
    @Expose
    private List<AdditionalAnswer> additionalAnswers = null;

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

    /**
     * The accessor is named ID while the field and key use Id; Gson binds the field, not this
     * method.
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
