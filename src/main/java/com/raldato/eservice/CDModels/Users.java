/*
 * Holds a single nullable Long id for one USERS row; the table has no other column.
 */
package com.raldato.eservice.CDModels;

/**
 * Entity mapped to table "USERS".
 */
public class Users {

    private Long id;

    public Users() {
    }

    public Users(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
