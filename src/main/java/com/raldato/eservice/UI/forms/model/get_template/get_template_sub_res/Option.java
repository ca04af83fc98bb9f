/*
 * Represents one selectable choice of a question: an answerId, a key and value pair, an optional
 * comment and a Validation block. Its dependantQuestion list holds more Option objects, so choices
 * can nest recursively.
 */
package com.raldato.eservice.UI.forms.model.get_template.get_template_sub_res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Option implements Serializable {

    @SerializedName("answerId")
    @Expose
    private String answerId;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("comment")
    @Expose
    private String comment;
    /**
     * Whatever the key suggests, the element type is Option, so Gson parses each nested entry with
     * this class's fields. The list is null when the key is absent.
     */
    @SerializedName("dependantQuestion")
    @Expose
    private List<Option> dependantQuestion = null;

    @SerializedName("validation")
    @Expose
    private Validation validation;

    /**
     * These accessors are spelled AnserID while the field and JSON key are answerId; only the
     * field matters to Gson.
     */
    public String getAnserID() {
        return answerId;
    }

    public void setAnserID(String answerId) {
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

    public List<Option> getDependantQuestion() {
        return dependantQuestion;
    }

    public void setDependantQuestion(List<Option> dependantQuestionList) {
        this.dependantQuestion = dependantQuestionList;
    }

    public Validation getValidation() {
        return validation;
    }

    public void setValidation(Validation validation) {
        this.validation = validation;
    }

}
