package com.raldato.eservice.logtrace;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.raldato.eservice.UI.Helper.SessionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A logged line reaches the day's log file; a trace of a module not enabled does not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EETLogTest {

    @Test
    public void loggedLineReachesTheDailyFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = LogConstants.getFileName(context);
        String today = new SimpleDateFormat("ddMMyyyy", Locale.ENGLISH).format(new Date());
        assertTrue(file.getName(), file.getName().endsWith("_" + today + "_appLog.txt"));
        file.delete();

        SessionHelper.Initialize();
        // No session: a trace of another module than EX is dropped, errors are always written.
        // Both go through the same serial background queue, in call order.
        EETLog.trace(context, "hidden trace line", "ML");
        EETLog.error(context, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "written error line",
                LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), "DM");

        String text = "";
        for (int i = 0; i < 100 && !text.contains("written error line"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            text = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        }
        assertTrue(text, text.contains("Trace : written error line"));
        assertTrue(text, text.contains("Diagnosis Details"));
        assertFalse(text.contains("hidden trace line"));
    }
}
