/*
 * Writes log text to a device file on a background AsyncTask, with no module filtering. saveLog
 * queues the work, and write finds the file through LogConstants and skips the entry if no file is
 * given.
 */
package com.raldato.eservice.logtrace;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

public class ExceptionLogger implements Logger {

    @Override
    public void saveLog(final Context context, final String logData, final String logModule) {
        // The file I/O runs off the calling thread, and AsyncTask requires execute() to be called
        // from the main thread.
        AsyncTask<Void, Void, Void> writeExceptionLogTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                write(context, logData, logModule);
                return null;
            }
        };
        writeExceptionLogTask.execute();
    }

    private void write(Context context, String logData, String logModule) {
        File logFile = LogConstants.getFileName(context);
        if (logFile == null) {
            return;
        }
        String data = logData;
        // Device info heads the text only when the file does not exist yet; if createNewFile
        // throws, the header stays in data and the write below is still tried.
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
