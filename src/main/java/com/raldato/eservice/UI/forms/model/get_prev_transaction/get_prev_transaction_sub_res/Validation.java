/*
 * Describes the validation rule attached to an Option, mapped by Gson from the PascalCase JSON
 * keys in each @SerializedName. It repeats the photo, comment and answer flags of Properties but
 * not the read-only or print flags. It also holds a set of String values that this class stores
 * without checking or interpreting. Nothing here applies a rule: the class only carries values
 * that other code reads and acts on.
 */
package com.raldato.eservice.UI.forms.model.get_prev_transaction.get_prev_transaction_sub_res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Validation implements Serializable {
    /**
     * Each boolean stays false when its key is absent, the same value an explicit false gives.
     */
    @SerializedName("MandatePhoto")
    @Expose
    private boolean mandatePhoto;
    @SerializedName("MandateComment")
    @Expose
    private boolean mandateComment;
    @SerializedName("MandateAnswer")
    @Expose
    private boolean mandateAnswer;
    @SerializedName("AllowComment")
    @Expose
    private boolean allowComment;
    @SerializedName("AllowPhoto")
    @Expose
    private boolean allowPhoto;
    /**
     * The field name keeps the capital C of its JSON key, but binding comes from the annotation,
     * so renaming the field would not change the key.
     */
    @SerializedName("CompareFieldId")
    @Expose
    private String CompareFieldId;
    @SerializedName("ValidationName")
    @Expose
    private String validationName;
    /**
     * Both attribute slots are stored as raw Strings, and this class gives them no meaning of its
     * own.
     */
    @SerializedName("Attribute1")
    @Expose
    private String attribute1;
    @SerializedName("Attribute2")
    @Expose
    private String attribute2;

    @SerializedName("DynamicDataSourceMasterName")
    @Expose
    private String dynamicDataSourceMasterName;

    @SerializedName("StaticDataSourceName")
    @Expose
    private String staticDataSourceName;

    @SerializedName("AutopopulateFiledName")
    @Expose
    private String autopopulateFiledName;


    public String getAttribute2() {
        return attribute2;
    }

    public void setAttribute2(String attribute2) {
        this.attribute2 = attribute2;
    }
    public String getStaticDataSourceName() {
        return staticDataSourceName;
    }

    public void setStaticDataSourceName(String staticDataSourceName) {
        this.staticDataSourceName = staticDataSourceName;
    }
    public boolean getMandatePhoto() {
        return mandatePhoto;
    }

    public void setMandatePhoto(boolean mandatePhoto) {
        this.mandatePhoto = mandatePhoto;
    }

    public boolean getMandateComment() {
        return mandateComment;
    }

    public void setMandateComment(boolean mandateComment) {
        this.mandateComment = mandateComment;
    }

    public String getAutopopulateFiledName() {
        return autopopulateFiledName;
    }

    public void setAutopopulateFiledName(String autopopulateFiledName) {
        this.autopopulateFiledName = autopopulateFiledName;
    }
    public boolean getAllowComment() {
        return allowComment;
    }
    public String getAttribute1() {
        return attribute1;
    }
    public void setAttribute1(String attribute) {
        this.attribute1 = attribute;
    }
    public void setAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

    public boolean getMandateAnswer() {
        return mandateAnswer;
    }

    public void setMandateAnswer(boolean mandateAnswer) {
        this.mandateAnswer = mandateAnswer;
    }
    public boolean getAllowPhoto() {
        return allowPhoto;
    }

    public void setAllowPhoto(boolean allowPhoto) {
        this.allowPhoto =allowPhoto;
    }
     /**
      * Reads the CompareFieldId field; the ID spelling of the accessor differs from the key and
      * does not affect Gson.
      */
     public String getCompareFieldID() {
        return CompareFieldId;
    }

    public void setCompareFieldID(String compareFieldID) {
        this.CompareFieldId = compareFieldID;
    }
    public String getValidationName() {
        return validationName;
    }

    public void setValidationName(String validationName) {
        this.validationName = validationName;
    }
    public String getDynamicDataSourceMasterName() {
        return dynamicDataSourceMasterName;
    }
    public void setDynamicDataSourceMasterName(String dynamicDataSourceMasterName) {
        this.dynamicDataSourceMasterName= dynamicDataSourceMasterName;
    }
}
