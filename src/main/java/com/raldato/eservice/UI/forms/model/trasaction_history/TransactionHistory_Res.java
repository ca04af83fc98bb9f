/*
 * Response body of the transaction-history call: a page of entries plus an overall count, both
 * filled by Gson from the JSON keys.
 */
package com.raldato.eservice.UI.forms.model.trasaction_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransactionHistory_Res {
    @SerializedName("transactionHistory")
    @Expose
    private List<TransactionHistory_SubRes> transactionHistory = null;
    @SerializedName("totalTransaction")
    @Expose
    private String totalTransaction;

    public List<TransactionHistory_SubRes> getTransactionHistory() {
        return transactionHistory;
    }

    public void setTransactionHistory(List<TransactionHistory_SubRes> transactionHistory) {
        this.transactionHistory = transactionHistory;
    }

    public String getTotalTransaction() {
        return totalTransaction;
    }

    public void setTotalTransaction(String totalTransaction) {
        this.totalTransaction = totalTransaction;
    }
}
