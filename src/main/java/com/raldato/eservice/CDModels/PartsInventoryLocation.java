/*
 * Holds one PARTS_INVENTORY_LOCATION row as plain fields with getters and setters and no checks.
 * Every field is a reference type, so null can stand for a NULL column.
 */
package com.raldato.eservice.CDModels;

/**
 * Entity mapped to table "PARTS_INVENTORY_LOCATION".
 */
public class PartsInventoryLocation {

    /**
     * Null until inserted; PartsInventoryLocationDao then writes the new row id here.
     */
    private Long id;
    private String company;
    private String partCode;
    private String warehouseCode;
    private String binLocation;
    private String details;

    /**
     * Leaves every field null, including id, so an insert gets a fresh row id.
     */
    public PartsInventoryLocation() {
    }

    public PartsInventoryLocation(Long id) {
        this.id = id;
    }

    /**
     * Parameters run in column order, id through details, because PartsInventoryLocationDao
     * readEntity passes them by position. Five of them are String, so a reorder would compile and
     * silently swap fields.
     */
    public PartsInventoryLocation(Long id, String company, String partCode, String warehouseCode, String binLocation, String details) {
        this.id = id;
        this.company = company;
        this.partCode = partCode;
        this.warehouseCode = warehouseCode;
        this.binLocation = binLocation;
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

    public String getPartCode() {
        return partCode;
    }

    public void setPartCode(String partCode) {
        this.partCode = partCode;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getBinLocation() {
        return binLocation;
    }

    public void setBinLocation(String binLocation) {
        this.binLocation = binLocation;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

}
