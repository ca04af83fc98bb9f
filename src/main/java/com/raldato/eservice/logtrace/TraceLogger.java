/*
 * Writes log text to a device file on a background AsyncTask, but only when its module is enabled
 * for tracing. The enabled modules come from the logged-in employee's TraceModule value in
 * SessionHelper, read when the task runs. Without that value, only the AppConstants.EX module is
 * written. File lookup, the device-info header for a new file and the write itself go through
 * LogConstants, in the same steps as the exception logger.
 */
package com.raldato.eservice.logtrace;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.SessionHelper;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class TraceLogger implements Logger {
    @Override
    public void saveLog(final Context context, final String logData, final String logModule) {
        // The session is read inside the task, so the trace settings used are those current when
        // the task runs, not when saveLog was called.
        AsyncTask<Void, Void, Void> writeTraceLogTask = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                write(context, logData, logModule);
                return null;
            }
        };
        writeTraceLogTask.execute();

    }

    private void write(Context context, String logData, String logModule) {
        String traceData;
        List<String> traceList;
        // Each check guards the next one. A missing employee, an empty map, an absent key or an
        // empty TraceModule value all fall through to the else branch.
        if (SessionHelper.LoggedInEmployee != null && SessionHelper.LoggedInEmployee.EmployeeData != null
        && SessionHelper.LoggedInEmployee.EmployeeData.size() > 0 && SessionHelper.LoggedInEmployee.EmployeeData.containsKey("TraceModule")
        && !TextUtils.isEmpty(SessionHelper.LoggedInEmployee.EmployeeData.get("TraceModule").toString())) {
            traceData = SessionHelper.LoggedInEmployee.EmployeeData.get("TraceModule").toString();
            //ADDING EXCEPTION MODULE IN EVERY CASE
            traceData += "|" + AppConstants.EX;
            // TraceModule is a pipe-separated module list with EX always added. For example,
            // "PAY|LEAVE" becomes "PAY|LEAVE|" plus EX and splits into three entries; the pipe is
            // escaped because split takes a regex.
            traceList = Arrays.asList(traceData.trim().split("\\|"));
            //CHECKING WHETHER THE MODULE IS ENABLED FOR TRACING
            if (traceList.contains(logModule.trim())) {
                //WRITING IN FILE
                File logFile = LogConstants.getFileName(context);
                if (logFile == null) {
                    return;
                }
                String data = logData;
                if (!logFile.exists()) {
                    try {
                        data = LogConstants.getDeviceInfo(context) + "\n" + data;
                        logFile.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    LogConstants.writeDataToFile(data, logFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        else{
            // Without a trace configuration, only the EX module is logged, and here it is matched
            // ignoring case, unlike the exact list match above. logModule must not be null in
            // either branch.
            if(logModule.equalsIgnoreCase(AppConstants.EX)){
                //WRITING IN FILE
                File logFile = LogConstants.getFileName(context);
                if (logFile == null) {
                    return;
                }
                String data = logData;
                if (!logFile.exists()) {
                    try {
                        data = LogConstants.getDeviceInfo(context) + "\n" + data;
                        logFile.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    LogConstants.writeDataToFile(data, logFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
