/*
 * Request model carrying eleven String filters, sent as JSON to fetch a template list. All values
 * arrive through the constructor, and Gson serialises them under the @SerializedName keys. Those
 * keys, not the field or getter names, decide the JSON shape. Every field is a String, including
 * the ids, so each is sent as a quoted value.
 */
package com.raldato.eservice.UI.forms.model.getTemplateList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetTemplateListReq {

    @SerializedName("company")
    @Expose
    private String company;
    @SerializedName("serviceCenter")
    @Expose
    private String serviceCenter;
    @SerializedName("moduleId")
    @Expose
    private String moduleId;
    @SerializedName("jobCode")
    @Expose
    private String jobCode;
    @SerializedName("serviceType")
    @Expose
    private String serviceType;
    @SerializedName("segmentType")
    @Expose
    private String segmentType;
    @SerializedName("productCategory")
    @Expose
    private String productCategory;
    @SerializedName("manufacturer")
    @Expose
    private String manufacturer;
    @SerializedName("activityId")
    @Expose
    private String activityId;
    /**
     * The key and the field are both spelled languauge, and the getter and setter follow that
     * spelling. The constructor fills it from its languageID parameter.
     */
    @SerializedName("languauge")
    @Expose
    private String languauge;
    @SerializedName("checkListId")
    @Expose
    private String checkListId;

    /**
     * Parameter names differ from the fields they fill: jobCodeId goes to jobCode, serviceTypeID
     * to serviceType, manufacturerID to manufacturer, activityID to activityId, languageID to
     * languauge and checkListID to checkListId. Because all eleven parameters are Strings, a call
     * with two arguments swapped compiles and silently sends each value under the other's key.
     */
    public GetTemplateListReq(String company, String serviceCenter, String moduleId,
                              String jobCodeId, String serviceTypeID,
                              String segmentType, String productCategory,
                              String manufacturerID, String activityID,
                              String languageID, String checkListID) {
        this.company = company;
        this.serviceCenter = serviceCenter;
        this.moduleId = moduleId;
        this.jobCode = jobCodeId;
        this.serviceType = serviceTypeID;
        this.segmentType = segmentType;
        this.productCategory = productCategory;
        this.manufacturer = manufacturerID;
        this.activityId = activityID;
        this.languauge = languageID;
        this.checkListId = checkListID;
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

    /**
     * Named getModuleID while the field and JSON key are moduleId. Gson ignores accessor names, so
     * the mismatch does not affect serialisation.
     */
    public String getModuleID() {
        return moduleId;
    }

    public void setModuleID(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getJobCode() {
        return jobCode;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getSegmentType() {
        return segmentType;
    }

    public void setSegmentType(String segmentType) {
        this.segmentType = segmentType;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getLanguauge() {
        return languauge;
    }

    public void setLanguauge(String languauge) {
        this.languauge = languauge;
    }

    public String getCheckListId() {
        return checkListId;
    }

    public void setCheckListId(String checkListId) {
        this.checkListId = checkListId;
    }

}
