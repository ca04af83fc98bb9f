/*
 * Holds one row of the SEGMENT_TEXT table as plain mutable fields. SegmentTextDao fills these
 * fields from a cursor and reads them back through the getters when it binds insert or update
 * statements. Every field is a nullable reference, so a null here is stored as SQL NULL and a NULL
 * column loads back as null.
 */
package com.raldato.eservice.CDModels;

/**
 * Entity mapped to table "SEGMENT_TEXT".
 */
public class SegmentText {

    /**
     * Primary key mapped to the _id column. It stays null until the entity is inserted, after
     * which the DAO writes the row id that SQLite assigned into it.
     */
    private Long id;
    private String company;
    private String serviceOrder;
    private String segmentNo;
    private String employeeNo;
    private String ERPCultureID;
    private String updateStatus;
    private String details;

    public SegmentText() {
    }

    public SegmentText(Long id) {
        this.id = id;
    }

    /**
     * Parameter order must match the column order used by SegmentTextDao.readEntity. Seven of the
     * parameters are Strings, so swapping two of them would still compile but would put values
     * into the wrong fields.
     */
    public SegmentText(Long id, String company, String serviceOrder, String segmentNo, String employeeNo, String ERPCultureID, String updateStatus, String details) {
        this.id = id;
        this.company = company;
        this.serviceOrder = serviceOrder;
        this.segmentNo = segmentNo;
        this.employeeNo = employeeNo;
        this.ERPCultureID = ERPCultureID;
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

    public String getEmployeeNo() {
        return employeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public String getERPCultureID() {
        return ERPCultureID;
    }

    public void setERPCultureID(String ERPCultureID) {
        this.ERPCultureID = ERPCultureID;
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
