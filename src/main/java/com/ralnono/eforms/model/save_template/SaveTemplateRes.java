/*
 * Returned by APIManager.saveTemplate on success. When the service reports success with an empty
 * body, the caller gets a new instance whose two fields are null; a refused call returns null
 * instead of an instance.
 */
package com.ralnono.eforms.model.save_template;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of SaveTemplate: the id of the saved transaction and its report name.
 */
public class SaveTemplateRes implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A missing key leaves this null.
     */
    @SerializedName("transactionId")
    @Expose
    private String transactionId;
    @SerializedName("reportName")
    @Expose
    private String reportName;

    /** Used by Gson. */
    public SaveTemplateRes() {
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }
}
