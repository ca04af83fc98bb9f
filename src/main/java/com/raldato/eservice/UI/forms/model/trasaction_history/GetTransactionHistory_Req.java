/*
 * Request body for the transaction-history call. The constructor fills all seven fields at once,
 * and Gson writes them under their SerializedName keys. The setters let a caller change one field,
 * such as pageIndex, and send the same object again.
 */
package com.raldato.eservice.UI.forms.model.trasaction_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetTransactionHistory_Req {
    @SerializedName("company")
    @Expose
    private String company;
    @SerializedName("serviceOrder")
    @Expose
    private String serviceOrder;
    @SerializedName("serviceSegment")
    @Expose
    private String serviceSegment;
    @SerializedName("moduleId")
    @Expose
    private String moduleId;
    @SerializedName("unitNo")
    @Expose
    private String unitNo;
    /**
     * Being int, pageSize and pageIndex are always written as JSON numbers, whereas a null String
     * field is left out of the JSON under Gson's default settings.
     */
    @SerializedName("pageSize")
    @Expose
    private int pageSize;
    @SerializedName("pageIndex")
    @Expose
    private int pageIndex;

    /**
     * Argument order matters: the five leading parameters are all Strings, so swapping two of them
     * still compiles.
     */
    public GetTransactionHistory_Req(String company, String serviceOrder, String serviceSegment, String moduleId, String unitNo, int pageSize, int pageIndex) {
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

    /**
     * The accessor says ModuleID but the field and JSON key are moduleId. Gson reads the field, so
     * renaming these methods does not change the request.
     */
    public String getModuleID() {
        return moduleId;
    }

    public void setModuleID(String moduleID) {
        this.moduleId = moduleID;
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
