/*
 * Receives from Gson an empty form template: its id and the templateInfo tree that describes the
 * form. Both fields stay null when the JSON lacks them.
 */
package com.ralnono.eforms.model.get_template;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralnono.eforms.model.common.TemplateInfo;

import java.io.Serializable;

/**
 * An empty form template.
 */
public class GetTemplateRes implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("templateId")
    @Expose
    private String templateId;
    @SerializedName("templateInfo")
    @Expose
    private TemplateInfo templateInfo;

    /** Used by Gson. */
    public GetTemplateRes() {
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    /**
     * Returns the decoded object itself, so edits made while filling in a form change this
     * instance.
     */
    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    public void setTemplateInfo(TemplateInfo templateInfo) {
        this.templateInfo = templateInfo;
    }
}
