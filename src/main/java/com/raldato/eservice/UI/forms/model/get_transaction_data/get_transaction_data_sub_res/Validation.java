/*
 * Settings object attached to an Option, which Gson maps from PascalCase JSON keys. It combines a
 * validation name, two free string attributes, static and dynamic data-source names, a field to
 * compare against and a field to autopopulate. It also carries the same AllowComment, AllowPhoto,
 * MandateComment, MandatePhoto and MandateAnswer flags as Properties. It has no logic;
 * interpreting the strings is left to callers, and since it holds only strings and booleans, Java
 * serialization needs no other type.
 */
package com.raldato.eservice.UI.forms.model.get_transaction_data.get_transaction_data_sub_res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Validation implements Serializable {
    /**
     * Gson matches ValidationName case-sensitively, so a lower-case validationName key in the JSON
     * would leave this field null.
     */
    @SerializedName("ValidationName")
    @Expose
    private String validationName;

    public String getAttribute2() {
        return attribute2;
    }

    public void setAttribute2(String attribute2) {
        this.attribute2 = attribute2;
    }

    /**
     * Attribute1 and Attribute2 are untyped strings; any number or flag inside them has to be
     * parsed by the caller.
     */
    @SerializedName("Attribute2")
    @Expose
    private String attribute2;

    public String getStaticDataSourceName() {
        return staticDataSourceName;
    }

    public void setStaticDataSourceName(String staticDataSourceName) {
        this.staticDataSourceName = staticDataSourceName;
    }

    @SerializedName("StaticDataSourceName")
    @Expose
    private String staticDataSourceName;

    @SerializedName("MandateComment")
    @Expose
    private boolean mandateComment;

    public boolean getMandateComment() {
        return mandateComment;
    }

    public void setMandateComment(boolean mandateComment) {
        this.mandateComment = mandateComment;
    }

    @SerializedName("AutopopulateFiledName")
    @Expose
    private String autopopulateFiledName;

    public String getAutopopulateFiledName() {
        return autopopulateFiledName;
    }

    public void setAutopopulateFiledName(String autopopulateFiledName) {
        this.autopopulateFiledName = autopopulateFiledName;
    }

    @SerializedName("AllowComment")
    @Expose
    private boolean allowComment;

    @SerializedName("Attribute1")
    @Expose
    private String attribute1;

    public boolean getAllowComment() {
        return allowComment;
    }

    public void setAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

    public String getAttribute1() {
        return attribute1;
    }

    public void setAttribute1(String attribute1) {
        this.attribute1 = attribute1;
    }

    public boolean getMandatePhoto() {
        return mandatePhoto;
    }

    public void setMandatePhoto(boolean mandatePhoto) {
        this.mandatePhoto = mandatePhoto;
    }

    @SerializedName("MandatePhoto")
    @Expose
    private boolean mandatePhoto;

    @SerializedName("DynamicDataSourceMasterName")
    @Expose
    private String dynamicDataSourceMasterName;

    public String getDynamicDataSourceMasterName() {
        return dynamicDataSourceMasterName;
    }

    public void setDynamicDataSourceMasterName(String dynamicDataSourceMasterName) {
        this.dynamicDataSourceMasterName = dynamicDataSourceMasterName;
    }

    public boolean getAllowPhoto() {
        return allowPhoto;
    }

    public void setAllowPhoto(boolean allowPhoto) {
        this.allowPhoto = allowPhoto;
    }

    @SerializedName("AllowPhoto")
    @Expose
    private boolean allowPhoto;

    public String getCompareFieldID() {
        return CompareFieldId;
    }

    public void setCompareFieldID(String compareFieldId) {
        this.CompareFieldId = compareFieldId;
    }

    @SerializedName("CompareFieldId")
    @Expose
    private String CompareFieldId;

    public String getValidationName() {
        return validationName;
    }

    public void setValidationName(String validationName) {
        this.validationName = validationName;
    }

    public boolean getMandateAnswer() {
        return mandateAnswer;
    }

    public void setMandateAnswer(boolean mandateAnswer) {
        this.mandateAnswer = mandateAnswer;
    }

    /**
     * Like the other flags, a missing MandateAnswer key leaves this false.
     */
    @SerializedName("MandateAnswer")
    @Expose
    private boolean mandateAnswer;

}
