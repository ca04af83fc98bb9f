/*
 * Gson mapping of a template's metadata, its dynamic field lists and its answered categories. The
 * accessors hold no logic and only store and return the fields. Its JSON keys and field types
 * match TemplateInfo_PrevTransData and TemplateInfo_TransData, except for the QuestionCategoryInfo
 * type. Using this class therefore makes Gson read and write questionCategoryInfo with the
 * get_template question model.
 */
package com.raldato.eservice.UI.forms.model.save_template.save_template_sub_req;

import com.raldato.eservice.UI.forms.model.common.DynamicFieldData_Res;
import com.raldato.eservice.UI.forms.model.get_template.get_template_sub_res.QuestionCategoryInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * The templateInfo of a SaveTemplate request: the template that was shown, with its id and the
 * answers. The question types are those of get_template.
 */
public class TemplateInfo_TemplateData implements Serializable {

    /**
     * Primitive int: when unset it is still written, as 0. When the key is absent on reading, it
     * stays 0, never null.
     */
    @SerializedName("templateId")
    @Expose
    private int templateId;
    @SerializedName("templateName")
    @Expose
    private String templateName;
    @SerializedName("tempDesc")
    @Expose
    private String tempDesc;
    /**
     * Like the other string fields below, createdOn is carried as raw text. Nothing here parses or
     * validates it.
     */
    @SerializedName("createdOn")
    @Expose
    private String createdOn;
    @SerializedName("version")
    @Expose
    private String version;
    @SerializedName("isPublish")
    @Expose
    private String isPublish;
    @SerializedName("isActive")
    @Expose
    private String isActive;
    @SerializedName("modifiedBy")
    @Expose
    private String modifiedBy;
    @SerializedName("tenantCode")
    @Expose
    private String tenantCode;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    @SerializedName("templateCode")
    @Expose
    private String templateCode;
    @SerializedName("publishDate")
    @Expose
    private String publishDate;
    /**
     * A string-keyed map of DynamicFieldData_Res lists. Gson creates a HashMap for it on reading,
     * since that is the declared type. Java serialization of this Serializable object also
     * requires the map and list contents to be serializable.
     */
    @SerializedName("dynamicFieldData")
    @Expose
    private HashMap<String, List<DynamicFieldData_Res>> dynamicFieldData;
    /**
     * The categories with the user's answers in each question's selectedOption.
     */
    @SerializedName("questionCategoryInfo")
    @Expose
    private List<QuestionCategoryInfo> questionCategoryInfo = null;

    public int getTemplateID() {
        return templateId;
    }

    public void setTemplateID(int templateId) {
        this.templateId = templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getTempDesc() {
        return tempDesc;
    }

    public void setTempDesc(String tempDesc) {
        this.tempDesc = tempDesc;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getIsPublish() {
        return isPublish;
    }

    public void setIsPublish(String isPublish) {
        this.isPublish = isPublish;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    /**
     * Hands back the map held by this object, not a copy. It is null until set or deserialized.
     */
    public HashMap<String, List<DynamicFieldData_Res>> getDynamicFieldData() {
        return dynamicFieldData;
    }

    public void setDynamicFieldData(HashMap<String, List<DynamicFieldData_Res>> dynamicFieldData) {
        this.dynamicFieldData = dynamicFieldData;
    }

    /**
     * The returned list is the one this object holds, so adding or removing categories through it
     * changes what gets serialized.
     */
    public List<QuestionCategoryInfo> getQuestionCategoryInfo() {
        return questionCategoryInfo;
    }

    /**
     * Swaps in a new list. With a default Gson, null removes the questionCategoryInfo key from the
     * output.
     */
    public void setQuestionCategoryInfo(List<QuestionCategoryInfo> questionCategoryInfo) {
        this.questionCategoryInfo = questionCategoryInfo;
    }
}
