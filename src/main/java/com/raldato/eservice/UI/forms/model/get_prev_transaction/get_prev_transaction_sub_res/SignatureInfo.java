/*
 * Holds one signature record mapped by Gson from the JSON keys in each @SerializedName. Every
 * value except templateSignatureId is kept as a raw String, so any decoding of the data, the date
 * or the URL is left to the caller.
 */
package com.raldato.eservice.UI.forms.model.get_prev_transaction.get_prev_transaction_sub_res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignatureInfo implements Serializable{


    @SerializedName("signerName")
    @Expose
    private String signerName;
    /**
     * Stored as one String; this class does no decoding or size check on its contents.
     */
    @SerializedName("signatureData")
    @Expose
    private String signatureData;
    @SerializedName("signatureType")
    @Expose
    private String signatureType;
    /**
     * Kept as text with no parsing here, so its format is whatever the JSON carries.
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

    /**
     * An int, so an absent key reads back as 0.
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

    /**
     * Assigns the displayName field; the capital letter in the parameter name has no effect on the
     * JSON key.
     */
    public void setDisplayName(String DisplayName) {
        this.displayName = DisplayName;
    }
}
