/*
 * Filled by Gson from the previous-transaction JSON, mirroring the request's keys, but with the
 * ids typed as int and templateInfo parsed into a nested TemplateInfo object. It is Serializable,
 * and Gson can build it through the implicit no-arg constructor before setting fields.
 */
package com.raldato.eservice.UI.forms.model.get_prev_transaction;

import com.raldato.eservice.UI.forms.model.get_prev_transaction.get_prev_transaction_sub_res.TemplateInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/*
 * Model to handle get_prev_transaction API response.
 *
 * */
public class GetPreviousTransaction_Res implements Serializable{

    /**
     * The five id fields are ints, so a key missing from the JSON leaves 0, and 0 cannot be told
     * apart from an absent value.
     */
    @SerializedName("templateId")
    @Expose
    private int templateId;
    @SerializedName("transactionId")
    @Expose
    private int transactionId;
    @SerializedName("company")
    @Expose
    private int company;
    @SerializedName("moduleId")
    @Expose
    private int moduleId;
    @SerializedName("activityTypeId")
    @Expose
    private int activityTypeId;
    /**
     * isSubmitted and transactionChecksum stay Strings and are returned exactly as received, or
     * null when the key is absent.
     */
    @SerializedName("isSubmitted")
    @Expose
    private String isSubmitted;
    @SerializedName("transactionChecksum")
    @Expose
    private String transactionChecksum;
    /**
     * Parsed by Gson into a TemplateInfo object. Java serialization of this response also writes
     * this object, so TemplateInfo must be Serializable or writing throws
     * NotSerializableException.
     */
    @SerializedName("templateInfo")
    @Expose
    private TemplateInfo templateInfo;
    /**
     * serviceOrder, serviceSegment and unitNo are Strings here as in the request, so they
     * round-trip without number conversion.
     */
    @SerializedName("serviceOrder")
    @Expose
    private String serviceOrder;
    @SerializedName("serviceSegment")
    @Expose
    private String serviceSegment;
    @SerializedName("unitNo")
    @Expose
    private String unitNo;

    public int getTemplateID() {
        return templateId;
    }

    public void setTemplateID(int templateId) {
        this.templateId = templateId;
    }

    public int getTransactionID() {
        return transactionId;
    }

    public void setTransactionID(int transactionId) {
        this.transactionId = transactionId;
    }

    public int getCompany() {
        return company;
    }

    public void setCompany(int company) {
        this.company = company;
    }

    public int getModuleID() {
        return moduleId;
    }

    public void setModuleID(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getActivityTypeId() {
        return activityTypeId;
    }

    public void setActivityTypeId(int activityTypeId) {
        this.activityTypeId = activityTypeId;
    }

    public String getIsSubmitted() {
        return isSubmitted;
    }

    public void setIsSubmitted(String isSubmitted) {
        this.isSubmitted = isSubmitted;
    }

    public String getTransactionChecksum() {
        return transactionChecksum;
    }

    public void setTransactionChecksum(String transactionChecksum) {
        this.transactionChecksum = transactionChecksum;
    }

    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    public void setTemplateInfo(TemplateInfo templateInfo) {
        this.templateInfo = templateInfo;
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
