/*
 * Holds the thirteen filter values that Gson writes as the JSON body of a template-list lookup,
 * one String field per filter. Callers fill it through the thirteen-argument constructor or
 * through setters. Nothing here checks, trims or defaults a value, so a filter left null is
 * omitted from the body by Gson's default settings rather than sent as "All".
 */
package com.ralnono.eforms.model.get_template_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of FormTransaction/GetTemplateList: the order's filters; "All" matches any value.
 */
public class GetTemplateListReq implements Serializable {

    private static final long serialVersionUID = 1L;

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
     * The wire key is the literal string in this annotation. Renaming the field or its accessors
     * leaves the key "languauge" unchanged, while editing the annotation changes what is sent.
     */
    @SerializedName("languauge")
    @Expose
    private String languauge;
    @SerializedName("checkListId")
    @Expose
    private String checkListId;
    @SerializedName("modelNo")
    @Expose
    private String modelNo;
    /**
     * customer is the last positional parameter. A new filter needs a field, a constructor
     * parameter and an accessor pair, and every constructor call must be updated for the new
     * position.
     */
    @SerializedName("customer")
    @Expose
    private String customer;

    /** Used by Gson. */
    public GetTemplateListReq() {
    }

    /**
     * All thirteen parameters are Strings taken by position, so the compiler cannot catch two
     * swapped values; for example, a model number passed in the manufacturer slot is sent under
     * the manufacturer key. To leave a filter open, pass "All" in its slot, for example "All" for
     * productCategory; a null is never turned into "All" here.
     */
    public GetTemplateListReq(String company, String serviceCenter, String moduleId, String jobCode,
                              String serviceType, String segmentType, String productCategory,
                              String manufacturer, String activityId, String languauge,
                              String checkListId, String modelNo, String customer) {
        this.company = company;
        this.serviceCenter = serviceCenter;
        this.moduleId = moduleId;
        this.jobCode = jobCode;
        this.serviceType = serviceType;
        this.segmentType = segmentType;
        this.productCategory = productCategory;
        this.manufacturer = manufacturer;
        this.activityId = activityId;
        this.languauge = languauge;
        this.checkListId = checkListId;
        this.modelNo = modelNo;
        this.customer = customer;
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

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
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

    public String getModelNo() {
        return modelNo;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }
}
