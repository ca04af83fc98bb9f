/*
 * Carries the request body that asks the service for the form reports of a service order, as eight
 * strings serialized by Gson. Keys mostly follow the field names, but activityid and unitno are
 * all lower case on the wire and in Java, unlike unitNo in the other request bodies, so changing
 * their @SerializedName values changes the keys sent. The constructor sets all eight in field
 * order.
 */
package com.ralnono.eforms.model.get_checklist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of FormTransaction/GetChecklist: the form reports of a segment, for the sign-off report.
 */
public class GetChecklist_Req implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("fileType")
    @Expose
    private String fileType;
    @SerializedName("company")
    @Expose
    private String company;
    /**
     * segments is one String, not a list; the class does not split it, so the caller decides how
     * several segments are written.
     */
    @SerializedName("segments")
    @Expose
    private String segments;
    @SerializedName("module")
    @Expose
    private String module;
    @SerializedName("serviceOrderNo")
    @Expose
    private String serviceOrderNo;
    /**
     * Lower case as the service reads it.
     */
    @SerializedName("activityid")
    @Expose
    private String activityid;
    @SerializedName("unitno")
    @Expose
    private String unitno;
    /**
     * tenantCode is also sent by GetOfflineTemplateDataReq under the same key.
     */
    @SerializedName("tenantCode")
    @Expose
    private String tenantCode;

    /** Used by Gson. */
    public GetChecklist_Req() {
    }

    /**
     * All eight parameters are Strings, so swapping two arguments still compiles; callers must
     * match this order exactly.
     */
    public GetChecklist_Req(String fileType, String company, String segments, String module,
                            String serviceOrderNo, String activityid, String unitno,
                            String tenantCode) {
        this.fileType = fileType;
        this.company = company;
        this.segments = segments;
        this.module = module;
        this.serviceOrderNo = serviceOrderNo;
        this.activityid = activityid;
        this.unitno = unitno;
        this.tenantCode = tenantCode;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getSegments() {
        return segments;
    }

    public void setSegments(String segments) {
        this.segments = segments;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getServiceOrderNo() {
        return serviceOrderNo;
    }

    public void setServiceOrderNo(String serviceOrderNo) {
        this.serviceOrderNo = serviceOrderNo;
    }

    public String getActivityid() {
        return activityid;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }

    public String getUnitno() {
        return unitno;
    }

    public void setUnitno(String unitno) {
        this.unitno = unitno;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
