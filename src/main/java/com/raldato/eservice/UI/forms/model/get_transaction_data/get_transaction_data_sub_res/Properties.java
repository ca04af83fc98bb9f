/*
 * Boolean flags that Gson reads from PascalCase JSON keys such as AllowComment and MandatePhoto,
 * each with a getter and setter named after the key. AdditionalAnswer and QuestionInfo both reach
 * an instance through their properties field. There is no logic here; what each flag means is
 * decided by the code that reads it.
 */
package com.raldato.eservice.UI.forms.model.get_transaction_data.get_transaction_data_sub_res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Properties implements Serializable {
    /**
     * Gson matches keys case-sensitively, so a lower camel case allowComment key in the JSON would
     * not set this field.
     */
    @SerializedName("AllowComment")
    @Expose
    private boolean allowComment;

    @SerializedName("AllowPhoto")
    @Expose
    private boolean allowPhoto;

    @SerializedName("IsPrint")
    @Expose
    private boolean isPrint;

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

    public boolean getIsReadOnly() {
        return isReadOnly;
    }

    public void setIsReadOnly(boolean isReadOnly) {
        this.isReadOnly = isReadOnly;
    }

    /**
     * Every flag here is a primitive boolean, so a key absent from the JSON reads as false, never
     * as unknown.
     */
    @SerializedName("IsReadOnly")
    @Expose
    private boolean isReadOnly;

    @SerializedName("MandatePhoto")
    @Expose
    private boolean mandatePhoto;

    @SerializedName("MandateComment")
    @Expose
    private boolean mandateComment;

    public boolean getMandateAnswer() {
        return mandateAnswer;
    }

    public void setMandateAnswer(boolean mandateAnswer) {
        this.mandateAnswer = mandateAnswer;
    }

    @SerializedName("MandateAnswer")
    @Expose
    private boolean mandateAnswer;

    public boolean getAllowComment() {
        return allowComment;
    }

    public void setAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

    public boolean getAllowPhoto() {
        return allowPhoto;
    }

    public void setAllowPhoto(boolean allowPhoto) {
        this.allowPhoto = allowPhoto;
    }

    public boolean getIsPrint() {
        return isPrint;
    }

    public void setIsPrint(boolean isPrint) {
        this.isPrint = isPrint;
    }
}
