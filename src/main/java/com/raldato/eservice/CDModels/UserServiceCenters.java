/*
 * Mutable holder for one USER_SERVICE_CENTERS row, with a nullable Long id and seven String
 * fields: an employee number, a company, a service center key and value, an address, a contact and
 * sign-off report logo data. Any field may be null. UserServiceCentersDao creates instances with
 * the eight-argument constructor, whose parameter order matches the table's column order, and
 * reads fields back through the getters when binding statements.
 */
package com.raldato.eservice.CDModels;

/**
 * Entity mapped to table "USER_SERVICE_CENTERS".
 */
public class UserServiceCenters {

    /**
     * Stays null for a new object. After an insert the DAO stores the SQLite row id here, which is
     * also the _id column.
     */
    private Long id;
    private String employeeNo;
    private String company;
    private String serviceCenterKey;
    private String serviceCenterValue;
    private String serviceCenterAddress;
    private String serviceCenterContact;
    /**
     * Held as a plain String. This class neither checks nor converts its contents, and the DAO
     * stores it in a TEXT column.
     */
    private String signOffReportLogoData;

    public UserServiceCenters() {
    }

    public UserServiceCenters(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the column order 0 to 7, so readEntity can pass cursor values straight
     * through. Swapping two String parameters here would compile but silently mix up fields.
     */
    public UserServiceCenters(Long id, String employeeNo, String company, String serviceCenterKey, String serviceCenterValue, String serviceCenterAddress, String serviceCenterContact, String signOffReportLogoData) {
        this.id = id;
        this.employeeNo = employeeNo;
        this.company = company;
        this.serviceCenterKey = serviceCenterKey;
        this.serviceCenterValue = serviceCenterValue;
        this.serviceCenterAddress = serviceCenterAddress;
        this.serviceCenterContact = serviceCenterContact;
        this.signOffReportLogoData = signOffReportLogoData;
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

    public String getServiceCenterKey() {
        return serviceCenterKey;
    }

    public void setServiceCenterKey(String serviceCenterKey) {
        this.serviceCenterKey = serviceCenterKey;
    }

    public String getServiceCenterValue() {
        return serviceCenterValue;
    }

    public void setServiceCenterValue(String serviceCenterValue) {
        this.serviceCenterValue = serviceCenterValue;
    }

    public String getServiceCenterAddress() {
        return serviceCenterAddress;
    }

    public void setServiceCenterAddress(String serviceCenterAddress) {
        this.serviceCenterAddress = serviceCenterAddress;
    }

    public String getServiceCenterContact() {
        return serviceCenterContact;
    }

    public void setServiceCenterContact(String serviceCenterContact) {
        this.serviceCenterContact = serviceCenterContact;
    }

    public String getSignOffReportLogoData() {
        return signOffReportLogoData;
    }

    public void setSignOffReportLogoData(String signOffReportLogoData) {
        this.signOffReportLogoData = signOffReportLogoData;
    }

}
