/*
 * Writes error entries to the daily log file without filtering on module. saveLog hands the
 * arguments to a background task. Its write picks the day's file through LogConstants, puts the
 * device details in front of the message when the file is new, and appends the text.
 */
package com.ralnono.commonmobilelib

import android.content.Context
import android.os.AsyncTask

internal class ExceptionLogger : Logger {

    /*
   Save log details into application log file and
   write log details into file
     */

    override fun saveLog(context: Context?, logData: String?, logModule: String?, utilityDataModel: UtilityDataModel) {
        try {
            // The write runs on an AsyncTask, so saveLog returns before the file is touched, and
            // failures inside write are only printed.
            object : AsyncTask<Void, Void, Void>() {
                override fun doInBackground(vararg voids: Void?): Void? {
                    write(context, logData, logModule, utilityDataModel)
                    return null
                }
            }.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun write(context: Context?, exMsg: String?, logModule: String?, utilityDataModel: UtilityDataModel) {
        var exceptionMessage = exMsg
        try {
            val fileName = LogConstants.getFileName(context?:throw NullPointerException(), utilityDataModel.appName, utilityDataModel.logsDirectory)?:return
            // The device header is added only for the first entry of each day's file, because this
            // check runs before the file is created.
            if (!fileName.exists())
                try {
                    exceptionMessage = LogConstants.getDeviceInfo(context, utilityDataModel) + "\n" + exceptionMessage
                    fileName.createNewFile()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            try {
                LogConstants.writeDataToFile(exceptionMessage, fileName)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
