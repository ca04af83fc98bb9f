/*
 * Carries the body of the report-generation request. Gson writes most keys with a leading capital
 * (TransactionId, UnitNo, FileName) while moduleId stays lower camel, so changing a
 * @SerializedName value changes the keys the service receives. Every field, moduleId included, is
 * a String here, so the module is sent as JSON text rather than a number.
 */
package com.ralnono.eforms.model.generate_report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of FormTransaction/GenerateReport: makes the PDF report of a submitted form.
 */
public class GenerateReportReq implements Serializable {

    private static final long serialVersionUID = 1L;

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
     * Unlike the capitalized keys around it, this key is lower camel, matching the moduleId key of
     * the other request bodies.
     */
    @SerializedName("moduleId")
    @Expose
    private String moduleId;
    /**
     * FileName is the one field that DownloadReportReq lacks; that class carries fileType in its
     * place.
     */
    @SerializedName("FileName")
    @Expose
    private String fileName;

    /** Used by Gson. */
    public GenerateReportReq() {
    }

    /**
     * Parameter order matches the field order; null arguments are stored, and with Gson's default
     * settings their keys are dropped from the output.
     */
    public GenerateReportReq(String transactionId, String unitNo, String serviceOrderNo,
                             String segmentNo, String rentalContractNo, String moduleId,
                             String fileName) {
        this.transactionId = transactionId;
        this.unitNo = unitNo;
        this.serviceOrderNo = serviceOrderNo;
        this.segmentNo = segmentNo;
        this.rentalContractNo = rentalContractNo;
        this.moduleId = moduleId;
        this.fileName = fileName;
    }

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

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
