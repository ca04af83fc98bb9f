/*
 * Holds one signature of a form as Gson maps it to and from JSON: who signed, the image data, its
 * type, its date, a URL and a label. All fields are plain stored values; the class neither encodes
 * nor decodes the image and never parses the date, so callers must put signatureData and
 * signatureDate in the form the class comment gives before sending.
 */
package com.ralnono.eforms.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One signature of a form. signatureData is the PNG image in Base64; signatureDate is UTC in
 * ChecklistConstants.SERVICE_DATE_FORMAT.
 */
public class SignatureInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A primitive int, so a signature read from JSON without this key gets 0.
     */
    @SerializedName("templateSignatureId")
    @Expose
    private int templateSignatureId;
    @SerializedName("signerName")
    @Expose
    private String signerName;
    @SerializedName("signatureData")
    @Expose
    private String signatureData;
    @SerializedName("signatureType")
    @Expose
    private String signatureType;
    @SerializedName("signatureDate")
    @Expose
    private String signatureDate;
    /**
     * signatureData and signatureURL are kept independent here; the class requires neither of
     * them.
     */
    @SerializedName("signatureURL")
    @Expose
    private String signatureURL;
    @SerializedName("displayName")
    @Expose
    private String displayName;

    /** Used by Gson. */
    public SignatureInfo() {
    }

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

    /**
     * Returns the stored String as is; no decoding happens here.
     */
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
