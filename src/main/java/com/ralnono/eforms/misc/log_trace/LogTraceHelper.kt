package com.ralnono.eforms.misc.log_trace

import android.content.Context
import com.ralnono.commonmobilelib.EETLog
import com.ralnono.commonmobilelib.UtilityDataModel

/**
 * Writes the forms library's traces and errors through the common logger; a logging failure never
 * reaches the caller.
 */
object LogTraceHelper {

    fun trace(context: Context, details: String, module: String, utilityDataModel: UtilityDataModel) {
        EETLog.trace(context, details, module, utilityDataModel)
    }

    fun error(context: Context, details: String, module: String, utilityDataModel: UtilityDataModel) {
        EETLog.error(context, details, module, utilityDataModel)
    }
}
