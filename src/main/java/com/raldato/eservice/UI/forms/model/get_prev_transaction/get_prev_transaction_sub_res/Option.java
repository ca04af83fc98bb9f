/*
 * Describes one selectable choice as Gson maps it from the JSON keys in each @SerializedName, with
 * an optional Validation rule set. Its dependantQuestion list holds further Option objects, so
 * choices can nest to any depth.
 */
package com.raldato.eservice.UI.forms.model.get_prev_transaction.get_prev_transaction_sub_res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Option implements Serializable {

    @SerializedName("answerId")
    @Expose
    private String answerId;
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("comment")
    @Expose
    private String comment;
    /**
     * Null when the key is absent, which is where a recursive walk over nested choices has to
     * stop.
     */
    @SerializedName("dependantQuestion")
    @Expose
    private List<Option> dependantQuestion = null;
    @SerializedName("validation")
    @Expose
    private Validation validation;

    /**
     * Returns the answerId field; Gson reads the field and its annotation, so renaming this
     * accessor leaves the JSON unchanged.
     */
    public String getAnserID() {
        return answerId;
    }

    public void setAnserID(String anserID) {
        this.answerId = anserID;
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
