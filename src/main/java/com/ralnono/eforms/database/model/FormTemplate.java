package com.ralnono.eforms.database.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One form template of a service order segment and its activity, stored as the JSON text the forms
 * service sent, so that the template list can be shown offline.
 */
@Entity(tableName = "FormTemplate")
public class FormTemplate {

    @PrimaryKey(autoGenerate = true)
    private int id;

    private String serviceOrderNo;

    private String segmentNo;

    private String activityTypeId;

    private String templateJson;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getActivityTypeId() {
        return activityTypeId;
    }

    public void setActivityTypeId(String activityTypeId) {
        this.activityTypeId = activityTypeId;
    }

    public String getTemplateJson() {
        return templateJson;
    }

    public void setTemplateJson(String templateJson) {
        this.templateJson = templateJson;
    }
}
