package com.ralnono.eforms.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One form template, or one filled-in form: its sections (questionCategoryInfo), the signatures it
 * asks for and the data sources of its drop-downs. Templates, previous transactions, transaction
 * data and saved forms all carry it under "templateInfo".
 */
public class TemplateInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("templateId")
    @Expose
    private String templateId;
    @SerializedName("templateName")
    @Expose
    private String templateName;
    @SerializedName("tempDesc")
    @Expose
    private String tempDesc;
    @SerializedName("version")
    @Expose
    private String version;
    /**
     * The sections of the form, in display order; a section is a tab (tabNo) of the form.
     */
    @SerializedName("questionCategoryInfo")
    @Expose
    private ArrayList<QuestionCategoryInfo> questionCategoryInfo;
    @SerializedName("signatureInfo")
    @Expose
    private ArrayList<SignatureInfo> signatureInfo;
    /**
     * Drop-down entries by data source name (Validation.DynamicDataSourceMasterName).
     */
    @SerializedName("dynamicFieldData")
    @Expose
    private HashMap<String, ArrayList<FieldData>> dynamicFieldData;
    /**
     * Drop-down entries by data source name (Validation.StaticDataSourceName).
     */
    @SerializedName("staticFieldData")
    @Expose
    private HashMap<String, ArrayList<FieldData>> staticFieldData;

    /** Used by Gson. */
    public TemplateInfo() {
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

    public String getTempDesc() {
        return tempDesc;
    }

    public void setTempDesc(String tempDesc) {
        this.tempDesc = tempDesc;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public ArrayList<QuestionCategoryInfo> getQuestionCategoryInfo() {
        return questionCategoryInfo;
    }

    public void setQuestionCategoryInfo(ArrayList<QuestionCategoryInfo> questionCategoryInfo) {
        this.questionCategoryInfo = questionCategoryInfo;
    }

    public ArrayList<SignatureInfo> getSignatureInfo() {
        return signatureInfo;
    }

    public void setSignatureInfo(ArrayList<SignatureInfo> signatureInfo) {
        this.signatureInfo = signatureInfo;
    }

    public HashMap<String, ArrayList<FieldData>> getDynamicFieldData() {
        return dynamicFieldData;
    }

    public void setDynamicFieldData(HashMap<String, ArrayList<FieldData>> dynamicFieldData) {
        this.dynamicFieldData = dynamicFieldData;
    }

    public HashMap<String, ArrayList<FieldData>> getStaticFieldData() {
        return staticFieldData;
    }

    public void setStaticFieldData(HashMap<String, ArrayList<FieldData>> staticFieldData) {
        this.staticFieldData = staticFieldData;
    }
}
