/*
 * Request model for report generation whose fields Gson maps to mostly capitalised JSON keys such
 * as TransactionId and FileName, with moduleId as the one lower-case key.
 */
package com.raldato.eservice.UI.forms.model.generate_report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the implicit no-arg one leaves every field null until its setter
 * runs. Gson's default configuration leaves null fields out of the JSON.
 */
public class GenerateReport_Req {

    @SerializedName("TransactionId")
    @Expose
    private String transactionId;
    @SerializedName("UnitNo")
    @Expose
    private String unitNo;
    @SerializedName("ServiceOrderNo")
    @Expose
    private String serviceOrderNo;
    @SerializedName("SegmentNo")
    @Expose
    private String segmentNo;
    @SerializedName("RentalContractNo")
    @Expose
    private String rentalContractNo;
    /**
     * Unlike the download request, moduleId is a String here, so it is written as a quoted JSON
     * string.
     */
    @SerializedName("moduleId")
    @Expose
    private String moduleId;
    @SerializedName("FileName")
    @Expose
    private String fileName;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public String getServiceOrderNo() {
        return serviceOrderNo;
    }

    public void setServiceOrderNo(String serviceOrderNo) {
        this.serviceOrderNo = serviceOrderNo;
    }

    public String getSegmentNo() {
        return segmentNo;
    }

    public void setSegmentNo(String segmentNo) {
        this.segmentNo = segmentNo;
    }

    public String getRentalContractNo() {
        return rentalContractNo;
    }

    public void setRentalContractNo(String rentalContractNo) {
        this.rentalContractNo = rentalContractNo;
    }

    public String getModuleID() {
        return moduleId;
    }

    public void setModuleID(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

}
