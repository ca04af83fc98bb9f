package com.raldato.eservice.UI.sa_api.model;

/**
 * One configuration setting of the service assistance server, JSON {"key": …, "value": …}.
 */
public class Settings {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
