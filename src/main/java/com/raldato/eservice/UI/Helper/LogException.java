/*
 * Plain holder of the five text values of a reported exception, filled through setters and read
 * back through getters; no value is checked, so any may stay null.
 */
package com.raldato.eservice.UI.Helper;

/**
 * An unhandled exception as reported to the server's LogException operation (its exception data
 * contract: ExceptionType, Message, Source, StackTrace, TargetSite).
 */
public class LogException {
    private String Source;
    private String ExceptionType;
    private String Message;
    private String StackTrace;
    private String TargetSite;

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getExceptionType() {
        return ExceptionType;
    }

    public void setExceptionType(String exceptionType) {
        ExceptionType = exceptionType;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * Returns the stored text; the class does not extend Throwable, so this is a plain getter
     * rather than Throwable's array-returning method.
     */
    public String getStackTrace() {
        return StackTrace;
    }

    public void setStackTrace(String stackTrace) {
        StackTrace = stackTrace;
    }

    public String getTargetSite() {
        return TargetSite;
    }

    public void setTargetSite(String targetSite) {
        TargetSite = targetSite;
    }

    @Override
    public String toString() {
        // One "Name : value" pair per line; an unset value prints as "null" through string
        // concatenation.
        return "ExceptionType : " + ExceptionType
                + "\n Message : " + Message
                + "\n Source : " + Source
                + "\n StackTrace : " + StackTrace
                + "\n TargetSite : " + TargetSite;
    }
}
