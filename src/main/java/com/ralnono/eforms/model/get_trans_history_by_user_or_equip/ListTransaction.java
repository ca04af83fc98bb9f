/*
 * Describes one service order, the segments under it and its unit number, as an element of the
 * list inside the transaction-history request. Gson writes serviceSegments as a JSON array of
 * strings.
 */
package com.ralnono.eforms.model.get_trans_history_by_user_or_equip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One service order and its segments whose form history is downloaded for offline use.
 */
public class ListTransaction implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("serviceOrder")
    @Expose
    private String serviceOrder;
    @SerializedName("serviceSegments")
    @Expose
    private ArrayList<String> serviceSegments;
    @SerializedName("unitNo")
    @Expose
    private String unitNo;

    /** Used by Gson. */
    public ListTransaction() {
    }

    /**
     * The segment list is stored as passed, not copied, so later changes the caller makes to it
     * alter what is serialized. A null list leaves the key out under Gson's default settings.
     */
    public ListTransaction(String serviceOrder, ArrayList<String> serviceSegments, String unitNo) {
        this.serviceOrder = serviceOrder;
        this.serviceSegments = serviceSegments;
        this.unitNo = unitNo;
    }

    public String getServiceOrder() {
        return serviceOrder;
    }

    public void setServiceOrder(String serviceOrder) {
        this.serviceOrder = serviceOrder;
    }

    public ArrayList<String> getServiceSegments() {
        return serviceSegments;
    }

    public void setServiceSegments(ArrayList<String> serviceSegments) {
        this.serviceSegments = serviceSegments;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }
}
