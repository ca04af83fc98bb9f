/*
 * Public entry point for logging. Each of the five methods looks up a logger from the
 * LoggerFactory singleton and passes it the context, message, module and settings model unchanged.
 * debug, warn, info and trace all go to the trace logger, and error goes to the exception logger.
 * The method chosen only decides which logger is used, because the level itself is not passed on.
 * Each call catches and prints any exception raised while finding or starting the logger, so
 * callers are not interrupted.
 */
package com.ralnono.commonmobilelib

import android.content.Context

object EETLog {

    /*
    Debug log function
     */
    fun debug(context: Context?, logData: String?, logModule: String?, utilityDataModel: UtilityDataModel) {
        try {
            val logger = getTraceLogger()
            logger.saveLog(context, logData, logModule, utilityDataModel)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*
    Warning log function
     */
    fun warn(context: Context?, logData: String?, logModule: String?, utilityDataModel: UtilityDataModel) {
        try {
            val logger = getTraceLogger()
            logger.saveLog(context, logData, logModule, utilityDataModel)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*
    Information log function
     */
    fun info(context: Context?, logData: String?, logModule: String?, utilityDataModel: UtilityDataModel) {
        try {
            val logger = getTraceLogger()
            logger.saveLog(context, logData, logModule, utilityDataModel)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*
    Information trace log function
     */
    fun trace(context: Context?, logData: String?, logModule: String?, utilityDataModel: UtilityDataModel) {
        try {
            val logger = getTraceLogger()
            logger.saveLog(context, logData, logModule, utilityDataModel)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*
   Error log function
     */
    fun error(context: Context?, logData: String?, logModule: String?, utilityDataModel: UtilityDataModel) {
        try {
            // Only error uses the exception logger, which writes every entry whatever its
            // logModule.
            val logger = getExceptionLogger()
            logger.saveLog(context, logData, logModule, utilityDataModel)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getTraceLogger(): Logger {
        // Each lookup returns a fresh logger. A null result becomes a NullPointerException, which
        // the calling public method catches and prints.
        return LoggerFactory.instance.getLoggerType(LogConstants.LOG_TYPE.TRACE.toString())?:throw NullPointerException()
    }

    private fun getExceptionLogger(): Logger {
        return LoggerFactory.instance.getLoggerType(LogConstants.LOG_TYPE.EXCEPTION.toString())?:throw NullPointerException()
    }

}
