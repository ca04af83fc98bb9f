package com.ralnono.eforms.database.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One text of the forms library in the user's language, found by its resource code
 * (for example "eFormsServiceDown").
 */
@Entity(tableName = "Localization")
public class Localization {

    @PrimaryKey
    @NonNull
    private String resourceCode = "";

    private String resourceValue;

    @NonNull
    public String getResourceCode() {
        return resourceCode;
    }

    public void setResourceCode(@NonNull String resourceCode) {
        this.resourceCode = resourceCode;
    }

    public String getResourceValue() {
        return resourceValue;
    }

    public void setResourceValue(String resourceValue) {
        this.resourceValue = resourceValue;
    }
}
