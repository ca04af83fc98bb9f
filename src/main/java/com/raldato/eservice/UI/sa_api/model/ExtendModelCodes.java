package com.raldato.eservice.UI.sa_api.model;

/**
 * A model of the filter list, JSON {"modelCode", "modelName"}.
 */
public class ExtendModelCodes {
    private String modelCode;
    private String modelName;

    public String getModelCode() {
        return modelCode;
    }

    public String getModelName() {
        return modelName;
    }
}
