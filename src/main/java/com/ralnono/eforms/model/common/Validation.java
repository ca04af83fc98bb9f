/*
 * Groups the settings that steer one option's data and checks, each bound by Gson to a capitalized
 * JSON key. Per the field comments in TemplateInfo, the two data source names are the keys of its
 * dynamicFieldData and staticFieldData maps, where the drop-down entries are looked up. Every
 * field is a String, none is required, and the class holds no logic, so how ValidationName,
 * Attribute1, Attribute2 and CompareFieldId are applied is up to the code that reads them.
 */
package com.ralnono.eforms.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Where an option takes its data from and how the answer is checked.
 */
public class Validation implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("DynamicDataSourceMasterName")
    @Expose
    private String dynamicDataSourceMasterName;
    @SerializedName("ValidationName")
    @Expose
    private String validationName;
    @SerializedName("StaticDataSourceName")
    @Expose
    private String staticDataSourceName;
    /**
     * Name of the value the app fills in itself (e.g. TECHNICIAN, ServiceCenter); the key is
     * spelled as the service sends it.
     */
    @SerializedName("AutopopulateFiledName")
    @Expose
    private String autopopulateFiledName;
    /**
     * Generic string slots with no meaning fixed here; the class never reads or checks them.
     */
    @SerializedName("Attribute1")
    @Expose
    private String attribute1;
    @SerializedName("Attribute2")
    @Expose
    private String attribute2;
    /**
     * Kept as a String; the class does no lookup or parsing on it, so a value that matches no
     * field is stored as is.
     */
    @SerializedName("CompareFieldId")
    @Expose
    private String compareFieldId;

    /** Used by Gson. */
    public Validation() {
    }

    public String getDynamicDataSourceMasterName() {
        return dynamicDataSourceMasterName;
    }

    public void setDynamicDataSourceMasterName(String dynamicDataSourceMasterName) {
        this.dynamicDataSourceMasterName = dynamicDataSourceMasterName;
    }

    public String getValidationName() {
        return validationName;
    }

    public void setValidationName(String validationName) {
        this.validationName = validationName;
    }

    public String getStaticDataSourceName() {
        return staticDataSourceName;
    }

    public void setStaticDataSourceName(String staticDataSourceName) {
        this.staticDataSourceName = staticDataSourceName;
    }

    public String getAutopopulateFiledName() {
        return autopopulateFiledName;
    }

    public void setAutopopulateFiledName(String autopopulateFiledName) {
        this.autopopulateFiledName = autopopulateFiledName;
    }

    public String getAttribute1() {
        return attribute1;
    }

    public void setAttribute1(String attribute1) {
        this.attribute1 = attribute1;
    }

    public String getAttribute2() {
        return attribute2;
    }

    public void setAttribute2(String attribute2) {
        this.attribute2 = attribute2;
    }

    public String getCompareFieldId() {
        return compareFieldId;
    }

    public void setCompareFieldId(String compareFieldId) {
        this.compareFieldId = compareFieldId;
    }
}
