/*
 * Holds one ALL_ORDERS row in memory as a plain mutable object with no validation. Any field may
 * be null, and the constructors and setters keep the given references as they are. AllOrdersDao
 * fills it through the full constructor when loading a row and through the setters when refreshing
 * an existing instance. It reads the fields back through the getters when binding an insert or
 * update. The id stays null until the row is inserted, after which the DAO sets it to the SQLite
 * rowid.
 */
package com.raldato.eservice.CDModels;

/**
 * Entity mapped to table "ALL_ORDERS".
 */
public class AllOrders {

    /**
     * Boxed Long so that null can mean the row is not stored yet; AllOrdersDao leaves a null id
     * unbound so SQLite assigns one.
     */
    private Long id;
    private String company;
    private String serviceCenterKey;
    private String employeeNo;
    private String serviceOrder;
    private String segmentNo;
    private String action;
    private String oldAction;
    /**
     * Persisted as epoch milliseconds from getTime, so only millisecond precision survives a save
     * and reload.
     */
    private java.util.Date estStartTime;
    private java.util.Date estEndTime;
    private String customer;
    private String unitNo;
    private String serialNo;
    private String modelNo;
    private String modelDescription;
    private String componentDescription;
    private String jobDescription;
    private String serviceDescription;
    private String details;

    /**
     * Starts with every field null, id included, so inserting an object built this way lets SQLite
     * pick the key and writes NULL for anything not set afterwards.
     */
    public AllOrders() {
    }

    /**
     * Carries only a key; every other field stays null, and updating the row from this object
     * would write NULL into all the other columns.
     */
    public AllOrders(Long id) {
        this.id = id;
    }

    /**
     * The parameter order equals the column order that AllOrdersDao.readEntity passes
     * positionally. Nearly all parameters are String, so swapping two would still compile and
     * would silently load values into the wrong fields.
     */
    public AllOrders(Long id, String company, String serviceCenterKey, String employeeNo, String serviceOrder, String segmentNo, String action, String oldAction, java.util.Date estStartTime, java.util.Date estEndTime, String customer, String unitNo, String serialNo, String modelNo, String modelDescription, String componentDescription, String jobDescription, String serviceDescription, String details) {
        this.id = id;
        this.company = company;
        this.serviceCenterKey = serviceCenterKey;
        this.employeeNo = employeeNo;
        this.serviceOrder = serviceOrder;
        this.segmentNo = segmentNo;
        this.action = action;
        this.oldAction = oldAction;
        this.estStartTime = estStartTime;
        this.estEndTime = estEndTime;
        this.customer = customer;
        this.unitNo = unitNo;
        this.serialNo = serialNo;
        this.modelNo = modelNo;
        this.modelDescription = modelDescription;
        this.componentDescription = componentDescription;
        this.jobDescription = jobDescription;
        this.serviceDescription = serviceDescription;
        this.details = details;
    }

    public Long getId() {
        return id;
    }

    /**
     * Also called by AllOrdersDao right after an insert to store the rowid the database assigned.
     */
    public void setId(Long id) {
        this.id = id;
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

    public String getEmployeeNo() {
        return employeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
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

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getOldAction() {
        return oldAction;
    }

    public void setOldAction(String oldAction) {
        this.oldAction = oldAction;
    }

    public java.util.Date getEstStartTime() {
        return estStartTime;
    }

    /**
     * Keeps the caller's Date object itself; changing that Date afterwards changes what the next
     * insert or update writes for EST_START_TIME.
     */
    public void setEstStartTime(java.util.Date estStartTime) {
        this.estStartTime = estStartTime;
    }

    public java.util.Date getEstEndTime() {
        return estEndTime;
    }

    public void setEstEndTime(java.util.Date estEndTime) {
        this.estEndTime = estEndTime;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getModelNo() {
        return modelNo;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }

    public String getModelDescription() {
        return modelDescription;
    }

    public void setModelDescription(String modelDescription) {
        this.modelDescription = modelDescription;
    }

    public String getComponentDescription() {
        return componentDescription;
    }

    public void setComponentDescription(String componentDescription) {
        this.componentDescription = componentDescription;
    }

    public String getJobDescription() {
        return jobDescription;
    }

    public void setJobDescription(String jobDescription) {
        this.jobDescription = jobDescription;
    }

    public String getServiceDescription() {
        return serviceDescription;
    }

    public void setServiceDescription(String serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    public String getDetails() {
        return details;
    }

    /**
     * Last field in constructor and column order, matching ordinal 18 in AllOrdersDao.Properties.
     */
    public void setDetails(String details) {
        this.details = details;
    }

}
