/*
 * Handed to the caller of APIManager.getTransactionHistory under the "Response" key of the status
 * map. It is either the service's reply or, offline, the copy that OfflineDataStore.readHistory
 * returns.
 */
package com.ralnono.eforms.model.transaction_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the forms of a segment, newest first.
 */
public class TransactionHistoryRes implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("transactionHistory")
    @Expose
    private ArrayList<TransactionHistorySubRes> transactionHistory;
    /**
     * The total arrives as a string, so any paging arithmetic must parse it first; a missing key
     * leaves it null.
     */
    @SerializedName("totalTransaction")
    @Expose
    private String totalTransaction;

    /** Used by Gson. */
    public TransactionHistoryRes() {
    }

    public ArrayList<TransactionHistorySubRes> getTransactionHistory() {
        return transactionHistory;
    }

    public void setTransactionHistory(ArrayList<TransactionHistorySubRes> transactionHistory) {
        this.transactionHistory = transactionHistory;
    }

    public String getTotalTransaction() {
        return totalTransaction;
    }

    public void setTotalTransaction(String totalTransaction) {
        this.totalTransaction = totalTransaction;
    }
}
