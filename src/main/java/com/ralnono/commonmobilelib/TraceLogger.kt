/*
 * Writes trace entries to the same daily file as the exception logger, but only for selected
 * modules. saveLog starts a background task, and write checks the configured trace module list to
 * decide whether logModule qualifies. A qualifying entry gets the device header when the day's
 * file is new and is then appended through LogConstants.
 */
package com.ralnono.commonmobilelib

import android.content.Context
import android.os.AsyncTask

internal class TraceLogger : Logger {

    /*
    Save log details into application log file and
    write log details into file
     */

    override fun saveLog(context: Context?, logData: String?, logModule: String?, utilityDataModel: UtilityDataModel) {
        try {
            // Runs write on an AsyncTask, so the caller returns before anything is written.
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

    // With a "|"-separated trace module list only listed modules are written; without one only EX is written.
    private fun write(context: Context?, traceMessage: String?, logModule: String?, utilityDataModel: UtilityDataModel) {
        var traceMessage = traceMessage
        if (utilityDataModel.traceModule != null && utilityDataModel.traceModule != "") {
            // Only the whole string is trimmed, not each entry. ML|EX gives ML and EX, but ML | EX
            // gives ML with a trailing space and EX with a leading one, and neither matches a
            // trimmed module.
            val traceModules = utilityDataModel.traceModule!!.trim().split("|")

            // logModule is trimmed and then compared exactly, so case matters here, unlike the EX
            // check below.
            if (traceModules.contains(logModule?.trim { it <= ' ' } ?: throw NullPointerException())) {
                val fileName = LogConstants.getFileName(context?:throw NullPointerException(), utilityDataModel.appName, utilityDataModel.logsDirectory)
                // If getFileName returns null, the entry is skipped without any output.
                if (fileName != null) {
                    if (!fileName.exists())
                        try {
                            traceMessage = LogConstants.getDeviceInfo(context, utilityDataModel) + "\n" + traceMessage
                            fileName.createNewFile()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    try {
                        LogConstants.writeDataToFile(traceMessage, fileName)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        } else {
            // The comparison ignores case. A null logModule compares false, so nothing is written.
            if (logModule.equals(LogConstants.LOG_MODULE.EX.toString(), true)) {
                val fileName = LogConstants.getFileName(context?:throw NullPointerException(), utilityDataModel.appName, utilityDataModel.logsDirectory)
                if (fileName != null) {
                    if (!fileName.exists())
                        try {
                            traceMessage = LogConstants.getDeviceInfo(context, utilityDataModel) + "\n" + traceMessage
                            fileName.createNewFile()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    try {
                        LogConstants.writeDataToFile(traceMessage, fileName)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

            }
        }
    }

}
