/*
 * Holds one PARTS row as plain fields with getters and setters and no checks. Each field is a
 * boxed type, so null can stand for a NULL column.
 */
package com.raldato.eservice.CDModels;

/**
 * Entity mapped to table "PARTS".
 */
public class Parts {

    /**
     * Null until inserted; PartsDao then stores the new row id here.
     */
    private Long id;
    private String company;
    private String serviceOrder;
    private String segmentNo;
    private Integer lineNo;
    private String partCode;
    private String details;

    /**
     * Leaves every field null; an id left null lets an insert assign one.
     */
    public Parts() {
    }

    public Parts(Long id) {
        this.id = id;
    }

    /**
     * Parameter order follows the PARTS columns, id through details, and PartsDao readEntity
     * passes cursor values by position. Reordering the String parameters would therefore still
     * compile but silently swap fields.
     */
    public Parts(Long id, String company, String serviceOrder, String segmentNo, Integer lineNo, String partCode, String details) {
        this.id = id;
        this.company = company;
        this.serviceOrder = serviceOrder;
        this.segmentNo = segmentNo;
        this.lineNo = lineNo;
        this.partCode = partCode;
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

    public Integer getLineNo() {
        return lineNo;
    }

    public void setLineNo(Integer lineNo) {
        this.lineNo = lineNo;
    }

    public String getPartCode() {
        return partCode;
    }

    public void setPartCode(String partCode) {
        this.partCode = partCode;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

}
