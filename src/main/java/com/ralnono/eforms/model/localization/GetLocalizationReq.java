/*
 * Holds the two values Gson writes as the JSON body to fetch form texts: a language code and a
 * tenant code.
 */
package com.ralnono.eforms.model.localization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of FormTransaction/GetLocalization: the forms texts in one language.
 */
public class GetLocalizationReq implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The JSON key is the annotation's literal "languauge"; renaming the field does not change it.
     */
    @SerializedName("languauge")
    @Expose
    private String languauge;
    @SerializedName("tenantCode")
    @Expose
    private String tenantCode;

    /** Used by Gson. */
    public GetLocalizationReq() {
    }

    /**
     * The language comes first, then the tenant code. Both are Strings, so a swap still compiles.
     */
    public GetLocalizationReq(String languauge, String tenantCode) {
        this.languauge = languauge;
        this.tenantCode = tenantCode;
    }

    public String getLanguauge() {
        return languauge;
    }

    public void setLanguauge(String languauge) {
        this.languauge = languauge;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
