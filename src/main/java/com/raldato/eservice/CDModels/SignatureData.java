/*
 * Holds one row of the SIGNATURE_DATA table as plain nullable fields, which SignatureDataDao fills
 * through the full constructor or the setters and reads through the getters. Setters store what
 * they are given, null included, and a null field is persisted as SQL NULL.
 */
package com.raldato.eservice.CDModels;

/**
 * Entity mapped to table "SIGNATURE_DATA".
 */
public class SignatureData {

    /**
     * Stays null until insertion, when the DAO writes the SQLite row id back through setId.
     */
    private Long id;
    private String company;
    private String customerCode;
    private String customerName;
    /**
     * Kept as an opaque String and stored unchanged in a TEXT column; no conversion happens on
     * either side.
     */
    private String customerSignature;
    private String technicianName;
    private String technicianSignature;
    /**
     * Three states, null, true or false; stored as 1 or 0 and read back as true for any nonzero
     * value.
     */
    private Boolean isCustomerSigned;
    /**
     * Unlike a java.util.Date field, this is a String and goes to and from the TEXT column
     * unchanged, so no date parsing or formatting happens here.
     */
    private String signatureDate;

    public SignatureData() {
    }

    public SignatureData(Long id) {
        this.id = id;
    }

    /**
     * Parameter order follows the column order 0 to 8 used by SignatureDataDao.readEntity;
     * reordering the String parameters would compile but misplace values.
     */
    public SignatureData(Long id, String company, String customerCode, String customerName, String customerSignature, String technicianName, String technicianSignature, Boolean isCustomerSigned, String signatureDate) {
        this.id = id;
        this.company = company;
        this.customerCode = customerCode;
        this.customerName = customerName;
        this.customerSignature = customerSignature;
        this.technicianName = technicianName;
        this.technicianSignature = technicianSignature;
        this.isCustomerSigned = isCustomerSigned;
        this.signatureDate = signatureDate;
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

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerSignature() {
        return customerSignature;
    }

    public void setCustomerSignature(String customerSignature) {
        this.customerSignature = customerSignature;
    }

    public String getTechnicianName() {
        return technicianName;
    }

    public void setTechnicianName(String technicianName) {
        this.technicianName = technicianName;
    }

    public String getTechnicianSignature() {
        return technicianSignature;
    }

    public void setTechnicianSignature(String technicianSignature) {
        this.technicianSignature = technicianSignature;
    }

    public Boolean getIsCustomerSigned() {
        return isCustomerSigned;
    }

    public void setIsCustomerSigned(Boolean isCustomerSigned) {
        this.isCustomerSigned = isCustomerSigned;
    }

    public String getSignatureDate() {
        return signatureDate;
    }

    public void setSignatureDate(String signatureDate) {
        this.signatureDate = signatureDate;
    }

}
