package com.raldato.eservice.logtrace;

import android.content.Context;

/**
 * The app's log entry points. trace and info go through the trace logger, which writes only the
 * modules enabled in the employee's TraceModule setting (always EX); error goes through the
 * exception logger, which writes every entry. Both write on a background task into today's log
 * file (see {@link LogConstants#getFileName(Context)}). A logging failure never reaches the caller.
 */
public final class EETLog {

    private static final String TRACE = "T";
    private static final String EXCEPTION = "E";

    private EETLog() {
    }

    public static void trace(Context context, String logData, String logModule) {
        save(TRACE, context, logData, logModule);
    }

    public static void info(Context context, String logData, String logModule) {
        save(TRACE, context, logData, logModule);
    }

    public static void error(Context context, String logData, String logModule) {
        save(EXCEPTION, context, logData, logModule);
    }

    private static void save(String loggerType, Context context, String logData, String logModule) {
        try {
            Logger logger = LoggerFactory.getInstance().getLoggerType(loggerType);
            if (logger != null && context != null && logData != null) {
                logger.saveLog(context, logData, logModule == null ? "" : logModule);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
