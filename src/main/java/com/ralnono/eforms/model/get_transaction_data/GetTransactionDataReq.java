/*
 * Holds the three values Gson writes as the JSON body to fetch one saved form: its transaction id,
 * plus company and module.
 */
package com.ralnono.eforms.model.get_transaction_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of FormTransaction/GetTransactionData: one saved form by its id.
 */
public class GetTransactionDataReq implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Sent as text even when it holds only digits.
     */
    @SerializedName("transactionId")
    @Expose
    private String transactionId;
    @SerializedName("company")
    @Expose
    private String company;
    @SerializedName("moduleId")
    @Expose
    private String moduleId;

    /** Used by Gson. */
    public GetTransactionDataReq() {
    }

    /**
     * The order is transactionId, company, moduleId. All three are Strings, so swapped arguments
     * still compile. No argument is checked, and a null one is left out of the body under Gson's
     * default settings.
     */
    public GetTransactionDataReq(String transactionId, String company, String moduleId) {
        this.transactionId = transactionId;
        this.company = company;
        this.moduleId = moduleId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }
}
