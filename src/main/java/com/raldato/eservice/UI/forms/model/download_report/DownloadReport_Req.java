/*
 * Request body for a report download, built once through the constructor and turned into JSON by
 * Gson using the @SerializedName keys. Gson reads fields rather than getters, so accessor names
 * such as getModuleID have no effect on the JSON; only the annotation strings do.
 */
package com.raldato.eservice.UI.forms.model.download_report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DownloadReport_Req {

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
    /**
     * Held as an int, so it goes out as a JSON number, for example 5 rather than "5".
     */
    @SerializedName("moduleId")
    @Expose
    private int moduleId;
    @SerializedName("fileType")
    @Expose
    private String fileType;

    /**
     * The six String parameters share one type, so passing two of them in the wrong order still
     * compiles and sends each value under the other's key.
     */
    public DownloadReport_Req(String transactionID, String unitNo, String serviceOrderNo, String segmentNo,
                              String rentalContractNo, int moduleID, String fileType) {
        this.transactionId = transactionID;
        this.unitNo = unitNo;
        this.serviceOrderNo = serviceOrderNo;
        this.segmentNo = segmentNo;
        this.rentalContractNo = rentalContractNo;
        this.moduleId = moduleID;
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

    public int getModuleID() {
        return moduleId;
    }

    public void setModuleID(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
