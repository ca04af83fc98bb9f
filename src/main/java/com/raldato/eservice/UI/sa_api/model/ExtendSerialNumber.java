package com.raldato.eservice.UI.sa_api.model;

/**
 * A serial number of the filter list, JSON {"serialNo"}.
 */
public class ExtendSerialNumber {
    private String serialNo;

    public String getSerialNo() {
        return serialNo;
    }
}
