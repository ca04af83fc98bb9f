/*
 * Holds the one-field JSON reply that Gson maps from the key signaturesSaved to a primitive
 * boolean, read back through the getter.
 */
package com.raldato.eservice.UI.forms.model.save_signature;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveSignatures_Res {

    /**
     * A missing or null key leaves the primitive at its default false, so false alone cannot tell
     * an explicit false from an absent flag.
     */
    @SerializedName("signaturesSaved")
    @Expose
    private boolean signaturesSaved;

    public boolean getSignaturesSaved() {
        return signaturesSaved;
    }

    public void setSignaturesSaved(boolean signaturesSaved) {
        this.signaturesSaved = signaturesSaved;
    }

}
