/*
 * Carries the login that APIManager.authenticate sends before other calls, filled from six model
 * values in constructor order. A new one is built for each login: on the first call, when the base
 * URL or user changes, and after a 401. The constructor takes six strings in a row, so swapping
 * two arguments still compiles and only shows up as a refused login.
 */
package com.ralnono.eforms.model.validate_user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of User/ValidateUser: the forms service account of the app and its tenant.
 */
public class ValidateUserReq implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("userName")
    @Expose
    private String userName;
    /**
     * Sent in the JSON body as given; nothing here trims or checks it.
     */
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("tenantCode")
    @Expose
    private String tenantCode;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("clientId")
    @Expose
    private String clientId;
    /**
     * Serialized with the rest of the body; a null value drops the key, because plain Gson skips
     * null fields.
     */
    @SerializedName("clientSecret")
    @Expose
    private String clientSecret;

    /** Used by Gson. */
    public ValidateUserReq() {
    }

    public ValidateUserReq(String userName, String password, String tenantCode, String email,
                           String clientId, String clientSecret) {
        this.userName = userName;
        this.password = password;
        this.tenantCode = tenantCode;
        this.email = email;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }
}
