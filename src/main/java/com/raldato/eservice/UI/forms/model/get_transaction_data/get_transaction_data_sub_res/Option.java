/*
 * Data holder for one choice that Gson maps from JSON. It pairs a key and value with an answer id,
 * a comment, optional Validation settings and a list of further Option objects under
 * dependantQuestion, which lets options nest.
 */
package com.raldato.eservice.UI.forms.model.get_transaction_data.get_transaction_data_sub_res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Option implements Serializable {
    @SerializedName("answerId")
    @Expose
    private String answerId;

    /**
     * Returns the field bound to the answerId JSON key; Gson uses the field, so this accessor's
     * name does not affect mapping.
     */
    public String getAnserID() {
        return answerId;
    }

    public void setAnserID(String answerId) {
        this.answerId = answerId;
    }

    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("validation")
    @Expose
    private Validation validation;
    @SerializedName("value")
    @Expose
    private String value;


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
    @SerializedName("comment")
    @Expose
    private String comment;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Stays null rather than empty when the JSON has no dependantQuestion key, so callers must
     * check before iterating.
     */
    @SerializedName("dependantQuestion")
    @Expose
    private List<Option> dependantQuestion = null;

    public List<Option> getDependantQuestion() {
        return dependantQuestion;
    }

    public void setDependantQuestion(List<Option> dependantQuestion) {
        this.dependantQuestion = dependantQuestion;
    }
    public Validation getValidation() {
        return validation;
    }

    public void setValidation(Validation validation) {
        this.validation = validation;
    }
}
