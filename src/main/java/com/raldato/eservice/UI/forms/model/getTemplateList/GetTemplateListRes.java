package com.raldato.eservice.UI.forms.model.getTemplateList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One template offered by GetTemplateList for the order's job code, service and segment type.
 */
public class GetTemplateListRes implements Serializable {

    /**
     * A String, because it is stored as the template_id preference as is.
     */
    @SerializedName("templateId")
    @Expose
    private String templateId;
    @SerializedName("templateName")
    @Expose
    private String templateName;
    @SerializedName("templateDescription")
    @Expose
    private String templateDescription;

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
}
