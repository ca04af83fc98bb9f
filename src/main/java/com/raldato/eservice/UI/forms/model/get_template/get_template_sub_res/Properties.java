/*
 * Holds seven boolean switches for a question, covering comments, photos, a required answer,
 * read-only display and printing, bound by Gson to PascalCase JSON keys. QuestionInfo and
 * AdditionalAnswer each keep one instance under their properties key.
 */
package com.raldato.eservice.UI.forms.model.get_template.get_template_sub_res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every flag is a primitive boolean, so any key missing from the JSON reads as false, and a false
 * sent by the server looks the same as an absent key.
 */
public class Properties implements Serializable {

    @SerializedName("AllowComment")
    @Expose
    private boolean AllowComment;
    @SerializedName("MandateComment")
    @Expose
    private boolean MandateComment;
    @SerializedName("AllowPhoto")
    @Expose
    private boolean AllowPhoto;
    @SerializedName("MandatePhoto")
    @Expose
    private boolean MandatePhoto;
    /**
     * The Allow and Mandate flags are independent booleans; nothing here ties MandateComment to
     * AllowComment or MandatePhoto to AllowPhoto, so any such rule must be enforced by whatever
     * reads them.
     */
    @SerializedName("MandateAnswer")
    @Expose
    private boolean MandateAnswer;
    @SerializedName("IsReadOnly")
    @Expose
    private boolean IsReadOnly;
    @SerializedName("IsPrint")
    @Expose
    private boolean IsPrint;
    public boolean getAllowComment() {
        return AllowComment;
    }

    public void setAllowComment(boolean AllowComment) {
        this.AllowComment = AllowComment;
    }

    public boolean getMandateComment() {
        return MandateComment;
    }

    public void setMandateComment(boolean MandateComment) {
        this.MandateComment = MandateComment;
    }

    public boolean getAllowPhoto() {
        return AllowPhoto;
    }

    public void setAllowPhoto(boolean AllowPhoto) {
        this.AllowPhoto = AllowPhoto;
    }

    public boolean getMandatePhoto() {
        return MandatePhoto;
    }
    public void setMandatePhoto(boolean MandatePhoto) {
        this.MandatePhoto = MandatePhoto;
    }

    public boolean getMandateAnswer() {
        return MandateAnswer;
    }
    public void setMandateAnswer(boolean MandateAnswer) {
        this.MandateAnswer = MandateAnswer;
    }
    public boolean getIsReadOnly() {
        return IsReadOnly;
    }
    public void setIsReadOnly(boolean IsReadOnly) {
        this.IsReadOnly = IsReadOnly;
    }
    public boolean getIsPrint() {
        return IsPrint;
    }

    public void setIsPrint(boolean IsPrint) {
        this.IsPrint = IsPrint;
    }
}
