package com.raldato.eservice.UI.forms.model.trasaction_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the transaction history.
 */
public class TransactionHistory_SubRes {

    @SerializedName("transactionId")
    @Expose
    private String transactionId;
    @SerializedName("templateName")
    @Expose
    private String templateName;
    /**
     * "0" for a draft, "1" for a submitted form.
     */
    @SerializedName("isSubmitted")
    @Expose
    private String isSubmitted;
    /**
     * The file names of the transaction's reports.
     */
    @SerializedName("reportName")
    @Expose
    private List<String> reportName = null;
    /**
     * In ServiceDateFormat.
     */
    @SerializedName("lastModifiedDate")
    @Expose
    private String lastModifiedDate;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("userName")
    @Expose
    private String userName;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getIsSubmitted() {
        return isSubmitted;
    }

    public void setIsSubmitted(String isSubmitted) {
        this.isSubmitted = isSubmitted;
    }

    /**
     * Never null: a row whose reportName is missing or null gets an empty list here, which the list
     * screen then fills with the name of the first report opened.
     */
    public List<String> getReportName() {
        if (reportName == null) {
            reportName = new ArrayList<>();
        }
        return reportName;
    }

    public void setReportName(List<String> reportName) {
        this.reportName = reportName;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
