/*
 * Describes one element of the transactionHistory list; Gson fills it from each JSON object in
 * that array, and any key the object lacks leaves the matching field null. Every field except
 * reportName is a plain string, including the id, the submitted flag and the date, so callers must
 * parse them.
 */
package com.ralnono.eforms.model.transaction_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One form filled in on the segment. isSubmitted "0" = still open; lastModifiedDate is UTC in
 * ChecklistConstants.SERVICE_DATE_FORMAT.
 */
public class TransactionHistorySubRes implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("transactionId")
    @Expose
    private String transactionId;
    @SerializedName("templateId")
    @Expose
    private String templateId;
    @SerializedName("templateName")
    @Expose
    private String templateName;
    /**
     * A string flag, not a boolean, so checks must compare against the text value and handle null
     * separately.
     */
    @SerializedName("isSubmitted")
    @Expose
    private String isSubmitted;
    /**
     * Despite its singular name this is a JSON array of strings, so a form may carry several
     * report names or none.
     */
    @SerializedName("reportName")
    @Expose
    private ArrayList<String> reportName;
    /**
     * Kept exactly as received; any conversion to local time is up to the caller.
     */
    @SerializedName("lastModifiedDate")
    @Expose
    private String lastModifiedDate;
    /**
     * userId and userName arrive as separate keys, so either one can be present without the other.
     */
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("userName")
    @Expose
    private String userName;

    /** Used by Gson. */
    public TransactionHistorySubRes() {
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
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

    public ArrayList<String> getReportName() {
        return reportName;
    }

    public void setReportName(ArrayList<String> reportName) {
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
