package com.raldato.eservice.UI.forms.model.get_template.get_template_sub_res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The answer given to a question. key holds the chosen Option's answerId, or "" for a value
 * picked from dynamic data; value holds the typed text, the option's display key, or a UTC date
 * in ServiceDateFormat.
 */
public class SelectedOption implements Serializable {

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
