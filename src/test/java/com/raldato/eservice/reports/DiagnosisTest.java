/*
 * Checks the collect-diagnosis screen end to end. The test writes a trace log where the app keeps
 * its logs, chooses an issue type, enters comments and presses send. It then unpacks the share
 * chooser that the screen starts: the mail's subject, body and last attachment must carry the
 * choice, the comments and a zip that holds the log.
 */
package com.raldato.eservice.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Activities.CollectDiagnosisActivity;
import com.raldato.eservice.UI.Constants.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Collect diagnosis from the drawer: an issue type and comments, then the mail with the zipped logs. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisTest {

    @Test
    public void diagnosisMailCarriesTheZippedLogs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The app keeps its log and diagnosis folders from its first start: the device storage is the one they lie on.
        File storage = new File(AppConstants.LogsDirectory).getParentFile().getParentFile();
        // External storage is pointed at that folder so paths built from it match the directories
        // the app already holds.
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ReportScreens.logIn(context);
        File log = new File(AppConstants.LogsDirectory, "eService_trace.txt");
        log.getParentFile().mkdirs();
        // One known log file is written so its name can be looked for inside the zip.
        Files.write(log.toPath(), "sync failed for 100501-1".getBytes(StandardCharsets.UTF_8));

        CollectDiagnosisActivity diagnosis = Robolectric.buildActivity(CollectDiagnosisActivity.class).setup().get();
        RecyclerView issues = diagnosis.findViewById(R.id.recyclerView);
        // The issue types fill the list later; once children exist, the second one is tapped,
        // whose label is the somethingwrong string checked in the body.
        Steps.await(() -> issues.getChildCount() > 0 ? true : null);
        issues.getChildAt(1).performClick();
        ((EditText) diagnosis.findViewById(R.id.edtEnterComments)).setText("Sync stops at order 100501");
        diagnosis.findViewById(R.id.btnSend).performClick();

        // Send starts a chooser that wraps the mail intent, which is read from EXTRA_INTENT.
        Intent chooser = Steps.await(() -> shadowOf(diagnosis).getNextStartedActivity());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        // The subject must begin with the fixed prefix shown; what follows it is not checked.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("1001 - eServiceTech Diagnosis - "));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.contains("Error Type : " + context.getString(R.string.somethingwrong)));
        assertTrue(body.contains("Comments : Sync stops at order 100501"));
        ArrayList<Uri> attached = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The zip is the last attachment; its content URI uses the app's provider authority, and
        // its last path segment names the file inside DiagnosisDirectory.
        Uri zip = attached.get(attached.size() - 1);
        assertEquals("com.raldato.eservice.provider", zip.getAuthority());
        File zipped = new File(AppConstants.DiagnosisDirectory, zip.getLastPathSegment());
        List<String> entries = new ArrayList<>();
        // Only entry names are collected; the zip must hold the trace file by its bare name.
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipped))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry())
                entries.add(e.getName());
        }
        assertTrue(entries.contains("eService_trace.txt"));
    }
}
