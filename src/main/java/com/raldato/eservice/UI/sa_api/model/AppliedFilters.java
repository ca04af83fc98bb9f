package com.raldato.eservice.UI.sa_api.model;

/**
 * One filter chosen on the search screen. Not sent to the server: the search request carries the
 * names in its Filter lists.
 */
public class AppliedFilters {
    /** The code: product category, component code, model code or serial number. */
    private String name;
    private String description;
    /** "productcategory", "component", "model" or "serialno". */
    private String type;

    public AppliedFilters(String name, String description, String type) {
        this.name = name;
        this.description = description;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }
}
