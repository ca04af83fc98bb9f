/*
 * Carries the boolean switches of one question, read from JSON keys that start with a capital
 * letter (AllowComment, IsReadOnly and so on) and mapped onto lower-case fields. Gson fills them
 * through the no-argument constructor, so any key missing from the JSON leaves its flag false, and
 * a flag is never null. The class does no checks across flags, so a true mandate flag next to a
 * false allow flag is kept as sent.
 */
package com.ralnono.eforms.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Display and validation flags of a question.
 */
public class Properties implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("AllowComment")
    @Expose
    private boolean allowComment;
    @SerializedName("MandateComment")
    @Expose
    private boolean mandateComment;
    @SerializedName("AllowPhoto")
    @Expose
    private boolean allowPhoto;
    @SerializedName("MandatePhoto")
    @Expose
    private boolean mandatePhoto;
    @SerializedName("MandateAnswer")
    @Expose
    private boolean mandateAnswer;
    /**
     * The Java field drops the Is prefix of the JSON key, so the getter is isReadOnly while the
     * wire key stays IsReadOnly.
     */
    @SerializedName("IsReadOnly")
    @Expose
    private boolean readOnly;
    @SerializedName("IsPrint")
    @Expose
    private boolean print;

    /** Used by Gson. */
    public Properties() {
    }

    public boolean isAllowComment() {
        return allowComment;
    }

    public void setAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

    public boolean isMandateComment() {
        return mandateComment;
    }

    public void setMandateComment(boolean mandateComment) {
        this.mandateComment = mandateComment;
    }

    public boolean isAllowPhoto() {
        return allowPhoto;
    }

    public void setAllowPhoto(boolean allowPhoto) {
        this.allowPhoto = allowPhoto;
    }

    public boolean isMandatePhoto() {
        return mandatePhoto;
    }

    public void setMandatePhoto(boolean mandatePhoto) {
        this.mandatePhoto = mandatePhoto;
    }

    public boolean isMandateAnswer() {
        return mandateAnswer;
    }

    public void setMandateAnswer(boolean mandateAnswer) {
        this.mandateAnswer = mandateAnswer;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isPrint() {
        return print;
    }

    public void setPrint(boolean print) {
        this.print = print;
    }
}
