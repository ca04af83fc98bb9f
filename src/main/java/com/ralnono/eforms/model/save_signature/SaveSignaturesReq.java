/*
 * Carries the signatures of one transaction to the save call that APIManager.saveSignatures makes
 * through send, so the same body can go out twice when the first try is refused with 401. The
 * constructor stores the list reference as given, so changes the caller makes to that list later
 * still show up in the body.
 */
package com.ralnono.eforms.model.save_signature;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralnono.eforms.model.common.SignatureInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Body of FormTransaction/SaveSignatures.
 */
public class SaveSignaturesReq implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("transactionId")
    @Expose
    private String transactionId;
    @SerializedName("company")
    @Expose
    private String company;
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * Serialized as a JSON array; when the list is null the key is left out, because the plain
     * Gson instance APIManager builds skips null fields.
     */
    @SerializedName("signatures")
    @Expose
    private ArrayList<SignatureInfo> signatures;

    /** Used by Gson. */
    public SaveSignaturesReq() {
    }

    public SaveSignaturesReq(String transactionId, String company, String userId,
                             ArrayList<SignatureInfo> signatures) {
        this.transactionId = transactionId;
        this.company = company;
        this.userId = userId;
        this.signatures = signatures;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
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

    public ArrayList<SignatureInfo> getSignatures() {
        return signatures;
    }

    public void setSignatures(ArrayList<SignatureInfo> signatures) {
        this.signatures = signatures;
    }
}
