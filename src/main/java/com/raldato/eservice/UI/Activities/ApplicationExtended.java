/*
 * Sets up process-wide state at start-up and reports crashes and low-memory events to a server.
 * onCreate stores the context for getContext, updates the security provider, installs a default
 * uncaught-exception handler, loads checklist fonts and builds the shared Room database. Each of
 * these steps sits in its own try, so one failure does not stop the rest. Crash and low-memory
 * reports both go through extractLogToFile, which gathers this process's logcat lines, logs them
 * with EETLog, passes them to sendLogException, and then clears logcat.
 */
package com.raldato.eservice.UI.Activities;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import androidx.multidex.MultiDex;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.raldato.eservice.BusinessObjects.CommonComponentBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.LogException;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;
import com.ralnono.eforms.database.db_access.ChecklistDatabase;
import com.ralnono.eforms.misc.helper.ChecklistFontsHelper;
import com.google.android.gms.security.ProviderInstaller;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ApplicationExtended extends Application {

    /**
     * Set in onCreate and never cleared, so getContext returns null if it is called before the
     * application's onCreate has run.
     */
    private static Context mContext;
    /**
     * Shared Room database for the checklist module, built once in onCreate; it stays null if the
     * build throws.
     */
    public static ChecklistDatabase checklistDatabase;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run in this earliest hook, before any class held in a secondary
        // dex file is loaded; super must come first so the base context exists.
        MultiDex.install(this);
    }

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {

        super.onCreate();
        // Stored first so getContext returns this instance to all code that runs after this point,
        // the crash handler below included.
        mContext = this;

        try {
            // Updates the platform security provider through Google Play services; if Play
            // services is missing or outdated this throws, and start-up carries on after logging
            // it.
            ProviderInstaller.installIfNeeded(this);
        } catch (Exception ex) {
            ex.printStackTrace();
            EETLog.error(this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }

        // The previous default handler is neither kept nor called, so every uncaught exception on
        // any thread ends in handleUncaughtException, and then the process is killed as the
        // platform's handler would, so the app starts again rather than living on frozen.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                handleUncaughtException(t, e);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        try {
            ChecklistFontsHelper.Companion.getInstance().loadFonts(this);
        } catch (Exception e) {
            e.printStackTrace();

        }

        try {
            // The file name comes from the databasename string resource, so changing that resource
            // makes the app open a different, empty database file; AUTOMATIC lets Room choose
            // write-ahead logging where the device allows it.
            checklistDatabase = Room.databaseBuilder(this,
                    ChecklistDatabase.class, getResources().getString(R.string.databasename))
                    .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs on the thread that crashed, just before the process is killed. The upload-stop call
     * comes first, and if it throws, extractLogToFile is skipped and only the upload-stop failure
     * is logged.
     */
    public void handleUncaughtException(Thread thread, Throwable e) {

        e.printStackTrace();

        try {

            AppConstants.stopDocumnetUploadingProcess(this, true);

            extractLogToFile(e);
        } catch (Exception exception) {
            exception.printStackTrace();
            EETLog.error(this, LogConstants.logDetails(exception, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);

        }

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        try {
            // A null throwable is how sendLogException tells this low-memory report apart from a
            // crash and fills its fields with fixed onLowMemory text.
            extractLogToFile(null);

        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }

    }

    public void extractLogToFile(Throwable excMsg) {

        int pid = android.os.Process.myPid();
        try {
            // The -d flag dumps the current buffer and exits, so readLine below reaches end of
            // stream; threadtime puts the pid on each line.
            String command = String.format("logcat -d -v threadtime *:*");
            Process process = Runtime.getRuntime().exec(command);

            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = null;

            StringBuilder log = new StringBuilder();
            // Keep only the logcat lines that belong to this process
            while ((line = bufferedReader.readLine()) != null) {
                // This is a plain substring test: with pid 4321, any line containing "4321"
                // anywhere in its text is kept.
                if ((line != null) && (line.contains(String.valueOf(pid)))) {

                    log.append(line);
                    log.append("\n");
                }
            }

            try {
                // The report is logged locally first, and in its own try, so a failure here still
                // lets the server report below be attempted.
                EETLog.error(this, LogConstants.crashDetails(excMsg, log.toString(), LogConstants.LOG_LEVEL.UNHANDLED_EXCEPTION.toString(), LogConstants.LOG_SEVERITY.CRITICAL.toString()), AppConstants.EX);
            } catch (
                    Exception exception) {
                exception.printStackTrace();
                EETLog.error(this, LogConstants.logDetails(exception, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }
            try {
                sendLogException(log.toString(), excMsg);
            } catch (
                    Exception exception) {
                exception.printStackTrace();
                EETLog.error(this, LogConstants.logDetails(exception, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }

        } catch (IOException e) {
            e.printStackTrace();
            EETLog.error(this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        } catch (
                Exception exception) {
            exception.printStackTrace();
            EETLog.error(this, LogConstants.logDetails(exception, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
        try {
            // Clears logcat after reading, so a later report holds only lines written since this
            // one; it runs even if reading above failed.
            Runtime.getRuntime().exec("logcat -c");
        } catch (IOException e) {
            e.printStackTrace();
            EETLog.error(this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        } catch (
                Exception exception) {
            exception.printStackTrace();
            EETLog.error(this, LogConstants.logDetails(exception, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }

    }

    /**
     * Builds the report on the calling thread and sends it on an AsyncTask, returning before the
     * send finishes. A failure while building is logged, not thrown.
     */
    public void sendLogException(final String str, final Throwable excMsg) {
        try {

            final LogException customError = new LogException();
            customError.setSource(AppConstants.APP_NAME);
            customError.setExceptionType((excMsg != null) ? excMsg.toString() : "onLowMemory");
            customError.setMessage((excMsg != null) ? excMsg.getMessage() : "onLowMemory");

            String className = "ClassName : ";
            String methodName = "Method Name : ";
            String fileName = "File Name : ";
            String lineNumber = "Line Number : ";
            if (excMsg != null) {
                // Only the top stack frame, where the throwable was raised, is used. A throwable
                // with an empty stack trace throws here and lands in the final catch, so nothing
                // is sent.
                className = className + excMsg.getStackTrace()[0].getClassName() + "\n";
                methodName = methodName + excMsg.getStackTrace()[0].getMethodName() + "\n";
                fileName = fileName + excMsg.getStackTrace()[0].getFileName() + "\n";
                lineNumber = lineNumber + excMsg.getStackTrace()[0].getLineNumber() + "\n";
            } else {
                className = className + "com.raldato.eservice.UI.Activities.ApplicationExtended\n";
                methodName = methodName + "onLowMemory\n";
                fileName = fileName + "ApplicationExtended.java\n";
                lineNumber = lineNumber + "56: \n";
            }
            customError.setSource(className + methodName + fileName + lineNumber);

            if (str != null) {
                customError.setStackTrace(str);
            } else {
                customError.setStackTrace("NA");
            }


            // The base URL from CDHelper is preferred, and AppConstants.Base_URL is used when it
            // is null.
            if (CDHelper.whatsTheBaseURLString() != null) {
                customError.setTargetSite(CDHelper.whatsTheBaseURLString());
            } else {
                customError.setTargetSite(AppConstants.Base_URL);
            }

            // Company, service center and employee number each fall back to "NA" when the
            // credentials or employee data are missing or the value is empty, so the call below
            // never gets null for them.
            final String company = (SessionHelper.getCredentials() == null
                    || SessionHelper.getCredentials().getCompany() == null || SessionHelper
                    .getCredentials().getCompany().equalsIgnoreCase("")) ? "NA"
                    : SessionHelper.getCredentials().getCompany();
            final String service_center = (SessionHelper.getCredentials() == null
                    || SessionHelper.getCredentials().getServiceCenterKey() == null || SessionHelper
                    .getCredentials().getServiceCenterKey().equalsIgnoreCase("")) ? "NA"
                    : SessionHelper.getCredentials().getServiceCenterKey();

            // The employee number is trimmed for both the empty test and the value sent, so " 1234
            // " is sent as "1234" and a blank entry as "NA".
            final String empNo = (SessionHelper.LoggedInEmployee != null
                    && SessionHelper.LoggedInEmployee.EmployeeData != null
                    && SessionHelper.LoggedInEmployee.EmployeeData.size() > 0 && SessionHelper.LoggedInEmployee.EmployeeData
                    .containsKey("EmployeeNo") && !SessionHelper.LoggedInEmployee.EmployeeData
                    .get("EmployeeNo").toString().trim().equalsIgnoreCase("")) ? SessionHelper.LoggedInEmployee.EmployeeData
                    .get("EmployeeNo").toString().trim() : "NA";

            EETLog.trace(ApplicationExtended.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "LogException API call started"

                    , LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);

            String paramDetails = "LogException API Parameters : \n customError : " + customError +
                    "\n company :" + company +
                    "\n service_center :" + service_center +
                    "\n empNo :" + empNo;

            EETLog.info(ApplicationExtended.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), paramDetails

                    , LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);

            new AsyncTask<Void, Void, Void>() {

                @Override
                protected void onPreExecute() {
                }

                @Override
                protected Void doInBackground(Void... voids) {

                    // Runs off the main thread after sendLogException has returned, so an
                    // exception thrown here is outside the surrounding try.
                    new CommonComponentBO().LogException(customError, company,
                            service_center, empNo);
                    return null;
                }

                @Override
                protected void onPostExecute(Void v) {
                }
            }.execute();

        } catch (
                Exception ex) {
            ex.printStackTrace();
            EETLog.error(this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }

    }

}
