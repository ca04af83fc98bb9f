/*
 * Holds one product category as an immutable pair of code and description. Both fields are set
 * only in the constructor and read through getters, so an entry stays as it was built.
 */
package com.raldato.eservice.UI.sa_api.model;

/**
 * A product category of the filter list, JSON {"productCategory", "productCategoryDescription"}.
 */
public class ExtendProductCategory {
    private String productCategory;
    private String productCategoryDescription;

    public ExtendProductCategory(String productCategory, String productCategoryDescription) {
        this.productCategory = productCategory;
        this.productCategoryDescription = productCategoryDescription;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getProductCategoryDescription() {
        return productCategoryDescription;
    }
}
