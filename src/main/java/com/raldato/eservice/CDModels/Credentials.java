/*
 * Holds one login and session record as a plain mutable object: an id, the employee's identity and
 * account fields, a company with a service center key/value pair, a second company and key/value
 * set prefixed loggedIn, and several settings values. Apart from the Long id, every field is a
 * String, including ones that look like flags or numbers, so callers must parse or compare them as
 * text. There is no validation or transformation: each setter stores its argument unchanged and
 * each getter returns it as stored.
 */
package com.raldato.eservice.CDModels;

/**
 * Entity mapped to table "CREDENTIALS".
 */
public class Credentials {

    /**
     * Key for the record; null after the no-arg constructor until something assigns it.
     */
    private Long id;
    private String employeeNo;
    private String employee;
    private String ADUserName;
    /**
     * Kept and returned exactly as set; this class applies no hashing or encoding to it.
     */
    private String password;
    private String company;
    /**
     * Paired with serviceCenterValue; the two are set independently, so nothing here keeps them
     * consistent.
     */
    private String serviceCenterKey;
    private String serviceCenterValue;
    /**
     * Start of a second company and service center key/value set, held apart from company,
     * serviceCenterKey and serviceCenterValue and likewise unchecked for consistency with them.
     */
    private String loggedInCompany;
    private String loggedInServiceCenterKey;
    private String loggedInServiceCenterValue;
    private String appMode;
    /**
     * A String rather than a boolean, so checks on it must compare text and a null value needs
     * handling.
     */
    private String calendarSync;
    /**
     * Held as text; a caller needing a number has to parse it and handle null or non-numeric
     * content.
     */
    private String locationInterval;
    /**
     * Despite the suffix, this is a String, so equality must be tested on its text rather than as
     * a boolean.
     */
    private String technicianBool;
    /**
     * Free-form text with no structure enforced here.
     */
    private String settings;

    /**
     * Leaves every field null, including id.
     */
    public Credentials() {
    }

    /**
     * Sets only the key; all other fields stay null.
     */
    public Credentials(Long id) {
        this.id = id;
    }

    /**
     * Fifteen String arguments in a fixed order, so swapping two of them compiles without error
     * but stores values in the wrong fields.
     */
    public Credentials(Long id, String employeeNo, String employee, String ADUserName, String password, String company, String serviceCenterKey, String serviceCenterValue, String loggedInCompany, String loggedInServiceCenterKey, String loggedInServiceCenterValue, String appMode, String calendarSync, String locationInterval, String technicianBool, String settings) {
        this.id = id;
        this.employeeNo = employeeNo;
        this.employee = employee;
        this.ADUserName = ADUserName;
        this.password = password;
        this.company = company;
        this.serviceCenterKey = serviceCenterKey;
        this.serviceCenterValue = serviceCenterValue;
        this.loggedInCompany = loggedInCompany;
        this.loggedInServiceCenterKey = loggedInServiceCenterKey;
        this.loggedInServiceCenterValue = loggedInServiceCenterValue;
        this.appMode = appMode;
        this.calendarSync = calendarSync;
        this.locationInterval = locationInterval;
        this.technicianBool = technicianBool;
        this.settings = settings;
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

    public String getEmployee() {
        return employee;
    }

    public void setEmployee(String employee) {
        this.employee = employee;
    }

    public String getADUserName() {
        return ADUserName;
    }

    public void setADUserName(String ADUserName) {
        this.ADUserName = ADUserName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        // Stores the argument unchanged; passing null clears the stored value.
        this.password = password;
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

    public String getLoggedInCompany() {
        return loggedInCompany;
    }

    public void setLoggedInCompany(String loggedInCompany) {
        this.loggedInCompany = loggedInCompany;
    }

    public String getLoggedInServiceCenterKey() {
        return loggedInServiceCenterKey;
    }

    public void setLoggedInServiceCenterKey(String loggedInServiceCenterKey) {
        this.loggedInServiceCenterKey = loggedInServiceCenterKey;
    }

    public String getLoggedInServiceCenterValue() {
        return loggedInServiceCenterValue;
    }

    public void setLoggedInServiceCenterValue(String loggedInServiceCenterValue) {
        this.loggedInServiceCenterValue = loggedInServiceCenterValue;
    }

    public String getAppMode() {
        return appMode;
    }

    public void setAppMode(String appMode) {
        this.appMode = appMode;
    }

    public String getCalendarSync() {
        return calendarSync;
    }

    public void setCalendarSync(String calendarSync) {
        this.calendarSync = calendarSync;
    }

    public String getLocationInterval() {
        return locationInterval;
    }

    public void setLocationInterval(String locationInterval) {
        this.locationInterval = locationInterval;
    }

    public String getTechnicianBool() {
        return technicianBool;
    }

    public void setTechnicianBool(String technicianBool) {
        this.technicianBool = technicianBool;
    }

    public String getSettings() {
        return settings;
    }

    public void setSettings(String settings) {
        this.settings = settings;
    }

}
