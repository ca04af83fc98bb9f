/*
 * Turns a log type name into a new logger. A single factory instance is created on first access
 * and shared through the companion object.
 */
package com.ralnono.commonmobilelib

internal class LoggerFactory {

    fun getLoggerType(type: String?): Logger? {
        when {
            type == null -> return null
            // Matching ignores case, so trace and TRACE both give a TraceLogger. Null or any other
            // name gives null.
            type.equals(LogConstants.LOG_TYPE.EXCEPTION.toString(), ignoreCase = true) -> return ExceptionLogger()
            type.equals(LogConstants.LOG_TYPE.TRACE.toString(), ignoreCase = true) -> return TraceLogger()
            else -> return null
        }
    }

    companion object {

        private var loggerFactory: LoggerFactory? = null

        val instance: LoggerFactory
            get() {

                if (loggerFactory == null) {
                    loggerFactory = LoggerFactory()
                }
                return loggerFactory?:throw NullPointerException()
            }
    }

}
