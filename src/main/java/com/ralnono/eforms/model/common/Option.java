/*
 * Holds one answer option of a question as Gson reads it from or writes it to JSON, each field
 * bound to its wire key by @SerializedName. An option can carry its own follow-up questions and a
 * Validation that names its data source, so QuestionInfo and Option objects nest inside each
 * other. The class is Serializable so an option can go through Java serialization along with its
 * owning question.
 */
package com.ralnono.eforms.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One answer option of a question: key is the text shown, answerId identifies it in answers.
 */
public class Option implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("answerId")
    @Expose
    private String answerId;
    @SerializedName("key")
    @Expose
    private String key;
    /**
     * Stored separately from key; the class does not link the two values.
     */
    @SerializedName("value")
    @Expose
    private String value;
    /**
     * The technician's comment on this answer.
     */
    @SerializedName("comment")
    @Expose
    private String comment;
    /**
     * Questions shown while this option is chosen (dependentIndex).
     */
    @SerializedName("dependantQuestion")
    @Expose
    private ArrayList<QuestionInfo> dependantQuestion;
    @SerializedName("validation")
    @Expose
    private Validation validation;

    /** Used by Gson. */
    public Option() {
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Returns the list itself, not a copy, so a caller's edits to it change this option; it stays
     * null when the JSON has no dependantQuestion key.
     */
    public ArrayList<QuestionInfo> getDependantQuestion() {
        return dependantQuestion;
    }

    public void setDependantQuestion(ArrayList<QuestionInfo> dependantQuestion) {
        this.dependantQuestion = dependantQuestion;
    }

    public Validation getValidation() {
        return validation;
    }

    public void setValidation(Validation validation) {
        this.validation = validation;
    }
}
