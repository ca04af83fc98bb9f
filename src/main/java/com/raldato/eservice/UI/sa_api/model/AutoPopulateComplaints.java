package com.raldato.eservice.UI.sa_api.model;

/**
 * One complaint text offered while the search text is typed, JSON {"complaints"}.
 */
public class AutoPopulateComplaints {
    private String complaints;

    public String getComplaints() {
        return complaints;
    }

    /**
     * The text shown in the suggestion drop-down.
     */
    @Override
    public String toString() {
        return complaints == null ? "" : complaints;
    }
}
