/*
 * Nested under additionalInfo in SaveTemplateReq with its own key spellings, so the JSON names in
 * the annotations must match the service's keys exactly, while the Java field names may differ.
 * Every value, including the offset and the numbers, travels as a string.
 */
package com.ralnono.eforms.model.save_template;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The order a saved form belongs to.
 */
public class AdditionalInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Gson maps by the annotated name, not the field name, so renaming soNumber changes nothing on
     * the wire, but editing "SONumber" changes the JSON key.
     */
    @SerializedName("SONumber")
    @Expose
    private String soNumber;
    @SerializedName("SOSNumber")
    @Expose
    private String sosNumber;
    /**
     * Kept as text; nothing here checks or converts its format.
     */
    @SerializedName("TimeZoneOffset")
    @Expose
    private String timeZoneOffset;
    @SerializedName("UserName")
    @Expose
    private String userName;
    /**
     * Unlike the other keys in this class, this one starts in lower case.
     */
    @SerializedName("unitNo")
    @Expose
    private String unitNo;

    /** Used by Gson. */
    public AdditionalInfo() {
    }

    public AdditionalInfo(String soNumber, String sosNumber, String timeZoneOffset, String userName,
                          String unitNo) {
        this.soNumber = soNumber;
        this.sosNumber = sosNumber;
        this.timeZoneOffset = timeZoneOffset;
        this.userName = userName;
        this.unitNo = unitNo;
    }

    public String getSoNumber() {
        return soNumber;
    }

    public void setSoNumber(String soNumber) {
        this.soNumber = soNumber;
    }

    public String getSosNumber() {
        return sosNumber;
    }

    public void setSosNumber(String sosNumber) {
        this.sosNumber = sosNumber;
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

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }
}
