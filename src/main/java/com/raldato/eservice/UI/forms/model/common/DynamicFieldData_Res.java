package com.raldato.eservice.UI.forms.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One value of a template's dynamicFieldData, which lists them under the
 * AutopopulateFiledName of the questions they fill (e.g. "ServiceCenter"). Serializable, since it
 * travels inside the Serializable template responses.
 */
public class DynamicFieldData_Res implements Serializable {

    @SerializedName("key")
    @Expose
    private String key;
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
}
