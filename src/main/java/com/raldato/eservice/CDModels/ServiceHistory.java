/*
 * Holds one row of the SERVICE_HISTORY table for ServiceHistoryDao, with a Long key, text fields
 * and a java.util.Date order date. The DAO stores orderDate as milliseconds since the epoch and
 * builds a new Date when loading, so a loaded entity holds its own Date object.
 */
package com.raldato.eservice.CDModels;

/**
 * Entity mapped to table "SERVICE_HISTORY".
 */
public class ServiceHistory {

    private Long id;
    private String company;
    private String unitNo;
    private String serviceOrder;
    private String segmentNo;
    /**
     * Held by reference, so changing the Date object after setOrderDate also changes what this
     * entity writes on its next insert or update.
     */
    private java.util.Date orderDate;
    private String details;

    public ServiceHistory() {
    }

    public ServiceHistory(Long id) {
        this.id = id;
    }

    /**
     * Argument order follows the column order used by ServiceHistoryDao.readEntity. Here unitNo
     * comes second, after company, unlike in the other segment entities.
     */
    public ServiceHistory(Long id, String company, String unitNo, String serviceOrder, String segmentNo, java.util.Date orderDate, String details) {
        this.id = id;
        this.company = company;
        this.unitNo = unitNo;
        this.serviceOrder = serviceOrder;
        this.segmentNo = segmentNo;
        this.orderDate = orderDate;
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

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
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

    public java.util.Date getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(java.util.Date orderDate) {
        this.orderDate = orderDate;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

}
