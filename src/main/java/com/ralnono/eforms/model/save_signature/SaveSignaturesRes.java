/*
 * Read by APIManager.saveSignatures, which reports success only when the HTTP call succeeded and
 * this flag is true.
 */
package com.ralnono.eforms.model.save_signature;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of SaveSignatures.
 */
public class SaveSignaturesRes implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A reply without this key leaves the flag false, and an empty body gives a null reply, so
     * both count as not saved.
     */
    @SerializedName("signaturesSaved")
    @Expose
    private boolean signaturesSaved;

    /** Used by Gson. */
    public SaveSignaturesRes() {
    }

    public boolean isSignaturesSaved() {
        return signaturesSaved;
    }

    public void setSignaturesSaved(boolean signaturesSaved) {
        this.signaturesSaved = signaturesSaved;
    }
}
