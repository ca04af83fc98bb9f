/*
 * Wraps a single transaction id in a request body; under Gson an id "42" becomes
 * {"transactionId":"42"}.
 */
package com.raldato.eservice.UI.forms.model.get_transaction_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Asks for the saved answers of one transaction.
 */
public class GetTransactionData_Req implements Serializable {

    @SerializedName("transactionId")
    @Expose
    private String transactionId;

    /**
     * The id is taken at construction with no check; a null one is stored as is, and default Gson
     * then omits it, writing {}.
     */
    public GetTransactionData_Req(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
