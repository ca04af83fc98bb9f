/*
 * Holds one history row as plain fields with getter and setter pairs. VideoRecentCallsAdapter
 * reads the codes and names to pick the other party, the status and duration for the result text,
 * startTime for display, and both availability flags to fade the call icon. The class is
 * Serializable so rows can travel inside VideoChatHistory as an intent extra.
 */
package com.raldato.eservice.UI.video_chat.model;

import java.io.Serializable;

/**
 * One past video call: caller and receiver, its status and times. Logged-in and clocked-in tell
 * whether the other party can be called back; NoofRecords (the history's total) is on every row.
 */
public class VideoChatHistoryDetails implements Serializable {

    /**
     * Fixed, so serialized rows keep matching this class as long as its fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private boolean clockedIn;
    private boolean loggedIn;
    /**
     * A text code: the adapter maps "2", "4", "5" and "6" to missed, rejected, busy and cancelled,
     * and shows the duration for any other value.
     */
    private String status;
    private String callerEmployeeName;
    private String receiverEmployeeName;
    private String callerEmployeeCode;
    private String receiverEmployeeCode;
    /**
     * Kept as text, as received, and not parsed into a number here.
     */
    private String noofRecords;
    private String company;
    /**
     * Both times are kept as text. The adapter reformats startTime from the service date format
     * and falls back to the raw text when that gives nothing.
     */
    private String startTime;
    private String endTime;
    /**
     * Shown unchanged for calls whose status is not one of the four result codes.
     */
    private String duration;

    public boolean isClockedIn() {
        return clockedIn;
    }

    public void setClockedIn(boolean clockedIn) {
        this.clockedIn = clockedIn;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCallerEmployeeName() {
        return callerEmployeeName;
    }

    public void setCallerEmployeeName(String callerEmployeeName) {
        this.callerEmployeeName = callerEmployeeName;
    }

    public String getReceiverEmployeeName() {
        return receiverEmployeeName;
    }

    public void setReceiverEmployeeName(String receiverEmployeeName) {
        this.receiverEmployeeName = receiverEmployeeName;
    }

    public String getCallerEmployeeCode() {
        return callerEmployeeCode;
    }

    public void setCallerEmployeeCode(String callerEmployeeCode) {
        this.callerEmployeeCode = callerEmployeeCode;
    }

    public String getReceiverEmployeeCode() {
        return receiverEmployeeCode;
    }

    public void setReceiverEmployeeCode(String receiverEmployeeCode) {
        this.receiverEmployeeCode = receiverEmployeeCode;
    }

    public String getNoofRecords() {
        return noofRecords;
    }

    public void setNoofRecords(String noofRecords) {
        this.noofRecords = noofRecords;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
