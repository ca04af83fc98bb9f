package com.ralnono.eforms.model.get_template_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralnono.eforms.model.common.TemplateInfo;

import java.io.Serializable;

/**
 * One form template that fits the order. Offline copies (FormTemplate table) also carry the whole
 * template in templateInfo, so that the form opens without a connection, and the template's
 * activity (activityTypeId), by which the offline list is filtered.
 */
public class GetTemplateListRes implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("templateId")
    @Expose
    private String templateId;
    @SerializedName("templateName")
    @Expose
    private String templateName;
    @SerializedName("templateDescription")
    @Expose
    private String templateDescription;
    @SerializedName("templateInfo")
    @Expose
    private TemplateInfo templateInfo;
    @SerializedName("activityTypeId")
    @Expose
    private String activityTypeId;

    /** Used by Gson. */
    public GetTemplateListRes() {
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getTemplateDescription() {
        return templateDescription;
    }

    public void setTemplateDescription(String templateDescription) {
        this.templateDescription = templateDescription;
    }

    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    public void setTemplateInfo(TemplateInfo templateInfo) {
        this.templateInfo = templateInfo;
    }

    public String getActivityTypeId() {
        return activityTypeId;
    }

    public void setActivityTypeId(String activityTypeId) {
        this.activityTypeId = activityTypeId;
    }
}
