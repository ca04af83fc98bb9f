/*
 * Holds the request body that Gson writes as JSON to fetch one empty template for a given order,
 * segment and unit. It is built either with the six-argument constructor or with setters after the
 * no-argument constructor. Each field is sent under its SerializedName key.
 */
package com.ralnono.eforms.model.get_template;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of FormTransaction/GetTemplate.
 */
public class GetTemplateReq implements Serializable {

    /**
     * Changing this value breaks reading of instances already serialized with the old one.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("templateId")
    @Expose
    private String templateId;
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

    /** Used by Gson. */
    public GetTemplateReq() {
    }

    /**
     * The parameter order is templateId, company, serviceOrder, serviceSegment, moduleId, unitNo.
     * This differs from GetPreviousTransactionReq, so copying a call between the two silently
     * misplaces values of the same String type. No argument is checked, and nulls stay null.
     */
    public GetTemplateReq(String templateId, String company, String serviceOrder,
                          String serviceSegment, String moduleId, String unitNo) {
        this.templateId = templateId;
        this.company = company;
        this.serviceOrder = serviceOrder;
        this.serviceSegment = serviceSegment;
        this.moduleId = moduleId;
        this.unitNo = unitNo;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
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
}
