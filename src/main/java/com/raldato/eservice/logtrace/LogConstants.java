/*
 * Builds the text of log entries and writes them to a daily file. getDeviceInfo builds a file
 * header from the session, the local store, the package and the display. logDetails, crashDetails
 * and traceDetails each open with the same heading of type, severity and timestamp, then add their
 * own body. getFileName names today's file and creates its folder, and writeDataToFile appends a
 * finished entry. Each builder catches every Throwable and returns what it had built so far, so a
 * failure gives a partial entry rather than an exception.
 */
package com.raldato.eservice.logtrace;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Levels, formats and the daily file of the app's log. Entries are appended to one file per day,
 * {@code <APP_NAME>_ddMMyyyy_appLog.txt} in {@link AppConstants#LogsDirectory}; a new file starts
 * with the device and session details of {@link #getDeviceInfo(Context)}.
 */
public final class LogConstants {

    /**
     * Only the static members and nested enums are used, so no instance is ever made.
     */
    private LogConstants() {
    }

    public enum LOG_SEVERITY {
        CRITICAL, HIGH, MEDIUM, LOW, NORMAL
    }

    public enum LOG_LEVEL {
        DEBUG, ERROR, WARNING, INFO, TRACE, UNHANDLED_EXCEPTION
    }

    public enum TRACE_LEVEL {
        UI_TRACE, API_TRACE, DB_TRACE
    }

    public enum LOG_TYPE {
        DEBUG, EXCEPTION, WARNING, INFO, TRACE, UNHANDLED_EXCEPTION
    }

    public enum LOG_MODULE {
        ML, LE, EX, DM, OC, EFRM
    }

    /**
     * Header of a day's log file: user, company, service center and service URL of the session
     * (each only when known), app version, device model and Android version, screen size.
     * Whatever cannot be read is left out; this never throws.
     */
    public static String getDeviceInfo(Context context) {
        StringBuilder info = new StringBuilder();
        try {
            info.append("\n************************* ").append(appName()).append(" Diagnosis Details *************************\n");
            Map<Object, Object> employee = null;
            // Reading the session has its own try, so a failure here only drops the user, company
            // and service center lines while the rest of the header still builds.
            try {
                if (SessionHelper.LoggedInEmployee != null) {
                    employee = SessionHelper.LoggedInEmployee.EmployeeData;
                }
            } catch (Throwable ignored) {
                // No session yet.
            }
            // Each of these three lines is skipped when there is no session or the key is missing
            // or blank.
            appendIfPresent(info, "User", employee == null ? null : employee.get("EmployeeNameWithNo"));
            appendIfPresent(info, "Company", employee == null ? null : employee.get("Company"));
            appendIfPresent(info, "Service Center", employee == null ? null : employee.get("ServiceCenter"));
            // If reading the base URL throws, the Service URL line is left out.
            String baseUrl = null;
            try {
                baseUrl = CDHelper.whatsTheBaseURLString();
            } catch (Throwable ignored) {
                // The local store may not be open yet.
            }
            appendIfPresent(info, "Service URL", baseUrl);
            info.append("• Version ").append(appVersion(context)).append("\n");
            // Stays "N.A." only if reading the Build fields throws; otherwise it reads brand,
            // model, then for example "- Android 13 (33)" with the release and SDK level.
            String phoneInfo = "N.A.";
            try {
                phoneInfo = Build.BRAND + " " + Build.MODEL + " - Android " + Build.VERSION.RELEASE
                        + " (" + Build.VERSION.SDK_INT + ")";
            } catch (Throwable ignored) {
                // Keep N.A.
            }
            info.append("• Device Info : ").append(phoneInfo).append("\n");
            info.append("• Device Resolution : ").append(screenResolution(context)).append("(pixels) ")
                    .append(screenResolutionDP(context)).append("(logical)\n");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return info.toString();
    }

    /** An exception entry: type, severity, the throwing frame, the message and the stack trace. */
    public static String logDetails(Throwable exception, String logType, String logSeverity) {
        StringBuilder data = new StringBuilder();
        try {
            appendHeading(data, logType, logSeverity);
            StackTraceElement[] stack = exception.getStackTrace();
            // A throwable can carry an empty stack, so the frame block is written only when there
            // is an innermost frame, the one where the throwable was created.
            if (stack.length > 0) {
                appendFrame(data, stack[0]);
            }
            // A null message is appended as the text "null". A null exception throws at
            // getStackTrace above, and the catch then returns only the heading.
            data.append("Cause : ").append(exception.getMessage()).append("\n");
            StringBuilder trace = new StringBuilder();
            // Each frame's toString gives the class, method, file and line, one frame per line.
            for (StackTraceElement element : stack) {
                trace.append(element).append("\n");
            }
            data.append("Stack Trace : ").append(trace).append("\n");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    /** A crash entry: the throwable's message ("NA" without one) and the collected log ("NA" if empty). */
    public static String crashDetails(Throwable exception, String stackTrace, String logType, String logSeverity) {
        StringBuilder data = new StringBuilder();
        try {
            appendHeading(data, logType, logSeverity);
            // Unlike logDetails, a null throwable is accepted here and gives "NA".
            String cause = exception == null || exception.getMessage() == null ? "NA" : exception.getMessage();
            data.append("Cause : ").append(cause).append("\n");
            data.append("Stack Trace : ").append(stackTrace == null || stackTrace.length() == 0 ? "NA" : stackTrace).append("\n");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    /**
     * A trace entry for {@code Thread.currentThread().getStackTrace()} taken by the caller: on
     * Android element 2 is the calling method (0 and 1 are the VM's and Thread.getStackTrace's own
     * frames), then the message.
     */
    public static String traceDetails(StackTraceElement[] stackTraceElements, String traceMessage, String logType, String logSeverity) {
        StringBuilder data = new StringBuilder();
        try {
            appendHeading(data, logType, logSeverity);
            if (stackTraceElements != null && stackTraceElements.length > 0) {
                // Math.min keeps the index in range on short arrays: with 2 elements index 1 is
                // used, and with 1 element index 0.
                appendFrame(data, stackTraceElements[Math.min(2, stackTraceElements.length - 1)]);
            }
            data.append("Trace : ").append(traceMessage).append("\n");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    /**
     * Today's log file (created lazily by the loggers; its folder is created here). Null only if
     * no folder can be named.
     */
    public static File getFileName(Context context) {
        try {
            // Characters that file names forbid (backslash, slash, colon, star, question mark,
            // quote, angle brackets, bar) are stripped from the app name, so "My:App" gives
            // "MyApp_" followed by ddMMyyyy and "_appLog.txt".
            String name = appName().replaceAll("[\\\\/:*?\"<>|]", "") + "_"
                    + new SimpleDateFormat("ddMMyyyy", Locale.ENGLISH).format(new Date()) + "_appLog.txt";
            File dir = logsDirectory(context);
            if (dir == null) {
                return null;
            }
            // If the folder cannot be made, the later append fails inside writeDataToFile, which
            // catches the IOException.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return new File(dir, name);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Appends the text (UTF-8) to the file. */
    public static void writeDataToFile(String text, File file) {
        if (text == null || file == null) {
            return;
        }
        BufferedWriter writer = null;
        try {
            // Append mode adds to the day's file instead of replacing it, and the file is created
            // on the first write when its folder exists.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8));
            writer.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally flushes the buffered text and releases the stream even when the
            // write throws.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // ------------------------------------------------------------------------------------------

    private static void appendHeading(StringBuilder data, String logType, String logSeverity) {
        // The time uses the device's default zone, and Locale.ENGLISH keeps the digits ASCII
        // whatever the device locale.
        String stamp = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.ENGLISH).format(new Date());
        // String.valueOf turns a null logType into "null" instead of throwing at toUpperCase.
        data.append("\n************************* ").append(String.valueOf(logType).toUpperCase(Locale.ENGLISH))
                .append(" ").append(stamp).append(" *************************\n");
        data.append("Type : ").append(logType).append("\n");
        data.append("Severity : ").append(logSeverity).append("\n");
    }

    private static void appendFrame(StringBuilder data, StackTraceElement frame) {
        String fullClassName = frame.getClassName();
        data.append("Full Class Name : ").append(fullClassName).append("\n");
        // For a class with no package, lastIndexOf returns -1, so +1 gives 0 and the full name is
        // kept; "a.b.C$D" gives "C$D".
        data.append("Class Name : ").append(fullClassName.substring(fullClassName.lastIndexOf('.') + 1)).append("\n");
        data.append("Method Name : ").append(frame.getMethodName()).append("\n");
        data.append("Line Number : ").append(frame.getLineNumber()).append("\n");
    }

    private static void appendIfPresent(StringBuilder info, String label, Object value) {
        // Values are trimmed before both the blank test and the append, so "  " is skipped and " X
        // " is written as "X".
        if (value != null && value.toString().trim().length() > 0) {
            info.append("• ").append(label).append(" : ").append(value.toString().trim()).append("\n");
        }
    }

    private static String appName() {
        String name = null;
        try {
            name = AppConstants.APP_NAME;
        } catch (Throwable ignored) {
            // Fall back below.
        }
        return name == null || name.trim().length() == 0 ? "app" : name.trim();
    }

    private static File logsDirectory(Context context) {
        String dir = null;
        try {
            dir = AppConstants.LogsDirectory;
        } catch (Throwable ignored) {
            // Fall back below.
        }
        // A blank configured path counts as unknown.
        if (dir != null && dir.trim().length() > 0) {
            return new File(dir.trim());
        }
        // Before the folder is known, the app's private files area holds the log.
        return context == null ? null : new File(context.getFilesDir(), "Logs");
    }

    private static String appVersion(Context context) {
        try {
            // Any failure, including a null context or a missing package, gives "N.A."; a null
            // versionName is appended as "null".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable e) {
            return "N.A.";
        }
    }

    private static String screenResolution(Context context) {
        DisplayMetrics metrics = metrics(context);
        return metrics == null ? "0 * 0" : metrics.widthPixels + " * " + metrics.heightPixels;
    }

    private static String screenResolutionDP(Context context) {
        DisplayMetrics metrics = metrics(context);
        // A density of 0 would divide to infinity or NaN, so that case, like missing metrics,
        // gives "0 * 0".
        if (metrics == null || metrics.density == 0) {
            return "0 * 0";
        }
        // For example, 1080 * 2340 pixels at density 2.75 gives 393 * 851 (392.7 and 850.9
        // rounded).
        return Math.round(metrics.widthPixels / metrics.density) + " * " + Math.round(metrics.heightPixels / metrics.density);
    }

    private static DisplayMetrics metrics(Context context) {
        try {
            // Any failure, such as a null context or a context without a window service, returns
            // null, and the callers then show "0 * 0".
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            return metrics;
        } catch (Throwable e) {
            return null;
        }
    }
}
