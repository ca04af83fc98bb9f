/*
 * Holds one row of the SERVICE_ORDER_INFO table: a Long key and five text fields that
 * ServiceOrderInfoDao binds and reads as columns 0 to 5, in declaration order.
 */
package com.raldato.eservice.CDModels;

/**
 * Entity mapped to table "SERVICE_ORDER_INFO".
 */
public class ServiceOrderInfo {

    /**
     * Null before the first insert, which lets SQLite choose the key. ServiceOrderInfoDao then
     * sets this field to the new row id.
     */
    private Long id;
    private String company;
    private String serviceOrder;
    private String segmentNo;
    private String customerPO;
    private String customerReferenceNo;

    public ServiceOrderInfo() {
    }

    public ServiceOrderInfo(Long id) {
        this.id = id;
    }

    /**
     * The DAO calls this with columns read in exactly this order. All five text parameters are
     * Strings, so swapping two would compile but mix up the columns.
     */
    public ServiceOrderInfo(Long id, String company, String serviceOrder, String segmentNo, String customerPO, String customerReferenceNo) {
        this.id = id;
        this.company = company;
        this.serviceOrder = serviceOrder;
        this.segmentNo = segmentNo;
        this.customerPO = customerPO;
        this.customerReferenceNo = customerReferenceNo;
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

    public String getCustomerPO() {
        return customerPO;
    }

    public void setCustomerPO(String customerPO) {
        this.customerPO = customerPO;
    }

    public String getCustomerReferenceNo() {
        return customerReferenceNo;
    }

    public void setCustomerReferenceNo(String customerReferenceNo) {
        this.customerReferenceNo = customerReferenceNo;
    }

}
