/*
 * Holds one entry of the list that APIManager.localization returns; Gson fills both strings from
 * the keys named in the annotations and leaves a field null when its key is absent from the reply.
 */
package com.ralnono.eforms.model.localization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One forms text: its resource code and the text in the requested language.
 */
public class LocalizationRes implements Serializable {

    /**
     * Fixed so that the serialized form does not depend on a class version computed from the
     * class's shape.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("resourceCode")
    @Expose
    private String resourceCode;
    @SerializedName("resourceValue")
    @Expose
    private String resourceValue;

    /** Used by Gson. */
    public LocalizationRes() {
    }

    public String getResourceCode() {
        return resourceCode;
    }

    public void setResourceCode(String resourceCode) {
        this.resourceCode = resourceCode;
    }

    public String getResourceValue() {
        return resourceValue;
    }

    public void setResourceValue(String resourceValue) {
        this.resourceValue = resourceValue;
    }
}
