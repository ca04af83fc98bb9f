/*
 * Request body that pairs a transaction id with its signature entries, plus company and userId.
 * Gson writes each field under the key named in its @SerializedName.
 */
package com.raldato.eservice.UI.forms.model.save_signature;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Uploads the signatures of a submitted transaction.
 */
public class SaveSignatures_Req {

    @SerializedName("transactionId")
    @Expose
    private String transactionId;
    /**
     * One entry per signature question, with the Base64 PNG in signatureData.
     */
    @SerializedName("signatures")
    @Expose
    private List<SignatureInfo> signatures = null;
    /**
     * Sent as a string. A default Gson leaves this key out of the JSON when the value is null.
     */
    @SerializedName("company")
    @Expose
    private String company;
    @SerializedName("userId")
    @Expose
    private String userId;

    /**
     * Gson reads and writes the field, not the accessor, so the JSON key stays "transactionId"
     * even though this method is spelled ID.
     */
    public String getTransactionID() {
        return transactionId;
    }

    public void setTransactionID(String transactionId) {
        this.transactionId = transactionId;
    }

    public List<SignatureInfo> getSignatures() {
        return signatures;
    }

    public void setSignatures(List<SignatureInfo> signatures) {
        this.signatures = signatures;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
