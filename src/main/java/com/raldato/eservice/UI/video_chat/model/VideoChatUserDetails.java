/*
 * A plain Serializable bean for one callable employee: two status flags plus company, code and
 * name strings, each read and written through its own getter and setter.
 */
package com.raldato.eservice.UI.video_chat.model;

import java.io.Serializable;

/** One employee that can be called by video, with whether he is logged in and clocked in. */
public class VideoChatUserDetails implements Serializable {

    /**
     * Serialization checks this id, so changing it makes objects serialized with the old id fail
     * to read back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Both flags are false until set, and their getters are named getIsClockedIn and getIsLoggedIn
     * rather than isX.
     */
    private boolean isClockedIn;
    private boolean isLoggedIn;
    private String company;
    private String employeeCode;
    private String employeeName;

    public boolean getIsClockedIn() {
        return isClockedIn;
    }

    public void setIsClockedIn(boolean isClockedIn) {
        this.isClockedIn = isClockedIn;
    }

    public boolean getIsLoggedIn() {
        return isLoggedIn;
    }

    public void setIsLoggedIn(boolean isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }
}
