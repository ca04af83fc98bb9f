/*
 * Holds one row of the LABOR_RECORDS table as a plain mutable object that LaborRecordsDao fills
 * and reads. Besides the local key it carries a separate laborTimeRecordID, text identifiers,
 * three java.util.Date values, a Double duration, a Boolean approval flag and free-text details.
 * All of these are nullable, so null stands for a NULL column. The class does no checking: nothing
 * ties duration to startTime and endTime, or requires endTime to follow startTime.
 */
package com.raldato.eservice.CDModels;

/**
 * Entity mapped to table "LABOR_RECORDS".
 */
public class LaborRecords {

    /**
     * Local primary key, null until LaborRecordsDao writes the inserted row id back after an
     * insert.
     */
    private Long id;
    /**
     * A second identifier kept in its own column. Unlike id, the DAO never sets it on insert; it
     * keeps whatever value the caller gives it.
     */
    private Long laborTimeRecordID;
    private String company;
    private String employeeNo;
    private String serviceCenter;
    private String serviceCenterName;
    /**
     * The constructor and setters store the Date reference they are given. Changing a passed Date
     * afterwards therefore also changes the value held by this record.
     */
    private java.util.Date registeredDate;
    private Integer segmentID;
    private java.util.Date startTime;
    private java.util.Date endTime;
    private Double duration;
    /**
     * Three-state flag: null is stored as NULL, and the DAO stores true as 1 and false as 0.
     */
    private Boolean isApproved;
    private String details;

    /**
     * Leaves every field null, including the key.
     */
    public LaborRecords() {
    }

    public LaborRecords(Long id) {
        this.id = id;
    }

    /**
     * Argument order follows the LABOR_RECORDS column order that LaborRecordsDao.readEntity uses,
     * from id to details. Reordering it would place cursor values into the wrong fields.
     */
    public LaborRecords(Long id, Long laborTimeRecordID, String company, String employeeNo, String serviceCenter, String serviceCenterName, java.util.Date registeredDate, Integer segmentID, java.util.Date startTime, java.util.Date endTime, Double duration, Boolean isApproved, String details) {
        this.id = id;
        this.laborTimeRecordID = laborTimeRecordID;
        this.company = company;
        this.employeeNo = employeeNo;
        this.serviceCenter = serviceCenter;
        this.serviceCenterName = serviceCenterName;
        this.registeredDate = registeredDate;
        this.segmentID = segmentID;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.isApproved = isApproved;
        this.details = details;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLaborTimeRecordID() {
        return laborTimeRecordID;
    }

    public void setLaborTimeRecordID(Long laborTimeRecordID) {
        this.laborTimeRecordID = laborTimeRecordID;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public String getServiceCenter() {
        return serviceCenter;
    }

    public void setServiceCenter(String serviceCenter) {
        this.serviceCenter = serviceCenter;
    }

    public String getServiceCenterName() {
        return serviceCenterName;
    }

    public void setServiceCenterName(String serviceCenterName) {
        this.serviceCenterName = serviceCenterName;
    }

    public java.util.Date getRegisteredDate() {
        return registeredDate;
    }

    public void setRegisteredDate(java.util.Date registeredDate) {
        this.registeredDate = registeredDate;
    }

    public Integer getSegmentID() {
        return segmentID;
    }

    public void setSegmentID(Integer segmentID) {
        this.segmentID = segmentID;
    }

    public java.util.Date getStartTime() {
        return startTime;
    }

    public void setStartTime(java.util.Date startTime) {
        this.startTime = startTime;
    }

    public java.util.Date getEndTime() {
        return endTime;
    }

    public void setEndTime(java.util.Date endTime) {
        this.endTime = endTime;
    }

    public Double getDuration() {
        return duration;
    }

    public void setDuration(Double duration) {
        this.duration = duration;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

}
