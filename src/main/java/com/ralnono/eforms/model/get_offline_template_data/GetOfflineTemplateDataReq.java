/*
 * Describes one service order segment whose form templates the app fetches for offline work:
 * seventeen String fields, each written by Gson under a key that matches its field name. The
 * object is flat and holds no logic. Callers use either the seventeen-argument constructor, which
 * sets the fields in declaration order, or the empty constructor with setters, and any field left
 * unset is null.
 */
package com.ralnono.eforms.model.get_offline_template_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One service order segment whose templates are downloaded for offline use, with its filters
 * ("All" matches any value).
 */
public class GetOfflineTemplateDataReq implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * activityId, checkListId, company, jobCode, manufacturer and the other filters are all typed
     * String, so even a numeric filter is sent as JSON text.
     */
    @SerializedName("activityId")
    @Expose
    private String activityId;
    @SerializedName("checkListId")
    @Expose
    private String checkListId;
    @SerializedName("company")
    @Expose
    private String company;
    @SerializedName("jobCode")
    @Expose
    private String jobCode;
    /**
     * The key languauge matches the one GetActivityReq sends.
     */
    @SerializedName("languauge")
    @Expose
    private String languauge;
    @SerializedName("manufacturer")
    @Expose
    private String manufacturer;
    /**
     * moduleId is a String here, as in GetActivityReq and GenerateReportReq, but an int in
     * DownloadReportReq.
     */
    @SerializedName("moduleId")
    @Expose
    private String moduleId;
    @SerializedName("productCategory")
    @Expose
    private String productCategory;
    @SerializedName("segmentType")
    @Expose
    private String segmentType;
    @SerializedName("serviceCenter")
    @Expose
    private String serviceCenter;
    @SerializedName("serviceType")
    @Expose
    private String serviceType;
    /**
     * tenantCode uses the same key as in GetChecklist_Req.
     */
    @SerializedName("tenantCode")
    @Expose
    private String tenantCode;
    @SerializedName("customer")
    @Expose
    private String customer;
    @SerializedName("modelNo")
    @Expose
    private String modelNo;
    /**
     * The keys serviceOrder and serviceSegment differ from the serviceOrderNo and segmentNo keys
     * of DownloadReportReq, so a JSON body of one type will not fill these fields when read as the
     * other.
     */
    @SerializedName("serviceOrder")
    @Expose
    private String serviceOrder;
    @SerializedName("serviceSegment")
    @Expose
    private String serviceSegment;
    /**
     * unitNo is camel case here, as in DownloadReportReq, but unitno in GetChecklist_Req.
     */
    @SerializedName("unitNo")
    @Expose
    private String unitNo;

    /** Used by Gson. */
    public GetOfflineTemplateDataReq() {
    }

    /**
     * All seventeen parameters are Strings, so the compiler cannot catch two swapped arguments;
     * the order is activityId, checkListId, company, jobCode, languauge, manufacturer, moduleId,
     * productCategory, segmentType, serviceCenter, serviceType, tenantCode, customer, modelNo,
     * serviceOrder, serviceSegment, unitNo.
     */
    public GetOfflineTemplateDataReq(String activityId, String checkListId, String company,
                                     String jobCode, String languauge, String manufacturer,
                                     String moduleId, String productCategory, String segmentType,
                                     String serviceCenter, String serviceType, String tenantCode,
                                     String customer, String modelNo, String serviceOrder,
                                     String serviceSegment, String unitNo) {
        // Each assignment stores the argument as given, null included; with Gson's default
        // settings a null field is left out of the JSON instead of being sent as null.
        this.activityId = activityId;
        this.checkListId = checkListId;
        this.company = company;
        this.jobCode = jobCode;
        this.languauge = languauge;
        this.manufacturer = manufacturer;
        this.moduleId = moduleId;
        this.productCategory = productCategory;
        this.segmentType = segmentType;
        this.serviceCenter = serviceCenter;
        this.serviceType = serviceType;
        this.tenantCode = tenantCode;
        this.customer = customer;
        this.modelNo = modelNo;
        this.serviceOrder = serviceOrder;
        this.serviceSegment = serviceSegment;
        this.unitNo = unitNo;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getCheckListId() {
        return checkListId;
    }

    public void setCheckListId(String checkListId) {
        this.checkListId = checkListId;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getJobCode() {
        return jobCode;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public String getLanguauge() {
        return languauge;
    }

    public void setLanguauge(String languauge) {
        this.languauge = languauge;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getSegmentType() {
        return segmentType;
    }

    public void setSegmentType(String segmentType) {
        this.segmentType = segmentType;
    }

    public String getServiceCenter() {
        return serviceCenter;
    }

    public void setServiceCenter(String serviceCenter) {
        this.serviceCenter = serviceCenter;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getModelNo() {
        return modelNo;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }

    public String getServiceOrder() {
        return serviceOrder;
    }

    public void setServiceOrder(String serviceOrder) {
        this.serviceOrder = serviceOrder;
    }

    public String getServiceSegment() {
        return serviceSegment;
    }

    public void setServiceSegment(String serviceSegment) {
        this.serviceSegment = serviceSegment;
    }

    /**
     * Returns the stored value, which is null if neither the constructor nor setUnitNo gave one.
     */
    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }
}
