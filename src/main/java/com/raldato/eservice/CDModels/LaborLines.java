/*
 * Holds one row of the LABOR_LINES table as a plain mutable object, which LaborLinesDao fills and
 * reads through its constructors and accessors. Every field is a nullable wrapper or String, so a
 * null field stands for a NULL column. The work date and the displayed duration are kept as text
 * rather than parsed values, and the class checks nothing.
 */
package com.raldato.eservice.CDModels;

/**
 * Entity mapped to table "LABOR_LINES".
 */
public class LaborLines {

    /**
     * Primary key for the _id column. It stays null until the row is inserted, when
     * LaborLinesDao.updateKeyAfterInsert stores the row id SQLite assigned.
     */
    private Long id;
    private String company;
    private String employeeNo;
    private String serviceOrder;
    private String SOSegment;
    private Integer sequenceNo;
    private String taskCode;
    private String taskDescription;
    /**
     * Stored as free text in a TEXT column; no date format is checked here or in the DAO.
     */
    private String workDate;
    private String displayDuration;

    /**
     * Leaves every field null, including the key.
     */
    public LaborLines() {
    }

    public LaborLines(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the column order that LaborLinesDao.readEntity passes in, id first
     * and displayDuration last. Reordering these parameters would put cursor values into the wrong
     * fields.
     */
    public LaborLines(Long id, String company, String employeeNo, String serviceOrder, String SOSegment, Integer sequenceNo, String taskCode, String taskDescription, String workDate, String displayDuration) {
        this.id = id;
        this.company = company;
        this.employeeNo = employeeNo;
        this.serviceOrder = serviceOrder;
        this.SOSegment = SOSegment;
        this.sequenceNo = sequenceNo;
        this.taskCode = taskCode;
        this.taskDescription = taskDescription;
        this.workDate = workDate;
        this.displayDuration = displayDuration;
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

    public String getEmployeeNo() {
        return employeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public String getServiceOrder() {
        return serviceOrder;
    }

    public void setServiceOrder(String serviceOrder) {
        this.serviceOrder = serviceOrder;
    }

    public String getSOSegment() {
        return SOSegment;
    }

    public void setSOSegment(String SOSegment) {
        this.SOSegment = SOSegment;
    }

    public Integer getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(Integer sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getTaskDescription() {
        return taskDescription;
    }

    public void setTaskDescription(String taskDescription) {
        this.taskDescription = taskDescription;
    }

    public String getWorkDate() {
        return workDate;
    }

    public void setWorkDate(String workDate) {
        this.workDate = workDate;
    }

    public String getDisplayDuration() {
        return displayDuration;
    }

    public void setDisplayDuration(String displayDuration) {
        this.displayDuration = displayDuration;
    }

}
