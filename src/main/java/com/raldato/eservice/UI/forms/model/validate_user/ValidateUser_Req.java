/*
 * Login request body of four strings, each written under its @SerializedName key.
 */
package com.raldato.eservice.UI.forms.model.validate_user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Log in to the forms API.
 */
public class ValidateUser_Req {

    @SerializedName("loginName")
    @Expose
    private String loginName;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("templateName")
    @Expose
    private String templateName;
    @SerializedName("email")
    @Expose
    private String email;

    /**
     * The only constructor, and it sets every field at once. With a default Gson, an argument
     * passed as null is left out of the JSON rather than sent as null.
     */
    public ValidateUser_Req(String loginName, String password, String templateName, String email) {
        this.loginName = loginName;
        this.password = password;
        this.templateName = templateName;
        this.email = email;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The setters let a caller change any field after construction, as long as that happens before
     * the body is serialized.
     */
    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
