/*
 * Holds one part row of a recommendation, read only through getters. The quantity field is an int,
 * so it reads 0 until a value is filled in.
 */
package com.raldato.eservice.UI.sa_api.model;

/**
 * A part used on a recommended order segment.
 */
public class Parts {
    private String partsCode;
    private String partsDescription;
    private String manufacturer;
    private int quantity;

    public String getPartsCode() {
        return partsCode;
    }

    public String getPartsDescription() {
        return partsDescription;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public int getQuantity() {
        return quantity;
    }
}
