package com.raldato.eservice.UI.sa_api.model;

/**
 * Hours spent on one task of a recommended order segment; totalHours is the segment's total.
 */
public class ActualHours {
    private String task;
    private String actualHour;
    private String totalHours;

    public String getTask() {
        return task;
    }

    public String getActualHour() {
        return actualHour;
    }

    public String getTotalHours() {
        return totalHours;
    }
}
