/*
 * Carries one TIME_LOG row as nullable fields that TimeLogDao copies to and from the database. It
 * records who logged the work, the company, service centre, order, segment and task it belongs to,
 * status and shift strings, a parent log id and a set of timestamps. No field is checked or
 * derived here; each getter returns what the constructor or the last setter stored.
 */
package com.raldato.eservice.CDModels;

/**
 * Entity mapped to table "TIME_LOG".
 */
public class TimeLog {

    /**
     * Null until the row is inserted. TimeLogDao.updateKeyAfterInsert then sets it to the SQLite
     * row id, and that value serves as the key for later updates.
     */
    private Long id;
    private String technician;
    private String startedCompany;
    private String startedServiceCenter;
    private String serviceOrder;
    private String segmentNo;
    private String task;
    private String taskStatus;
    private String shift;
    /**
     * Stored in the plain INTEGER column PARENT_TIME_LOG_ID. The shown schema declares no foreign
     * key, so the database does not check that the value names an existing TIME_LOG row.
     */
    private Long parentTimeLogId;
    /**
     * Each Date field is stored in its own INTEGER column as getTime() milliseconds and read back
     * as a new Date. A null Date stays null, and a value with getTime() 5000 returns as a Date
     * with getTime() 5000.
     */
    private java.util.Date registrationDate;
    private java.util.Date startTime;
    private java.util.Date endTime;
    private java.util.Date estStartTime;
    private java.util.Date estEndTime;
    /**
     * An ordinary string that TimeLogDao stores in a TEXT column; nothing in this class restricts
     * its values.
     */
    private String updateStatus;
    private String details;

    public TimeLog() {
    }

    public TimeLog(Long id) {
        this.id = id;
    }

    /**
     * Parameter order follows TIME_LOG column ordinals 0 to 16, which TimeLogDao.readEntity passes
     * by position. Many neighbouring parameters share the type String or Date, so a reorder would
     * still compile but would silently swap values between columns.
     */
    public TimeLog(Long id, String technician, String startedCompany, String startedServiceCenter, String serviceOrder, String segmentNo, String task, String taskStatus, String shift, Long parentTimeLogId, java.util.Date registrationDate, java.util.Date startTime, java.util.Date endTime, java.util.Date estStartTime, java.util.Date estEndTime, String updateStatus, String details) {
        this.id = id;
        this.technician = technician;
        this.startedCompany = startedCompany;
        this.startedServiceCenter = startedServiceCenter;
        this.serviceOrder = serviceOrder;
        this.segmentNo = segmentNo;
        this.task = task;
        this.taskStatus = taskStatus;
        this.shift = shift;
        this.parentTimeLogId = parentTimeLogId;
        this.registrationDate = registrationDate;
        this.startTime = startTime;
        this.endTime = endTime;
        this.estStartTime = estStartTime;
        this.estEndTime = estEndTime;
        this.updateStatus = updateStatus;
        this.details = details;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTechnician() {
        return technician;
    }

    public void setTechnician(String technician) {
        this.technician = technician;
    }

    public String getStartedCompany() {
        return startedCompany;
    }

    public void setStartedCompany(String startedCompany) {
        this.startedCompany = startedCompany;
    }

    public String getStartedServiceCenter() {
        return startedServiceCenter;
    }

    public void setStartedServiceCenter(String startedServiceCenter) {
        this.startedServiceCenter = startedServiceCenter;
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

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getShift() {
        return shift;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    public Long getParentTimeLogId() {
        return parentTimeLogId;
    }

    public void setParentTimeLogId(Long parentTimeLogId) {
        this.parentTimeLogId = parentTimeLogId;
    }

    public java.util.Date getRegistrationDate() {
        return registrationDate;
    }

    public void setRegistrationDate(java.util.Date registrationDate) {
        this.registrationDate = registrationDate;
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
