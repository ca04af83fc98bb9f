package com.ralnono.eforms.database.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One checklist activity type as last received from the forms service, kept for offline use.
 * The table always holds the latest list only: ActivityListDataManager replaces it as a whole.
 */
@Entity(tableName = "ActivityList")
public class ActivityList {

    @PrimaryKey(autoGenerate = true)
    private int id;

    private String activityType_Id;

    private String activityType_Name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getActivityType_Id() {
        return activityType_Id;
    }

    public void setActivityType_Id(String activityType_Id) {
        this.activityType_Id = activityType_Id;
    }

    public String getActivityType_Name() {
        return activityType_Name;
    }

    public void setActivityType_Name(String activityType_Name) {
        this.activityType_Name = activityType_Name;
    }
}
