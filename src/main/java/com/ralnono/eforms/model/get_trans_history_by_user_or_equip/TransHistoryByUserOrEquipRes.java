/*
 * Receives, via Gson, one order segment's form history as a list of TransactionHistorySubRes
 * entries. Each result is labelled with serviceOrder and serviceSegment, so it can be paired with
 * a segment named in a ListTransaction.
 */
package com.ralnono.eforms.model.get_trans_history_by_user_or_equip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralnono.eforms.model.transaction_history.TransactionHistorySubRes;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The forms of one segment, newest first.
 */
public class TransHistoryByUserOrEquipRes implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("serviceOrder")
    @Expose
    private String serviceOrder;
    @SerializedName("serviceSegment")
    @Expose
    private String serviceSegment;
    @SerializedName("transactionHistory")
    @Expose
    private ArrayList<TransactionHistorySubRes> transactionHistory;

    /** Used by Gson. */
    public TransHistoryByUserOrEquipRes() {
    }

    public String getServiceOrder() {
        return serviceOrder;
    }

    public void setServiceOrder(String serviceOrder) {
        this.serviceOrder = serviceOrder;
    }

    public String getServiceSegment() {
        return serviceSegment;
    }

    public void setServiceSegment(String serviceSegment) {
        this.serviceSegment = serviceSegment;
    }

    /**
     * Returns the decoded list itself. It is null, not empty, when the JSON has no
     * transactionHistory key, so loops over it need a null check.
     */
    public ArrayList<TransactionHistorySubRes> getTransactionHistory() {
        return transactionHistory;
    }

    public void setTransactionHistory(ArrayList<TransactionHistorySubRes> transactionHistory) {
        this.transactionHistory = transactionHistory;
    }
}
