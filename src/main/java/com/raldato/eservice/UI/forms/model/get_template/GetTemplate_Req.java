/*
 * Holds the six string values of a template lookup as a Gson-mapped object, each written under the
 * JSON key named in its @SerializedName. The constructor fills every field at once and the setters
 * replace single values later; nothing is validated, so null arguments stay null.
 */
package com.raldato.eservice.UI.forms.model.get_template;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike the response classes beside it, this class does not implement Serializable and declares
 * no no-argument constructor, so new instances in code come from the six-argument constructor.
 */
public class GetTemplate_Req {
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

    /**
     * Arguments follow the field declaration order, and because all six are String, swapping two
     * of them still compiles.
     */
    public GetTemplate_Req(String templateId, String company, String serviceOrder, String serviceSegment, String moduleId, String unitNo){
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

    /**
     * The accessor names end in ID while the field and JSON key use Id; Gson maps the field, so
     * renaming these methods leaves the JSON unchanged.
     */
    public String getModuleID() {
        return moduleId;
    }

    public void setModuleID(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }
}
