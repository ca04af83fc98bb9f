/*
 * Response model that Gson fills from the checklist call, holding the returned file name, file
 * URL, report name and report pid. It is Serializable so instances can go through Java
 * serialization.
 */
package com.raldato.eservice.UI.forms.model.get_checklist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetChecklist_Res implements Serializable
{

    @SerializedName("filename")
    @Expose
    private String filename;
    /**
     * Typed as Object, so Gson picks the Java type from the JSON: a String for text, a Double for
     * a number, a map for an object, a list for an array, or null.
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

    public Object getReportPid() {
        return reportPid;
    }

    public void setReportPid(Object reportPid) {
        this.reportPid = reportPid;
    }

}
