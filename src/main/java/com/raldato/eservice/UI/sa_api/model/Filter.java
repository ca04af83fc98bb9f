/*
 * Carries the four code lists of a search request. Each list stays null until its setter runs, and
 * a setter stores the caller's list itself rather than a copy, so later changes to that list show
 * up in the request.
 */
package com.raldato.eservice.UI.sa_api.model;

import java.util.List;

/**
 * The filter of a search request, JSON {"productcategory": [], "component": [], "modelcode": [],
 * "serialno": []}.
 */
public class Filter {
    private List<String> productcategory;
    private List<String> component;
    private List<String> modelcode;
    private List<String> serialno;

    public List<String> getProductcategory() {
        return productcategory;
    }

    public void setProductcategory(List<String> productcategory) {
        this.productcategory = productcategory;
    }

    public List<String> getComponent() {
        return component;
    }

    public void setComponent(List<String> component) {
        this.component = component;
    }

    public List<String> getModelcode() {
        return modelcode;
    }

    public void setModelcode(List<String> modelcode) {
        this.modelcode = modelcode;
    }

    /**
     * serialno can be set here, but this class gives no way to read it back.
     */
    public void setSerialno(List<String> serialno) {
        this.serialno = serialno;
    }
}
