package com.raldato.eservice.UI.Helper;

import java.io.Serializable;

/**
 * One customer contact of an order, as listed on the customer contact screen. Serializable,
 * because the list travels in an Intent extra inside CustomerContactHolder.
 */
public class CustomerContactDetails implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cellnumber = "";
    private String contactCode = "";
    private String telephone = "";
    private String fullName = "";
    private String emailID = "";
    /** The number or address the contact is reached on (see AppConstants.getContactNumber). */
    private String primaryContact = "";
    /** The colour of the initials badge; 0 until the list picks one. */
    private int colorCode;

    public String getCellnumber() {
        return cellnumber;
    }

    public void setCellnumber(String cellnumber) {
        this.cellnumber = cellnumber;
    }

    public void setContactCode(String contactCode) {
        this.contactCode = contactCode;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmailID() {
        return emailID;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public String getPrimaryContact() {
        return primaryContact;
    }

    public void setPrimaryContact(String primaryContact) {
        this.primaryContact = primaryContact;
    }

    public int getColorCode() {
        return colorCode;
    }

    public void setColorCode(int colorCode) {
        this.colorCode = colorCode;
    }
}
