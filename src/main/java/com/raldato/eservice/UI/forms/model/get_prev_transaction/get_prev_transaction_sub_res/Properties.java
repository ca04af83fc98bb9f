/*
 * Carries the boolean flags sent with each question, mapped by Gson from PascalCase JSON keys onto
 * camel-case fields. QuestionInfo and AdditionalAnswer each hold one of these under the properties
 * key.
 */
package com.raldato.eservice.UI.forms.model.get_prev_transaction.get_prev_transaction_sub_res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Properties implements Serializable {

    /**
     * Gson matches these keys exactly, case included, so a camel-case key such as mandatePhoto in
     * the JSON would not bind. A missing key leaves its flag false, so an absent flag and an
     * explicit false look the same to callers.
     */
    @SerializedName("MandatePhoto")
    @Expose
    private boolean mandatePhoto;
    @SerializedName("MandateComment")
    @Expose
    private boolean mandateComment;
    @SerializedName("IsReadOnly")
    @Expose
    private boolean isReadOnly;
    @SerializedName("MandateAnswer")
    @Expose
    private boolean mandateAnswer;
    @SerializedName("AllowComment")
    @Expose
    private boolean allowComment;
    @SerializedName("AllowPhoto")
    @Expose
    private boolean allowPhoto;
    @SerializedName("IsPrint")
    @Expose
    private boolean isPrint;

    /**
     * The accessors use a get prefix rather than is; Gson ignores them either way, because it
     * reads and writes the fields directly.
     */
    public boolean getMandatePhoto() {
        return mandatePhoto;
    }

    public void setMandatePhoto(boolean mandatePhoto) {
        this.mandatePhoto = mandatePhoto;
    }

    public boolean getMandateComment() {
        return mandateComment;
    }

    public void setMandateComment(boolean MandateComment) {
        this.mandateComment = MandateComment;
    }

    public boolean getIsReadOnly() {
        return isReadOnly;
    }

    public void setIsReadOnly(boolean isReadOnly) {
        this.isReadOnly = isReadOnly;
    }

    public boolean getMandateAnswer() {
        return mandateAnswer;
    }

    public void setMandateAnswer(boolean mandateAnswer) {
        this.mandateAnswer = mandateAnswer;
    }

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
