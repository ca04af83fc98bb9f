/*
 * Data holder for one signature entry that Gson maps from JSON. It records who signed (signerName,
 * displayName), when (signatureDate), the signature itself as signatureURL and signatureData
 * strings, its signatureType, and a templateSignatureId. It has no logic beyond getters and
 * setters.
 */
package com.raldato.eservice.UI.forms.model.get_transaction_data.get_transaction_data_sub_res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignatureInfo implements Serializable {
    @SerializedName("displayName")
    @Expose
    private String displayName;
    /**
     * The date is kept as the raw JSON string, with no parsing or format check here, so callers
     * that need a date must parse it themselves.
     */
    @SerializedName("signatureDate")
    @Expose
    private String signatureDate;
    @SerializedName("signatureURL")
    @Expose
    private String signatureURL;

    @SerializedName("signerName")
    @Expose
    private String signerName;


    /**
     * Stored as an opaque string exactly as it arrives; this class does not decode or check it.
     */
    @SerializedName("signatureData")
    @Expose
    private String signatureData;

    @SerializedName("signatureType")
    @Expose
    private String signatureType;

    /**
     * This is a primitive int, so it reads as 0 when the JSON omits templateSignatureId.
     */
    @SerializedName("templateSignatureId")
    @Expose
    private int templateSignatureId;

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
