package com.raldato.eservice.UI.forms.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One report of a GenerateReport or DownloadReport answer: the local file name, the URL to
 * download it from and the name shown in the report picker. The keys are those of
 * GetChecklist_Res.
 */
public class ReportData_Res implements Serializable {

    @SerializedName("filename")
    @Expose
    private String filename;
    /**
     * Declared as Object, as in GetChecklist_Res: Gson fills it with whatever JSON type
     * arrives, a number as a Double.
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
