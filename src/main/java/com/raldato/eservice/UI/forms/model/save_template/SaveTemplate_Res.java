package com.raldato.eservice.UI.forms.model.save_template;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of SaveTemplate.
 */
public class SaveTemplate_Res {

    /**
     * The id of the saved transaction; later saves and the report calls send it back.
     */
    @SerializedName("transactionId")
    @Expose
    private String transactionId;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
