/*
 * Mutable holder for one WORKSITE_ADDRESS row, with a nullable Long id, a company, a service
 * order, a segment number, a worksite address, a latitude and a longitude. WorksiteAddressDao
 * builds instances through the seven-argument constructor and binds them through the getters.
 * Nothing here validates the values, and any field may be null.
 */
package com.raldato.eservice.CDModels;

/**
 * Entity mapped to table "WORKSITE_ADDRESS".
 */
public class WorksiteAddress {

    /**
     * Filled with the SQLite row id by WorksiteAddressDao after insert; null before that.
     */
    private Long id;
    private String company;
    private String serviceOrder;
    private String segmentNo;
    private String worksiteAddress;
    /**
     * Coordinates are kept as Strings and stored in TEXT columns, so callers must parse them
     * before any numeric use, and no range check is made here.
     */
    private String latitude;
    private String longitude;

    public WorksiteAddress() {
    }

    public WorksiteAddress(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the column order 0 to 6 that readEntity relies on when it passes cursor
     * values in.
     */
    public WorksiteAddress(Long id, String company, String serviceOrder, String segmentNo, String worksiteAddress, String latitude, String longitude) {
        this.id = id;
        this.company = company;
        this.serviceOrder = serviceOrder;
        this.segmentNo = segmentNo;
        this.worksiteAddress = worksiteAddress;
        this.latitude = latitude;
        this.longitude = longitude;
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

    public String getWorksiteAddress() {
        return worksiteAddress;
    }

    public void setWorksiteAddress(String worksiteAddress) {
        this.worksiteAddress = worksiteAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

}
