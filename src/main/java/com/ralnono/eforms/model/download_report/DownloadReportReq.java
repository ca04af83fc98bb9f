/*
 * Carries the request body for fetching the reports of one submitted form, serialized by Gson with
 * lower-camel keys that match the field names. The full constructor fills every field at once for
 * code that builds a request, and the empty one serves Gson. moduleId is a primitive int, so it is
 * sent as a JSON number and is 0 if never set, unlike the String moduleId of the other request
 * bodies here.
 */
package com.ralnono.eforms.model.download_report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of FormTransaction/DownloadReport: the reports of one submitted form.
 */
public class DownloadReportReq implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("transactionId")
    @Expose
    private String transactionId;
    @SerializedName("unitNo")
    @Expose
    private String unitNo;
    @SerializedName("serviceOrderNo")
    @Expose
    private String serviceOrderNo;
    @SerializedName("segmentNo")
    @Expose
    private String segmentNo;
    @SerializedName("rentalContractNo")
    @Expose
    private String rentalContractNo;
    @SerializedName("moduleId")
    @Expose
    private int moduleId;
    /**
     * fileType is a free String; the class does not restrict it to known values.
     */
    @SerializedName("fileType")
    @Expose
    private String fileType;

    /** Used by Gson. */
    public DownloadReportReq() {
    }

    /**
     * Arguments follow the field order; a null String argument is stored, and with Gson's default
     * settings its key is left out of the JSON.
     */
    public DownloadReportReq(String transactionId, String unitNo, String serviceOrderNo,
                             String segmentNo, String rentalContractNo, int moduleId,
                             String fileType) {
        this.transactionId = transactionId;
        this.unitNo = unitNo;
        this.serviceOrderNo = serviceOrderNo;
        this.segmentNo = segmentNo;
        this.rentalContractNo = rentalContractNo;
        this.moduleId = moduleId;
        this.fileType = fileType;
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

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
