/*
 * Holds one activity type from the service's response, an id and a display name, both Strings
 * bound by Gson. The id is typed String, so code that compares ids compares text, and a missing
 * key leaves either field null.
 */
package com.ralnono.eforms.model.get_activity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One checklist activity type (e.g. inspection, delivery) the forms are grouped by.
 */
public class GetActivityRes implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("activityTypeId")
    @Expose
    private String activityTypeId;
    @SerializedName("activityTypeName")
    @Expose
    private String activityTypeName;

    /** Used by Gson. */
    public GetActivityRes() {
    }

    public String getActivityTypeId() {
        return activityTypeId;
    }

    public void setActivityTypeId(String activityTypeId) {
        this.activityTypeId = activityTypeId;
    }

    public String getActivityTypeName() {
        return activityTypeName;
    }

    public void setActivityTypeName(String activityTypeName) {
        this.activityTypeName = activityTypeName;
    }
}
