/*
 * Carries one signature's details as a Gson-mapped JSON object whose seven keys match the field
 * names exactly, and every accessor just reads or writes its field with no checks. Implementing
 * Serializable lets the object pass through Java serialization, and each field is an int or a
 * String, which both support it.
 */
package com.raldato.eservice.UI.forms.model.save_signature;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignatureInfo implements Serializable {

    /**
     * Primitive int, so an absent key reads back as 0 rather than null, and callers cannot tell an
     * unset id from an id of 0.
     */
    @SerializedName("templateSignatureId")
    @Expose
    private int templateSignatureId;
    @SerializedName("signerName")
    @Expose
    private String signerName;
    /**
     * Kept as a plain String; the getter returns it exactly as stored, with no decoding or
     * validation here.
     */
    @SerializedName("signatureData")
    @Expose
    private String signatureData;
    @SerializedName("signatureType")
    @Expose
    private String signatureType;
    /**
     * Date and URL are raw strings, so any parsing or format checks are left to the code that
     * reads them.
     */
    @SerializedName("signatureDate")
    @Expose
    private String signatureDate;
    @SerializedName("signatureURL")
    @Expose
    private String signatureURL;
    @SerializedName("displayName")
    @Expose
    private String displayName;

    public int getTemplateSignatureId() {
        return templateSignatureId;
    }

    public void setTemplateSignatureId(int templateSignatureId) {
        this.templateSignatureId = templateSignatureId;
    }

    public String getSignerName() {
        return signerName;
    }

    public void setSignerName(String signerName) {
        this.signerName = signerName;
    }

    public String getSignatureData() {
        return signatureData;
    }

    public void setSignatureData(String signatureData) {
        this.signatureData = signatureData;
    }

    public String getSignatureType() {
        return signatureType;
    }

    public void setSignatureType(String signatureType) {
        this.signatureType = signatureType;
    }

    public String getSignatureDate() {
        return signatureDate;
    }

    public void setSignatureDate(String signatureDate) {
        this.signatureDate = signatureDate;
    }

    public String getSignatureURL() {
        return signatureURL;
    }

    public void setSignatureURL(String signatureURL) {
        this.signatureURL = signatureURL;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

}
