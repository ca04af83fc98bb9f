/*
 * Plain holder for an id and an employee access-rights string, filled through its constructors or
 * setters, with no validation.
 */
package com.raldato.eservice.CDModels;

/**
 * Entity mapped to table "ACCESS_RIGHTS".
 */
public class AccessRights {

    /**
     * A boxed Long, so it stays null until a constructor or setId gives it a value.
     */
    private Long id;
    private String employeeAccessRights;

    public AccessRights() {
    }

    /**
     * Leaves employeeAccessRights null.
     */
    public AccessRights(Long id) {
        this.id = id;
    }

    public AccessRights(Long id, String employeeAccessRights) {
        this.id = id;
        this.employeeAccessRights = employeeAccessRights;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEmployeeAccessRights() {
        return employeeAccessRights;
    }

    public void setEmployeeAccessRights(String employeeAccessRights) {
        this.employeeAccessRights = employeeAccessRights;
    }

}
