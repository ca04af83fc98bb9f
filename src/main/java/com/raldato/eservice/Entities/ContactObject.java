package com.raldato.eservice.Entities;

/** A phone contact offered for sharing documents (name, number, e-mail, photo URI). */
public class ContactObject {
    private String name;
    private String number;
    private String image;
    private String emailId;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public boolean isSelected() {
        return selected;
    }

    /** Set by the contacts list when the row is ticked. */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
