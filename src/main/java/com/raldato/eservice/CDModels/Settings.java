/*
 * Plain data holder for one settings record: a nullable Long id and six string values, each with a
 * getter and setter. It has three constructors, which set nothing, only the id, or every field.
 */
package com.raldato.eservice.CDModels;

public class Settings {

    /**
     * Boxed Long so the id can be null, meaning no key is set yet.
     */
    private Long id;
    private String serverURLString;
    /**
     * Values such as ADEnabled are stored as strings, not booleans. The class does no parsing or
     * checking, so any text, including null, is kept exactly as given.
     */
    private String ADEnabled;
    private String PayBreakTaskAvailable;
    private String PayBreakTaskCode;
    private String SegmentTextCultureCode;
    private String Environment;

    /**
     * Leaves every field null, so each value must be filled through the setters.
     */
    public Settings() {
    }

    public Settings(Long id) {
        this.id = id;
    }

    /**
     * Arguments are assigned in parameter order with no validation. Because all six values share
     * the String type, swapping two of them still compiles and silently stores them in the wrong
     * fields.
     */
    public Settings(Long id, String serverURLString, String ADEnabled, String PayBreakTaskAvailable, String PayBreakTaskCode, String SegmentTextCultureCode, String Environment) {
        this.id = id;
        this.serverURLString = serverURLString;
        this.ADEnabled = ADEnabled;
        this.PayBreakTaskAvailable = PayBreakTaskAvailable;
        this.PayBreakTaskCode = PayBreakTaskCode;
        this.SegmentTextCultureCode = SegmentTextCultureCode;
        this.Environment = Environment;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getServerURLString() {
        return serverURLString;
    }

    public void setServerURLString(String serverURLString) {
        this.serverURLString = serverURLString;
    }

    public String getADEnabled() {
        return ADEnabled;
    }

    public void setADEnabled(String ADEnabled) {
        this.ADEnabled = ADEnabled;
    }

    public String getPayBreakTaskAvailable() {
        return PayBreakTaskAvailable;
    }

    public void setPayBreakTaskAvailable(String PayBreakTaskAvailable) {
        this.PayBreakTaskAvailable = PayBreakTaskAvailable;
    }

    public String getPayBreakTaskCode() {
        return PayBreakTaskCode;
    }

    public void setPayBreakTaskCode(String PayBreakTaskCode) {
        this.PayBreakTaskCode = PayBreakTaskCode;
    }

    public String getSegmentTextCultureCode() {
        return SegmentTextCultureCode;
    }

    public void setSegmentTextCultureCode(String SegmentTextCultureCode) {
        this.SegmentTextCultureCode = SegmentTextCultureCode;
    }

    public String getEnvironment() {
        return Environment;
    }

    public void setEnvironment(String Environment) {
        this.Environment = Environment;
    }

}
