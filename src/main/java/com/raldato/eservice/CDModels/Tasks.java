/*
 * Holds one row of the TASKS table as plain mutable fields. TasksDao fills these fields from a
 * cursor and reads them back when it binds insert and update statements. Every field is a boxed
 * type or a Date, so any of them can be null, and a null field is stored as SQL NULL.
 */
package com.raldato.eservice.CDModels;

/**
 * Entity mapped to table "TASKS".
 */
public class Tasks {

    /**
     * Stays null until the row is inserted. TasksDao.updateKeyAfterInsert then writes the SQLite
     * row id here, and getKey hands it to the DAO as the row key.
     */
    private Long id;
    private String company;
    private String serviceOrder;
    private String segmentNo;
    private Integer lineNo;
    /**
     * TasksDao stores these dates as getTime() milliseconds and rebuilds them with new
     * Date(millis). A Date whose getTime() is 90000 is written as 90000 and read back as an equal
     * Date.
     */
    private java.util.Date estStartTime;
    private java.util.Date estEndTime;
    private String details;

    public Tasks() {
    }

    public Tasks(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches column ordinals 0 to 7, and TasksDao.readEntity relies on that when
     * it passes cursor values by position. Reordering the neighbouring String parameters would
     * still compile but would silently swap their values.
     */
    public Tasks(Long id, String company, String serviceOrder, String segmentNo, Integer lineNo, java.util.Date estStartTime, java.util.Date estEndTime, String details) {
        this.id = id;
        this.company = company;
        this.serviceOrder = serviceOrder;
        this.segmentNo = segmentNo;
        this.lineNo = lineNo;
        this.estStartTime = estStartTime;
        this.estEndTime = estEndTime;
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

    public Integer getLineNo() {
        return lineNo;
    }

    public void setLineNo(Integer lineNo) {
        this.lineNo = lineNo;
    }

    public java.util.Date getEstStartTime() {
        return estStartTime;
    }

    public void setEstStartTime(java.util.Date estStartTime) {
        this.estStartTime = estStartTime;
    }

    public java.util.Date getEstEndTime() {
        return estEndTime;
    }

    public void setEstEndTime(java.util.Date estEndTime) {
        this.estEndTime = estEndTime;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

}
