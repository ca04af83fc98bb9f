package com.ralnono.commonmobilelib

import android.content.Context

/**
 * Both implementations accept nullable context and data, and neither lets an exception reach the
 * caller.
 */
internal interface Logger {

    /*
    Save Log data into respective log file
     */

    fun saveLog(context: Context?, logData: String?, logModule: String?, utilityDataModel: UtilityDataModel)

}
