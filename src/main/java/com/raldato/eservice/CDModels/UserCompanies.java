/*
 * Mutable holder for one USER_COMPANIES row, with a nullable Long id and three String fields that
 * may each be null. UserCompaniesDao builds instances through the four-argument constructor when
 * reading rows and reads them back through the getters when binding inserts and updates.
 */
package com.raldato.eservice.CDModels;

/**
 * Entity mapped to table "USER_COMPANIES".
 */
public class UserCompanies {

    /**
     * Null until the row is inserted; UserCompaniesDao then writes the SQLite row id here.
     */
    private Long id;
    private String employeeNo;
    private String company;
    private String travelDetails;

    public UserCompanies() {
    }

    public UserCompanies(Long id) {
        this.id = id;
    }

    public UserCompanies(Long id, String employeeNo, String company, String travelDetails) {
        this.id = id;
        this.employeeNo = employeeNo;
        this.company = company;
        this.travelDetails = travelDetails;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getTravelDetails() {
        return travelDetails;
    }

    public void setTravelDetails(String travelDetails) {
        this.travelDetails = travelDetails;
    }

}
