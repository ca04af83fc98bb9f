/*
 * Holds one row of the TASK_MASTERS table, an id plus four nullable String fields, which
 * TaskMastersDao fills and reads through the constructor, setters and getters.
 */
package com.raldato.eservice.CDModels;

/**
 * Entity mapped to table "TASK_MASTERS".
 */
public class TaskMasters {

    /**
     * Null until insert, after which TaskMastersDao sets the row id assigned by SQLite.
     */
    private Long id;
    private String segmentID;
    private String taskCode;
    private String taskDescription;
    private String taskDescriptionView;

    public TaskMasters() {
    }

    public TaskMasters(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column positions 0 to 4 that TaskMastersDao.readEntity supplies;
     * swapping Strings here would compile but misplace values.
     */
    public TaskMasters(Long id, String segmentID, String taskCode, String taskDescription, String taskDescriptionView) {
        this.id = id;
        this.segmentID = segmentID;
        this.taskCode = taskCode;
        this.taskDescription = taskDescription;
        this.taskDescriptionView = taskDescriptionView;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSegmentID() {
        return segmentID;
    }

    public void setSegmentID(String segmentID) {
        this.segmentID = segmentID;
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

    public String getTaskDescriptionView() {
        return taskDescriptionView;
    }

    public void setTaskDescriptionView(String taskDescriptionView) {
        this.taskDescriptionView = taskDescriptionView;
    }

}
