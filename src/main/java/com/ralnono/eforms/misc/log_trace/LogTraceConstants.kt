package com.ralnono.eforms.misc.log_trace

import android.content.Context
import com.ralnono.commonmobilelib.LogConstants
import com.ralnono.commonmobilelib.UtilityDataModel
import com.ralnono.eforms.model.base.CheckListTabsModel

/**
 * Trace texts and the log module of the forms library, over the common logger.
 */
object LogTraceConstants {

    /**
     * The log module of the forms (LOG_MODULE.EFRM): traces are written when the employee's trace
     * modules list it. A constant, so that Kotlin reads it as checklist and getChecklist() alike.
     */
    const val checklist = "EFRM"

    fun getChecklist(): String = checklist

    /** The trace entry of a message; stackTraceElements[2] is reported as the calling method. */
    fun traceDetails(
        stackTraceElements: Array<StackTraceElement>, traceMessage: String, traceLevel: String,
        severity: String
    ): String = LogConstants.traceDetails(stackTraceElements, traceMessage, traceLevel, severity)

    /** Who and what the log entries are written for, from the model; null if it cannot be read. */
    fun getUtilityData(context: Context, checkListTabsModel: CheckListTabsModel): UtilityDataModel? =
        try {
            UtilityDataModel(
                checkListTabsModel.traceModule ?: "",
                checkListTabsModel.employeeNameWithNo ?: "",
                checkListTabsModel.company ?: "",
                checkListTabsModel.serviceCenter ?: "",
                checkListTabsModel.baseURL ?: "",
                checkListTabsModel.appVersion ?: "",
                checkListTabsModel.appName ?: context.packageName,
                checkListTabsModel.logsDirectory ?: ""
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
}
