/*
 * Receives, through Gson, the most recent form of a template on a segment, with its answers in
 * templateInfo and the order, segment and unit it belongs to. Gson fills the fields by reflection
 * after the no-argument constructor runs, so a key absent from the JSON leaves its field null.
 * Callers reading isSubmitted or templateInfo must allow for that.
 */
package com.ralnono.eforms.model.get_prev_transaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralnono.eforms.model.common.TemplateInfo;

import java.io.Serializable;

/**
 * The last form of a template on the segment, with its answers. isSubmitted "0" = still open
 * (Continue), else submitted (Reuse). Ids are read as text whether the service sends numbers or
 * strings.
 */
public class GetPreviousTransactionRes implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The Java name ends in ID while the JSON key ends in Id. The SerializedName value, not the
     * field or accessor name, decides which key is read, so getTemplateID and getTransactionID
     * depend on this annotation staying as it is.
     */
    @SerializedName("templateId")
    @Expose
    private String templateID;
    @SerializedName("transactionId")
    @Expose
    private String transactionID;
    /**
     * Held as a String, so the open check must be a text comparison such as
     * "0".equals(getIsSubmitted()). Gson's String handling also reads a JSON number 0 as the text
     * "0".
     */
    @SerializedName("isSubmitted")
    @Expose
    private String isSubmitted;
    @SerializedName("transactionChecksum")
    @Expose
    private String transactionChecksum;
    @SerializedName("reportName")
    @Expose
    private String reportName;
    @SerializedName("templateInfo")
    @Expose
    private TemplateInfo templateInfo;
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
    public GetPreviousTransactionRes() {
    }

    public String getTemplateID() {
        return templateID;
    }

    public void setTemplateID(String templateID) {
        this.templateID = templateID;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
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
