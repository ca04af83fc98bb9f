/*
 * Lazily created shared factory that maps a type code to a new Logger on each call.
 */
package com.raldato.eservice.logtrace;

public class LoggerFactory {
    private static LoggerFactory loggerFactory;
    public static LoggerFactory getInstance(){
        if(loggerFactory==null){
            loggerFactory =  new LoggerFactory();
        }
        return loggerFactory;
    }
    /**
     * Codes match ignoring case: "E" gives ExceptionLogger and "T" gives TraceLogger. Null or any
     * other code returns null, so callers must check the result.
     */
    public Logger getLoggerType(String loggerType){
        if(loggerType==null){
            return null;
        }
        if(loggerType.equalsIgnoreCase("E")){
            return new ExceptionLogger();
        } else if(loggerType.equalsIgnoreCase("T")){
            return new TraceLogger();
        }
        return null;
    }
}
