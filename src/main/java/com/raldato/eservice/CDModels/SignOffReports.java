/*
 * Holds one row of the SIGN_OFF_REPORTS table as plain nullable fields, which SignOffReportsDao
 * fills through the full constructor or the setters and reads back through the getters. Each
 * setter stores its argument as given, null included, so a field left unset is written to the
 * database as SQL NULL.
 */
package com.raldato.eservice.CDModels;

/**
 * Entity mapped to table "SIGN_OFF_REPORTS".
 */
public class SignOffReports {

    /**
     * Null until the row is inserted; the DAO leaves a null id unbound so SQLite assigns the row
     * id, then writes that id back through setId.
     */
    private Long id;
    private String company;
    private String serviceOrder;
    private String segmentNo;
    private String unitNo;
    private String fileName;
    /**
     * Persisted as milliseconds since the epoch in an INTEGER column; null stays null in both
     * directions.
     */
    private java.util.Date dateUploaded;
    /**
     * Three states, null, true or false; the DAO writes true as 1 and false as 0, and reads any
     * nonzero stored value back as true.
     */
    private Boolean isOfflineReport;
    private String updateStatus;
    private String details;

    public SignOffReports() {
    }

    public SignOffReports(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the column order 0 to 9 that SignOffReportsDao.readEntity passes in,
     * so swapping two String parameters would still compile but fill the wrong fields.
     */
    public SignOffReports(Long id, String company, String serviceOrder, String segmentNo, String unitNo, String fileName, java.util.Date dateUploaded, Boolean isOfflineReport, String updateStatus, String details) {
        this.id = id;
        this.company = company;
        this.serviceOrder = serviceOrder;
        this.segmentNo = segmentNo;
        this.unitNo = unitNo;
        this.fileName = fileName;
        this.dateUploaded = dateUploaded;
        this.isOfflineReport = isOfflineReport;
        this.updateStatus = updateStatus;
        this.details = details;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getServiceOrder() {
        return serviceOrder;
    }

    public void setServiceOrder(String serviceOrder) {
        this.serviceOrder = serviceOrder;
    }

    public String getSegmentNo() {
        return segmentNo;
    }

    public void setSegmentNo(String segmentNo) {
        this.segmentNo = segmentNo;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public java.util.Date getDateUploaded() {
        return dateUploaded;
    }

    public void setDateUploaded(java.util.Date dateUploaded) {
        this.dateUploaded = dateUploaded;
    }

    public Boolean getIsOfflineReport() {
        return isOfflineReport;
    }

    public void setIsOfflineReport(Boolean isOfflineReport) {
        this.isOfflineReport = isOfflineReport;
    }

    public String getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

}
