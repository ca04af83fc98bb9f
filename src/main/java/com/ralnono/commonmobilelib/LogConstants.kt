/*
 * Shared constants and helpers for the logging classes. The enums name log types, levels,
 * severities and modules, and the loggers compare LOG_TYPE and LOG_MODULE names as strings. The
 * formatting functions build text blocks that each start with a newline and a starred banner
 * holding the type and a ddMMyyyy_HHmmss timestamp. The file helpers choose one file per app per
 * day and append text to it. A logger calls getFileName, then getDeviceInfo only when that file
 * does not yet exist, then writeDataToFile. Each formatter catches its own exceptions and returns
 * whatever text it had built before the failure.
 */
package com.ralnono.commonmobilelib

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object LogConstants {

    //Log Severity
    enum class LOG_SEVERITY {
        CRITICAL, HIGH, MEDIUM, LOW, NORMAL
    }

    //Exception log level
    internal enum class LOG_LEVEL {
        DEBUG, ERROR, WARNING, INFO, TRACE, UNHANDLED_EXCEPTION
    }

    //Trace Logger Level
    internal enum class TRACE_LEVEL {
        UI_TRACE, API_TRACE, DB_TRACE
    }

    //Log type
    internal enum class LOG_TYPE {
        /**
         * LoggerFactory maps only EXCEPTION and TRACE to loggers; the other names resolve to no
         * logger.
         */
        DEBUG, EXCEPTION, WARNING, INFO, TRACE, UNHANDLED_EXCEPTION
    }

    //Log Module
    internal enum class LOG_MODULE {
        /**
         * EX is the one module TraceLogger writes when no trace module list is configured.
         */
        ML, LE, EX, DM, OC, EFRM
    }


    /*
    Device details like Phone Brand, Model, Android version etc.
     */
    fun getDeviceInfo(context: Context, utilityDataModel: UtilityDataModel): String {
        val temp = StringBuilder()
        try {
            temp.append("\n************************* eServiceTech Diagnosis Details *************************\n")
            // Each optional field is appended only when it is neither null nor empty. The version
            // line below is appended in every case.
            if (utilityDataModel.employeeNameWithNo != null && utilityDataModel.employeeNameWithNo != "")
                temp.append("• User : ${utilityDataModel.employeeNameWithNo}\n")
            if (utilityDataModel.company != null && utilityDataModel.company != "")
                temp.append("• Company : ${utilityDataModel.company}\n")
            if (utilityDataModel.serviceCenter != null && utilityDataModel.serviceCenter != "")
                temp.append("• Service Center : ${utilityDataModel.serviceCenter}\n")
            if (utilityDataModel.baseURL != null && utilityDataModel.baseURL != "")
                temp.append("• Service URL : ${utilityDataModel.baseURL}\n")
            temp.append("• ${utilityDataModel.appVersion}\n")
            // Stays N.A. if reading the Build fields fails, so the device line is still written.
            var phoneInfo = "N.A."
            try {
                phoneInfo = Build.BRAND + " " + Build.MODEL + " - " + "Android" + " " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")"
            } catch (e: Exception) {
                e.printStackTrace()
            }

            temp.append("• Device Info : $phoneInfo\n")
            // Reports the physical pixel size and the density-independent size side by side. For
            // example, a 1080 by 1920 screen at density 2.625 gives 1080 * 1920(pixels) 411 *
            // 731(logical).
            temp.append("• Device Resolution : ${screenResolution(context)}(pixels) ${screenResolutionDP(context)}(logical)")
            temp.append("\n")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return temp.toString()
    }

    /*
    Format exception details for the log file
     */
    fun logDetails(exception: Exception, log_type: String, log_severity: String): String {
        val dataBuilder = StringBuilder()
        try {
            val now = Date()
            val sdf = SimpleDateFormat("ddMMyyyy_HHmmss", Locale.ENGLISH)
            dataBuilder.append("\n************************* " + log_type.toUpperCase(Locale.ENGLISH) + " " + sdf.format(now) + " *************************\n")
            dataBuilder.append("Type : $log_type\n")
            dataBuilder.append("Severity : $log_severity\n")
            // Frame 0 is where the exception was thrown. An empty stack trace throws here, and
            // only the banner, type and severity built so far are returned.
            val fullClassName = exception.stackTrace[0].className
            dataBuilder.append("Full Class Name : $fullClassName\n")
            // Keeps the text after the last dot, so com.example.Foo gives Foo. With no dot,
            // lastIndexOf is -1 and the whole name is kept.
            val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
            dataBuilder.append("Class Name : $className\n")
            dataBuilder.append("Method Name : " + exception.stackTrace[0].methodName + "\n")
            dataBuilder.append("Line Number : " + exception.stackTrace[0].lineNumber + "\n")
            dataBuilder.append("Cause : ${exception.message}\n")
            val builder = StringBuilder()
            for (aStackTrace in exception.stackTrace) {
                builder.append(aStackTrace.toString() + "\n")
            }
            dataBuilder.append("Stack Trace : $builder\n")

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return dataBuilder.toString()
    }


    /*
   Format crash details for the log file
    */
    fun crashDetails(throwable: Throwable?, stacktrace: String?, log_type: String, log_severity: String): String {
        val dataBuilder = StringBuilder()
        try {
            val now = Date()
            val sdf = SimpleDateFormat("ddMMyyyy_HHmmss", Locale.ENGLISH)
            dataBuilder.append("\n************************* " + log_type.toUpperCase(Locale.ENGLISH) + " " + sdf.format(now) + " *************************\n")
            dataBuilder.append("Type : $log_type\n")
            dataBuilder.append("Severity : $log_severity\n")
            // A null throwable or a null message is written as NA.
            dataBuilder.append("Cause : ${throwable?.message?:"NA"}\n")
            // A null or empty stack trace string is also written as NA.
            dataBuilder.append("Stack Trace : ${if (stacktrace == null || stacktrace.equals("", true)) "NA" else stacktrace}\n")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return dataBuilder.toString()
    }

    /*
    Format trace details for the log file
     */
    fun traceDetails(stackTraceElements: Array<StackTraceElement>, traceMessage: String, log_type: String, log_severity: String): String {
        val dataBuilder = StringBuilder()
        try {
            val now = Date()
            val sdf = SimpleDateFormat("ddMMyyyy_HHmmss", Locale.ENGLISH)
            dataBuilder.append("\n************************* " + log_type.toUpperCase(Locale.ENGLISH) + " " + sdf.format(now) + " *************************\n")
            dataBuilder.append("Type : $log_type\n")
            dataBuilder.append("Severity : $log_severity\n")
            // Element 2 of the given array is reported as the source. An array with fewer than
            // three elements throws here, and only the header lines are returned.
            val fullClassNameTemp = stackTraceElements[2].className
            dataBuilder.append("Full Class Name : $fullClassNameTemp\n")
            val classNameTemp = fullClassNameTemp.substring(fullClassNameTemp.lastIndexOf(".") + 1)
            dataBuilder.append("Class Name : $classNameTemp\n")
            dataBuilder.append("Method Name : " + stackTraceElements[2].methodName.toString() + "\n")
            dataBuilder.append("Line Number : " + stackTraceElements[2].lineNumber + "\n")
            dataBuilder.append("Trace : $traceMessage\n")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return dataBuilder.toString()
    }

    fun getFileName(context: Context, AppName: String, LogsDirectory: String): File? {
        val file: File
        try {
            val now = Date()
            val sdf = SimpleDateFormat("ddMMyyyy", Locale.ENGLISH)
            // The name is AppName, an underscore, the day as ddMMyyyy and then _appLog.txt, so all
            // entries from one app on one day share a file.
            val fileNameText = AppName + "_" + sdf.format(now) + "_appLog.txt"
            val dir = File(LogsDirectory)
            // Missing parent directories are created before the file path is formed. The file
            // itself is not created here.
            if (!dir.exists()) {
                dir.mkdirs()
            }
            file = File(LogsDirectory, fileNameText)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return file
    }

    fun writeDataToFile(excMsg: String?, file: File?) {
        try {
            // The stream opens in append mode, so each call adds to the end of the file and
            // creates it if absent. No separator is added, so entries rely on their own leading
            // newlines.
            val osw = OutputStreamWriter(FileOutputStream(file?:throw NullPointerException(), true))
            val writer = BufferedWriter(osw)
            try {
                // A null message raises NullPointerException after the writer opens, and finally
                // still closes the writer. The catch takes only IOException, so this exception and
                // one from a null file pass up to the caller, and both loggers catch them.
                writer.write(excMsg?:throw NullPointerException())
            } finally {
                writer.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * @return The screen resolution as a String.
     */
    fun screenResolution(context: Context): String {
        var width = 0
        var height = 0
        try {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val metrics = DisplayMetrics()
            display.getMetrics(metrics)
            width = metrics.widthPixels
            height = metrics.heightPixels
        } catch (e: Exception) {
        }

        // Any failure, such as the service not being a WindowManager, leaves both values at 0 and
        // gives 0 * 0.
        return "$width * $height"
    }

    /**
     * @return The screen resolution in dp (density-independent pixel) units.
     */
    fun screenResolutionDP(context: Context): String {
        var width = 0
        var height = 0
        try {
            val metrics = DisplayMetrics()
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(metrics)

            // Pixels are divided by density and rounded; for example, 1920 / 2.625 = 731.4 gives
            // 731.
            height = Math.round(metrics.heightPixels / metrics.density)
            width = Math.round(metrics.widthPixels / metrics.density)

        } catch (e: Exception) {
        }

        return "$width * $height"
    }
}
