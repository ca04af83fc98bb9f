/*
 * Shapes the JSON body of a template-save request that embeds a TemplateInfo_TemplateData under
 * templateInfo, alongside the same eleven other keys used by SaveTemplate_ReqPrevTransData and
 * SaveTemplate_ReqTransData. Because Gson maps fields rather than accessors, the wire names are
 * fixed by the @SerializedName values, and the getters and setters are plain field copies with no
 * validation. An instance is built with setters before it is handed to Gson. Any String left unset
 * stays null, and Gson's default settings leave null fields out of the JSON.
 */
package com.raldato.eservice.UI.forms.model.save_template;

import com.raldato.eservice.UI.forms.model.save_template.save_template_sub_req.AdditionalInfo;
import com.raldato.eservice.UI.forms.model.save_template.save_template_sub_req.TemplateInfo_TemplateData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SaveTemplate_ReqTemplateData implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The field and key are moduleId, while the accessor pair uses ModuleID casing; Gson ignores
     * accessor names, so only this annotation decides the key.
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
     * ActivityTypeId is the one key with a leading capital; the field name differs, so only the
     * annotation makes Gson use this spelling when reading or writing.
     */
    @SerializedName("ActivityTypeId")
    @Expose
    private String activityTypeId;
    @SerializedName("reportName")
    @Expose
    private String reportName;
    /**
     * Holds the template-data variant of templateInfo; giving this field another TemplateInfo type
     * would change the shape of the nested object Gson produces.
     */
    @SerializedName("templateInfo")
    @Expose
    private TemplateInfo_TemplateData templateInfo;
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
     * Same casing gap as getModuleID: the field and the JSON key are both transactionId.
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

    public TemplateInfo_TemplateData getTemplateInfo() {
        return templateInfo;
    }

    public void setTemplateInfo(TemplateInfo_TemplateData templateInfo) {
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
