/*
 * Request model with seven String values that Gson serialises to JSON to fetch a checklist file.
 * The values are set once through the constructor and can be read or replaced through plain
 * accessors.
 */
package com.raldato.eservice.UI.forms.model.get_checklist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetChecklist_Req {

    @SerializedName("fileType")
    @Expose
    private String fileType;
    @SerializedName("company")
    @Expose
    private String company;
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
     * The keys activityid and unitno are all lower-case, unlike serviceOrderNo beside them. The
     * server sees exactly these strings, so renaming the fields leaves the JSON unchanged, but
     * editing the annotations changes it.
     */
    @SerializedName("activityid")
    @Expose
    private String activityid;
    @SerializedName("unitno")
    @Expose
    private String unitno;

    /**
     * Parameters map one to one, in the same order, onto the fields. Since all are Strings,
     * swapped arguments compile and go out under the wrong keys.
     */
    public GetChecklist_Req(String fileType, String company, String segments, String module,
                            String serviceOrderNo, String activityid, String unitno) {
        this.fileType = fileType;
        this.company = company;
        this.segments = segments;
        this.module = module;
        this.serviceOrderNo = serviceOrderNo;
        this.activityid = activityid;
        this.unitno = unitno;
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

}
