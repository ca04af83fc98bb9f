/*
 * Carries the request body that Gson turns into JSON to look up the most recent form of a template
 * on a service segment. Callers either use the eight-argument constructor or use the no-argument
 * one and then the setters. Each field goes out under the key in its SerializedName, not under its
 * Java name.
 */
package com.ralnono.eforms.model.get_prev_transaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of FormTransaction/GetPreviousTransaction: the last form of this template on the segment.
 */
public class GetPreviousTransactionReq implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("moduleId")
    @Expose
    private String moduleId;
    @SerializedName("templateId")
    @Expose
    private String templateId;
    /**
     * Sent as text even when it holds only digits; nothing here checks its form.
     */
    @SerializedName("transactionId")
    @Expose
    private String transactionId;
    @SerializedName("company")
    @Expose
    private String company;
    @SerializedName("activityTypeId")
    @Expose
    private String activityTypeId;
    @SerializedName("serviceOrder")
    @Expose
    private String serviceOrder;
    @SerializedName("serviceSegment")
    @Expose
    private String serviceSegment;
    @SerializedName("unitNo")
    @Expose
    private String unitNo;

    /** Used by Gson. */
    public GetPreviousTransactionReq() {
    }

    /**
     * Arguments are positional Strings with no checks, so a swapped pair such as company and
     * moduleId compiles and is sent unnoticed. Note that this order starts with moduleId, unlike
     * GetTemplateReq. A null argument leaves its field null, and Gson's default settings then omit
     * that key from the body.
     */
    public GetPreviousTransactionReq(String moduleId, String templateId, String transactionId,
                                     String company, String activityTypeId, String serviceOrder,
                                     String serviceSegment, String unitNo) {
        this.moduleId = moduleId;
        this.templateId = templateId;
        this.transactionId = transactionId;
        this.company = company;
        this.activityTypeId = activityTypeId;
        this.serviceOrder = serviceOrder;
        this.serviceSegment = serviceSegment;
        this.unitNo = unitNo;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getActivityTypeId() {
        return activityTypeId;
    }

    public void setActivityTypeId(String activityTypeId) {
        this.activityTypeId = activityTypeId;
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

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }
}
