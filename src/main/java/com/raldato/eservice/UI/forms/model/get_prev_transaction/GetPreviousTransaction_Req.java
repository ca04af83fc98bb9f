/*
 * Request model that Gson turns into the JSON body for looking up a previous transaction, with all
 * eleven values set through the constructor. Every field is a String, including the ids, the
 * checksum and isSubmitted, so each goes out quoted. The matching response class reads several of
 * these back as ints and reads templateInfo as a nested object. JSON keys come only from the
 * @SerializedName strings.
 */
package com.raldato.eservice.UI.forms.model.get_prev_transaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPreviousTransaction_Req {

    @SerializedName("moduleId")
    @Expose
    private String moduleId;
    @SerializedName("templateId")
    @Expose
    private String templateId;
    /**
     * Here templateInfo is a plain String, sent as one quoted JSON value even if it holds
     * structured text.
     */
    @SerializedName("templateInfo")
    @Expose
    private String templateInfo;
    @SerializedName("transactionId")
    @Expose
    private String transactionId;
    @SerializedName("company")
    @Expose
    private String company;
    @SerializedName("activityTypeId")
    @Expose
    private String activityTypeId;
    /**
     * Passed through unchanged; nothing in this class computes or checks the checksum.
     */
    @SerializedName("transactionChecksum")
    @Expose
    private String transactionChecksum;
    @SerializedName("isSubmitted")
    @Expose
    private String isSubmitted;
    @SerializedName("serviceOrder")
    @Expose
    private String serviceOrder;
    @SerializedName("serviceSegment")
    @Expose
    private String serviceSegment;
    @SerializedName("unitNo")
    @Expose
    private String unitNo;

    /**
     * Parameter order is moduleId, templateId, templateInfo, transactionId, company,
     * activityTypeId, transactionChecksum, isSubmitted, then service order, segment and unit. With
     * eleven Strings, a swap compiles and sends values under the wrong keys. serviceOrderNo and
     * serviceSegmentNo fill the fields serviceOrder and serviceSegment.
     */
    public GetPreviousTransaction_Req(String moduleId, String templateId, String templateInfo, String transactionId,
                                      String company, String activityTypeId, String transactionChecksum, String isSubmitted,
                                      String serviceOrderNo, String serviceSegmentNo, String unitNo) {
        this.moduleId = moduleId;
        this.templateId = templateId;
        this.templateInfo = templateInfo;
        this.transactionId = transactionId;
        this.company = company;
        this.activityTypeId = activityTypeId;
        this.transactionChecksum = transactionChecksum;
        this.isSubmitted = isSubmitted;
        this.serviceOrder = serviceOrderNo;
        this.serviceSegment = serviceSegmentNo;
        this.unitNo = unitNo;
    }

    /**
     * Accessors use ID in their names while fields and keys use Id. Gson reads the fields, so
     * renaming these methods does not change the JSON.
     */
    public String getModuleID() {
        return moduleId;
    }

    public void setModuleID(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getTemplateID() {
        return templateId;
    }

    public void setTemplateID(String templateId) {
        this.templateId = templateId;
    }

    public String getTemplateInfo() {
        return templateInfo;
    }

    public void setTemplateInfo(String templateInfo) {
        this.templateInfo = templateInfo;
    }

    public String getTransactionID() {
        return transactionId;
    }

    public void setTransactionID(String transactionId) {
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

    public String getTransactionChecksum() {
        return transactionChecksum;
    }

    public void setTransactionChecksum(String transactionChecksum) {
        this.transactionChecksum = transactionChecksum;
    }

    public String getIsSubmitted() {
        return isSubmitted;
    }

    public void setIsSubmitted(String isSubmitted) {
        this.isSubmitted = isSubmitted;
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
