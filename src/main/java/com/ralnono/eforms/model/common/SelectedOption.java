/*
 * Pairs two strings for one given answer; Gson writes and reads them under the keys key and value.
 */
package com.ralnono.eforms.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One answer of a question: key = answerId, value = the answer text.
 */
public class SelectedOption implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("value")
    @Expose
    private String value;

    /** Used by Gson. */
    public SelectedOption() {
    }

    /**
     * Builds an answer in one step when code, not Gson, creates it; either argument may be null
     * and is stored unchanged.
     */
    public SelectedOption(String key, String value) {
        this.key = key;
        this.value = value;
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
}
