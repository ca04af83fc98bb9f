/*
 * Plain Gson mapping of the login answer. Each private field is filled from the JSON key in its
 * @SerializedName, and the getters and setters only read and write those fields, with no checks or
 * conversion.
 */
package com.raldato.eservice.UI.forms.model.validate_user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The forms API session that ValidateUser returns. It is also the body of generateJwtToken,
 * which AppConstants.getTokenRequest fills from the saved session values.
 */
public class ValidateUser_Res {

    /**
     * Kept as the raw string the server returns; nothing here parses or checks it.
     */
    @SerializedName("jwtToken")
    @Expose
    private String jwtToken;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("employeeCode")
    @Expose
    private String employeeCode;
    @SerializedName("roleId")
    @Expose
    private String roleId;
    @SerializedName("culture")
    @Expose
    private String culture;
    /**
     * timeZone, culture and utcTime stay strings as received. Nothing in this class turns them
     * into time or locale types.
     */
    @SerializedName("timeZone")
    @Expose
    private String timeZone;
    @SerializedName("defaultServCenter")
    @Expose
    private String defaultServCenter;
    @SerializedName("defaultCompany")
    @Expose
    private String defaultCompany;
    @SerializedName("tenantCode")
    @Expose
    private String tenantCode;
    @SerializedName("utcTime")
    @Expose
    private String utcTime;
    /**
     * A primitive int, so a missing key leaves 0. Gson always writes it on serialization, unlike
     * the string fields, which a default Gson drops when null.
     */
    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("email")
    @Expose
    private String email;

    /**
     * Lets code create an empty object and fill it through the setters before serializing it.
     */
    public ValidateUser_Res() {
    }

    public String getJwtToken() {
        return jwtToken;
    }

    /**
     * Changes the token on this object only; storing it anywhere else is up to the caller.
     */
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

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getCulture() {
        return culture;
    }

    public void setCulture(String culture) {
        this.culture = culture;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getDefaultServCenter() {
        return defaultServCenter;
    }

    public void setDefaultServCenter(String defaultServCenter) {
        this.defaultServCenter = defaultServCenter;
    }

    public String getDefaultCompany() {
        return defaultCompany;
    }

    public void setDefaultCompany(String defaultCompany) {
        this.defaultCompany = defaultCompany;
    }

    /**
     * Held as a string, like the tenantCode field of the TemplateInfo classes.
     */
    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getUtcTime() {
        return utcTime;
    }

    public void setUtcTime(String utcTime) {
        this.utcTime = utcTime;
    }

    public int getCount() {
        return count;
    }

    /**
     * Sets the value written as "count". No range is enforced, so a negative value passes through
     * unchanged.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
