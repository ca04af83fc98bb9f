/*
 * Read by APIManager.authenticate, which treats the login as failed, and clears the held token,
 * when the call fails or jwtToken is null or blank.
 */
package com.ralnono.eforms.model.validate_user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of User/ValidateUser; jwtToken goes into the Authorization header of the other calls.
 */
public class ValidateUserRes implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stored trimmed, along with the base URL and user name it belongs to, and sent on later calls
     * as "Bearer " followed by the token.
     */
    @SerializedName("jwtToken")
    @Expose
    private String jwtToken;
    /**
     * authenticate does not read this field or the ones after it; it keeps only the token.
     */
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("employeeCode")
    @Expose
    private String employeeCode;
    @SerializedName("tenantCode")
    @Expose
    private String tenantCode;

    /** Used by Gson. */
    public ValidateUserRes() {
    }

    public String getJwtToken() {
        return jwtToken;
    }

    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
