/*
 * Holds one key/value pair, which Gson fills from the JSON names "key" and "value"; it is
 * Serializable so that the field-data maps of CheckListTabsModel can be serialized with it.
 */
package com.ralnono.eforms.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of a drop-down data source: key is stored, value is shown.
 */
public class FieldData implements Serializable {

    /**
     * Fixed at 1: changing it stops older serialized copies of this class from reading back.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("value")
    @Expose
    private String value;

    /** Used by Gson. */
    public FieldData() {
    }

    public FieldData(String key, String value) {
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
