/*
 * Holds one row of the SERVICE_HISTORY_LINES table, which ServiceHistoryLinesDao reads and writes
 * field by field. All five fields are nullable and map to NULL columns when unset.
 */
package com.raldato.eservice.CDModels;

/**
 * Entity mapped to table "SERVICE_HISTORY_LINES".
 */
public class ServiceHistoryLines {

    /**
     * Null until the entity is inserted. The DAO then copies the SQLite row id into this field.
     */
    private Long id;
    private String company;
    private String serviceOrder;
    private String segmentNo;
    private String details;

    public ServiceHistoryLines() {
    }

    public ServiceHistoryLines(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the cursor column order in ServiceHistoryLinesDao.readEntity: id,
     * company, serviceOrder, segmentNo, details.
     */
    public ServiceHistoryLines(Long id, String company, String serviceOrder, String segmentNo, String details) {
        this.id = id;
        this.company = company;
        this.serviceOrder = serviceOrder;
        this.segmentNo = segmentNo;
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

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

}
