/*
 * Holds one signature entry of a template: its template-level id, the signer and display names,
 * the signature content, type and date, and a URL, all bound by Gson to the matching JSON keys. It
 * implements Serializable and has only plain accessors.
 */
package com.raldato.eservice.UI.forms.model.get_template.get_template_sub_res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignatureInfo implements Serializable {

    /**
     * Because this field is a primitive int, an absent templateSignatureId reads as 0.
     */
    @SerializedName("templateSignatureId")
    @Expose
    private int templateSignatureId;
    @SerializedName("signerName")
    @Expose
    private String signerName;
    /**
     * signatureData and signatureURL are independent strings; nothing here requires either one to
     * be set, or one in place of the other.
     */
    @SerializedName("signatureData")
    @Expose
    private String signatureData;
    @SerializedName("signatureType")
    @Expose
    private String signatureType;
    /**
     * The date is kept as a String, so Gson does no date parsing and keeps whatever format the
     * server sends.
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
