package com.ralnono.eforms.model.get_checklist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One form report of a segment: file name, download URL, display name.
 */
public class GetChecklist_Res implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("filename")
    @Expose
    private String filename;
    /**
     * Whatever JSON type the service sends (a number arrives as a Double).
     */
    @SerializedName("reportPid")
    @Expose
    private Object reportPid;
    @SerializedName("fileurl")
    @Expose
    private String fileurl;
    @SerializedName("reportName")
    @Expose
    private String reportName;

    /** Used by Gson. */
    public GetChecklist_Res() {
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public Object getReportPid() {
        return reportPid;
    }

    public void setReportPid(Object reportPid) {
        this.reportPid = reportPid;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }
}
