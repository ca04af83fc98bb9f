/*
 * Builds the request for the list of activity types: four strings that Gson writes under
 * lower-camel keys. The four-argument constructor sets them in field order for callers, and the
 * empty one lets Gson read a body back.
 */
package com.ralnono.eforms.model.get_activity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of FormTransaction/GetActivities.
 */
public class GetActivityReq implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("company")
    @Expose
    private String company;
    @SerializedName("serviceCenter")
    @Expose
    private String serviceCenter;
    /**
     * moduleId is a String here, so it is sent as JSON text, not a number.
     */
    @SerializedName("moduleId")
    @Expose
    private String moduleId;
    /**
     * Spelled as in the other forms requests.
     */
    @SerializedName("languauge")
    @Expose
    private String languauge;

    /** Used by Gson. */
    public GetActivityReq() {
    }

    /**
     * Any null argument is kept; by default Gson omits null fields, so the service sees the key
     * missing rather than empty.
     */
    public GetActivityReq(String company, String serviceCenter, String moduleId, String languauge) {
        this.company = company;
        this.serviceCenter = serviceCenter;
        this.moduleId = moduleId;
        this.languauge = languauge;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getServiceCenter() {
        return serviceCenter;
    }

    public void setServiceCenter(String serviceCenter) {
        this.serviceCenter = serviceCenter;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getLanguauge() {
        return languauge;
    }

    public void setLanguauge(String languauge) {
        this.languauge = languauge;
    }
}
