/*
 * Gathers the whole body of the save call that APIManager.saveTemplate sends; after a 401 the same
 * object is sent again following a fresh login. The class has only the no-argument constructor, so
 * callers fill it through the setters, and any field left null is dropped from the JSON by the
 * plain Gson instance APIManager uses. The template's questions and answers travel in templateInfo
 * and the order details in additionalInfo. Every other value, ids and flags included, travels as a
 * string.
 */
package com.ralnono.eforms.model.save_template;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralnono.eforms.model.common.TemplateInfo;

import java.io.Serializable;

/**
 * Body of FormTransaction/SaveTemplate: the whole form with its answers and signatures. status "0"
 * saves, "1" submits. transactionId "0" makes a new transaction. Kept as JSON in the offline queue
 * while there is no connection.
 */
public class SaveTemplateReq implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("moduleId")
    @Expose
    private String moduleId;
    /**
     * The key is spelled "userID", unlike the "userId" of SaveSignaturesReq, so the two bodies do
     * not share a key name for the user.
     */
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
     * This key starts with a capital letter, unlike the others in this class.
     */
    @SerializedName("ActivityTypeId")
    @Expose
    private String activityTypeId;
    @SerializedName("reportName")
    @Expose
    private String reportName;
    /**
     * A nested object whose whole tree Gson serializes, so the body grows with the number of
     * questions and signatures in the form.
     */
    @SerializedName("templateInfo")
    @Expose
    private TemplateInfo templateInfo;
    @SerializedName("additionalInfo")
    @Expose
    private AdditionalInfo additionalInfo;
    /**
     * APIManager.getTransactionData keeps a loaded form's checksum in the model as transCheckSum,
     * and stores an empty string when the reply has none.
     */
    @SerializedName("transactionChecksum")
    @Expose
    private String transactionChecksum;
    /**
     * Sent as a string separate from serviceCenterCode; nothing here keeps the two consistent.
     */
    @SerializedName("serviceCenter")
    @Expose
    private String serviceCenter;
    @SerializedName("serviceCenterCode")
    @Expose
    private String serviceCenterCode;

    /** Used by Gson. */
    public SaveTemplateReq() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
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

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    public void setTemplateInfo(TemplateInfo templateInfo) {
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
