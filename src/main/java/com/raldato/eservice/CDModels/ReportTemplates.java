/*
 * Holds one REPORT_TEMPLATES row as plain fields with getters and setters and no checks. A null
 * field stands for a NULL column.
 */
package com.raldato.eservice.CDModels;

/**
 * Entity mapped to table "REPORT_TEMPLATES".
 */
public class ReportTemplates {

    /**
     * Null until inserted; ReportTemplatesDao then writes the new row id here.
     */
    private Long id;
    private String company;
    private String serviceCenter;
    private String templateData;
    /**
     * A String, not a date type; the value is stored as given, and nothing here parses or checks
     * it.
     */
    private String templateDateTime;

    public ReportTemplates() {
    }

    public ReportTemplates(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the columns, id through templateDateTime, because ReportTemplatesDao
     * readEntity passes values by position. The four String parameters could be swapped without a
     * compile error.
     */
    public ReportTemplates(Long id, String company, String serviceCenter, String templateData, String templateDateTime) {
        this.id = id;
        this.company = company;
        this.serviceCenter = serviceCenter;
        this.templateData = templateData;
        this.templateDateTime = templateDateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getTemplateData() {
        return templateData;
    }

    public void setTemplateData(String templateData) {
        this.templateData = templateData;
    }

    public String getTemplateDateTime() {
        return templateDateTime;
    }

    public void setTemplateDateTime(String templateDateTime) {
        this.templateDateTime = templateDateTime;
    }

}
