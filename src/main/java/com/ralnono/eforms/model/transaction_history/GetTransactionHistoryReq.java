/*
 * Describes which page of a segment's form history to fetch. APIManager.getTransactionHistory
 * builds it only when online, from the model's company, order, segment, module and unit plus the
 * page asked for. The page size comes from the model's text value, trimmed and parsed, and falls
 * back to 0 when missing or not a number, so " 7 " gives 7 and "ten" gives 0.
 */
package com.ralnono.eforms.model.transaction_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of FormTransaction/GetTransactionHistory; pageIndex starts at 1.
 */
public class GetTransactionHistoryReq implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("company")
    @Expose
    private String company;
    @SerializedName("serviceOrder")
    @Expose
    private String serviceOrder;
    @SerializedName("serviceSegment")
    @Expose
    private String serviceSegment;
    /**
     * Sent as a string, although downloadReport parses the same model value as an integer.
     */
    @SerializedName("moduleId")
    @Expose
    private String moduleId;
    @SerializedName("unitNo")
    @Expose
    private String unitNo;
    /**
     * Sent as a JSON number; a 0 here reaches the service unchanged, because no lower bound is
     * checked on this side.
     */
    @SerializedName("pageSize")
    @Expose
    private int pageSize;
    /**
     * Passed through from the caller as given; nothing here checks that it is at least 1 or within
     * the total count.
     */
    @SerializedName("pageIndex")
    @Expose
    private int pageIndex;

    /** Used by Gson. */
    public GetTransactionHistoryReq() {
    }

    public GetTransactionHistoryReq(String company, String serviceOrder, String serviceSegment,
                                    String moduleId, String unitNo, int pageSize, int pageIndex) {
        this.company = company;
        this.serviceOrder = serviceOrder;
        this.serviceSegment = serviceSegment;
        this.moduleId = moduleId;
        this.unitNo = unitNo;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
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

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
