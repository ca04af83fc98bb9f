/*
 * Models the JSON body of a template-save request whose templateInfo part is a
 * TemplateInfo_PrevTransData; the other eleven keys and their types are identical to
 * SaveTemplate_ReqTemplateData and SaveTemplate_ReqTransData. Gson reads and writes the fields
 * directly, so the JSON keys come from the @SerializedName values, not from the getter and setter
 * names. Each accessor only copies a value, with no checks. Callers fill the object through the
 * setters and hand it to Gson, and with Gson's default settings any field left null is omitted
 * from the output.
 */
package com.raldato.eservice.UI.forms.model.save_template;

import com.raldato.eservice.UI.forms.model.save_template.save_template_sub_req.AdditionalInfo;
import com.raldato.eservice.UI.forms.model.save_template.save_template_sub_req.TemplateInfo_PrevTransData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SaveTemplate_ReqPrevTransData implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The accessors are named getModuleID and setModuleID, but the field and JSON key stay
     * moduleId, so renaming the accessors never changes the name sent over the wire.
     */
    @SerializedName("moduleId")
    @Expose
    private String moduleId;
    @SerializedName("userID")
    @Expose
    private String userID;
    @SerializedName("transactionId")
    @Expose
    private String transactionId;
    @SerializedName("company")
    @Expose
    private String company;
    /**
     * This JSON key starts with a capital A while the field does not, so the annotation value must
     * stay exactly as written for Gson to match the key in either direction.
     */
    @SerializedName("ActivityTypeId")
    @Expose
    private String activityTypeId;
    @SerializedName("reportName")
    @Expose
    private String reportName;
    /**
     * Gson writes this as a nested JSON object under templateInfo; if it is left null, the key is
     * dropped under Gson's default settings.
     */
    @SerializedName("templateInfo")
    @Expose
    private TemplateInfo_PrevTransData templateInfo;
    @SerializedName("additionalInfo")
    @Expose
    private AdditionalInfo additionalInfo;
    @SerializedName("transactionChecksum")
    @Expose
    private String transactionChecksum;
    @SerializedName("serviceCenter")
    @Expose
    private String serviceCenter;
    @SerializedName("serviceCenterCode")
    @Expose
    private String serviceCenterCode;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getModuleID() {
        return moduleId;
    }

    public void setModuleID(String moduleID) {
        this.moduleId = moduleID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * Returns the transactionId field; as with the module id accessors, the ID casing in the
     * method name differs from the field name and the JSON key.
     */
    public String getTransactionID() {
        return transactionId;
    }

    public void setTransactionID(String transactionID) {
        this.transactionId = transactionID;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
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

    public TemplateInfo_PrevTransData getTemplateInfo() {
        return templateInfo;
    }

    public void setTemplateInfo(TemplateInfo_PrevTransData templateInfo) {
        this.templateInfo = templateInfo;
    }

    public AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(AdditionalInfo additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public String getTransactionChecksum() {
        return transactionChecksum;
    }

    public void setTransactionChecksum(String transactionChecksum) {
        this.transactionChecksum = transactionChecksum;
    }

    public String getServiceCenter() {
        return serviceCenter;
    }

    public void setServiceCenter(String serviceCenter) {
        this.serviceCenter = serviceCenter;
    }

    public String getServiceCenterCode() {
        return serviceCenterCode;
    }

    public void setServiceCenterCode(String serviceCenterCode) {
        this.serviceCenterCode = serviceCenterCode;
    }
}
