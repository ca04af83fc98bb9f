/*
 * Gson-mapped bean holding five string values for a save-template request. Each field is read and
 * written through a plain getter and setter with no checks, so any field may stay null.
 */
package com.raldato.eservice.UI.forms.model.save_template.save_template_sub_req;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, so the object can go through Java serialization as well as Gson, and every field
 * is a String, which is itself serializable.
 */
public class AdditionalInfo implements Serializable {

    /**
     * Gson uses the SerializedName key, not the field or getter name, so the JSON key here is
     * SONumber. Expose matters only when Gson is built to require it.
     */
    @SerializedName("SONumber")
    @Expose
    private String sONumber;
    @SerializedName("SOSNumber")
    @Expose
    private String sOSNumber;
    @SerializedName("TimeZoneOffset")
    @Expose
    private String timeZoneOffset;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("unitNo")
    @Expose
    private String unitNo;

    public String getSONumber() {
        return sONumber;
    }

    public void setSONumber(String sONumber) {
        this.sONumber = sONumber;
    }

    public String getSOSNumber() {
        return sOSNumber;
    }

    public void setSOSNumber(String sOSNumber) {
        this.sOSNumber = sOSNumber;
    }

    public String getTimeZoneOffset() {
        return timeZoneOffset;
    }

    public void setTimeZoneOffset(String timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String UserName) {
        this.userName = UserName;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

}
