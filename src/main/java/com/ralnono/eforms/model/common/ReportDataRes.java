/*
 * Holds one report entry returned by the service, with three String fields that Gson binds to the
 * keys filename, fileurl and reportName. It has only a no-argument constructor and setters, so it
 * is filled by Gson or field by field, and any key the JSON lacks stays null.
 */
package com.ralnono.eforms.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One generated form report: file name, download URL and display name.
 */
public class ReportDataRes implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("filename")
    @Expose
    private String filename;
    @SerializedName("fileurl")
    @Expose
    private String fileurl;
    @SerializedName("reportName")
    @Expose
    private String reportName;

    /** Used by Gson. */
    public ReportDataRes() {
    }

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
}
