/*
 * Holds one EQUIPMENTS row as plain nullable fields with getters and setters, which EquipmentsDao
 * fills and reads.
 */
package com.raldato.eservice.CDModels;

/**
 * Entity mapped to table "EQUIPMENTS".
 */
public class Equipments {

    /**
     * Null until the row is inserted; EquipmentsDao then sets it to the SQLite row id.
     */
    private Long id;
    private String company;
    private String unitNo;
    private String address;
    /**
     * Latitude and longitude are kept as text, matching their TEXT columns, and are never parsed
     * into numbers in this class.
     */
    private String latitude;
    private String longitude;
    private String details;

    public Equipments() {
    }

    public Equipments(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches column order, because EquipmentsDao.readEntity passes the columns to
     * this constructor by position.
     */
    public Equipments(Long id, String company, String unitNo, String address, String latitude, String longitude, String details) {
        this.id = id;
        this.company = company;
        this.unitNo = unitNo;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

}
