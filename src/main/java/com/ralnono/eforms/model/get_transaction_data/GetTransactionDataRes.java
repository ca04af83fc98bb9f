/*
 * Receives one saved form through Gson: template and transaction ids, submission flag, checksum,
 * report name, and the answered form in templateInfo. It carries the same keys as
 * GetPreviousTransactionRes apart from serviceOrder, serviceSegment and unitNo.
 */
package com.ralnono.eforms.model.get_transaction_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralnono.eforms.model.common.TemplateInfo;

import java.io.Serializable;

/**
 * One saved form with its answers. isSubmitted "0" = still open.
 */
public class GetTransactionDataRes implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("templateId")
    @Expose
    private String templateId;
    @SerializedName("transactionId")
    @Expose
    private String transactionId;
    /**
     * A String, so compare with "0".equals(...) rather than ==. A missing key leaves it null,
     * which fails the "0" test just as a submitted value does.
     */
    @SerializedName("isSubmitted")
    @Expose
    private String isSubmitted;
    /**
     * Kept as received; nothing in this class computes or checks it.
     */
    @SerializedName("transactionChecksum")
    @Expose
    private String transactionChecksum;
    @SerializedName("reportName")
    @Expose
    private String reportName;
    @SerializedName("templateInfo")
    @Expose
    private TemplateInfo templateInfo;

    /** Used by Gson. */
    public GetTransactionDataRes() {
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

    /**
     * Returns the decoded object itself, not a copy.
     */
    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    public void setTemplateInfo(TemplateInfo templateInfo) {
        this.templateInfo = templateInfo;
    }
}
