/*
 * Mutable holder for one WARRANTY_DETAILS row, with a nullable Long id and six String fields:
 * company, service order, segment number, unit number, warranty code and details. None is checked
 * or converted here, and any may be null. WarrantyDetailsDao fills objects through the
 * seven-argument constructor and reads them through the getters.
 */
package com.raldato.eservice.CDModels;

/**
 * Entity mapped to table "WARRANTY_DETAILS".
 */
public class WarrantyDetails {

    /**
     * Null until WarrantyDetailsDao inserts the object and stores the SQLite row id here.
     */
    private Long id;
    private String company;
    private String serviceOrder;
    private String segmentNo;
    private String unitNo;
    private String warrantyCode;
    private String details;

    public WarrantyDetails() {
    }

    public WarrantyDetails(Long id) {
        this.id = id;
    }

    /**
     * Parameter order follows the columns 0 to 6, and readEntity passes cursor values in that
     * order, so reordering parameters would silently swap fields.
     */
    public WarrantyDetails(Long id, String company, String serviceOrder, String segmentNo, String unitNo, String warrantyCode, String details) {
        this.id = id;
        this.company = company;
        this.serviceOrder = serviceOrder;
        this.segmentNo = segmentNo;
        this.unitNo = unitNo;
        this.warrantyCode = warrantyCode;
        this.details = details;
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

    public String getServiceOrder() {
        return serviceOrder;
    }

    public void setServiceOrder(String serviceOrder) {
        this.serviceOrder = serviceOrder;
    }

    public String getSegmentNo() {
        return segmentNo;
    }

    public void setSegmentNo(String segmentNo) {
        this.segmentNo = segmentNo;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public String getWarrantyCode() {
        return warrantyCode;
    }

    public void setWarrantyCode(String warrantyCode) {
        this.warrantyCode = warrantyCode;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

}
