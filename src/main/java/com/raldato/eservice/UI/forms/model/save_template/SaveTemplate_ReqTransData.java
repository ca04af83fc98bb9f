/*
 * Builds the JSON body of a template-save request carrying a TemplateInfo_TransData under
 * templateInfo. Its other eleven keys and their types match SaveTemplate_ReqPrevTransData and
 * SaveTemplate_ReqTemplateData. Gson works on the annotated fields, so each @SerializedName value,
 * not the accessor name, is the key that appears in the JSON. The setters only store what they are
 * given, so callers must fill every value they need before Gson serializes the object, and with
 * Gson's default settings unset Strings are simply left out.
 */
package com.raldato.eservice.UI.forms.model.save_template;

import com.raldato.eservice.UI.forms.model.save_template.save_template_sub_req.AdditionalInfo;
import com.raldato.eservice.UI.forms.model.save_template.save_template_sub_req.TemplateInfo_TransData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SaveTemplate_ReqTransData implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Stored as moduleId and sent under that key, even though getModuleID and setModuleID spell
     * the suffix in capitals.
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
     * The capitalised key must stay spelled this way; the lower-case field name would not match it
     * without the annotation.
     */
    @SerializedName("ActivityTypeId")
    @Expose
    private String activityTypeId;
    @SerializedName("reportName")
    @Expose
    private String reportName;
    /**
     * Typed as TemplateInfo_TransData; this field's type is what sets this class apart from the
     * other two request classes.
     */
    @SerializedName("templateInfo")
    @Expose
    private TemplateInfo_TransData templateInfo;
    @SerializedName("additionalInfo")
    @Expose
    private AdditionalInfo additionalInfo;
    /**
     * Sent as an opaque String; nothing here computes or verifies it, so callers must supply the
     * value.
     */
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
     * Reads the transactionId field; the method's ID casing does not affect the JSON key.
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

    public TemplateInfo_TransData getTemplateInfo() {
        return templateInfo;
    }

    public void setTemplateInfo(TemplateInfo_TransData templateInfo) {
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
