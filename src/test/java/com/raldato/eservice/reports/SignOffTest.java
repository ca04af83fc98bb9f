/*
 * Drives the sign-off screens end to end under Robolectric against a stub server. Each test opens
 * SignOffReportList for an order segment, starts a new or stored report in SignOffReport, then
 * checks three things: the files under external storage's eService/Files/<order>/<segment>/SignOff
 * folder, the rows in the stub server's store and the views on screen. The helpers are meant to be
 * used in one order: newSignOff presses New sign-off, confirms and picks the segment, and returns
 * the captured intent-for-result, which the test builds into a SignOffReport. After that, sign
 * fills the topmost signature popup twice, technician first and customer second. The settings
 * field is set only by offlineList, so a test can press its offline switch again only after
 * offlineList has run.
 */
package com.raldato.eservice.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Activities.Settings;
import com.raldato.eservice.UI.Activities.SignOffReport;
import com.raldato.eservice.UI.Activities.SignOffReportList;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.CDModels.SignatureData;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

/** Sign-off reports of an order segment: the preview, the signatures, the signed report and its listing. */
@RunWith(RobolectricTestRunner.class)
public class SignOffTest {
    private Context context;
    /**
     * Server handle from ReportScreens.logIn; its store is read to check kept reports, uploaded
     * files and seeded rows.
     */
    private StubServer server;
    /** The drawer's Settings screen, which went offline (offlineList). */
    private Settings settings;

    /**
     * Runs before each test so every test starts logged in and holds the server whose store it
     * checks.
     */
    @Before
    public void logIn() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = ReportScreens.logIn(context);
    }

    @Test
    public void signedReportIsKeptAndListed() throws Exception {
        // Segment 1 of order 100501 starts with no sign-off reports, so the empty message must
        // show before a new one is made.
        SignOffReportList list = Robolectric.buildActivity(SignOffReportList.class, ReportScreens.signOffList(context, "100501", "1")).setup().get();
        View noReports = list.findViewById(R.id.txtNoSignOffMessage);
        // Steps.await keeps waiting while the lambda returns null, so the condition maps false to
        // null rather than to false.
        Steps.await(() -> noReports.getVisibility() == View.VISIBLE ? true : null);

        ShadowActivity.IntentForResult next = newSignOff(list);
        // The list hands the picked segment number to the report screen as the string extra
        // ServiceOrderSegmentNo.
        assertEquals("1", next.intent.getStringExtra("ServiceOrderSegmentNo"));

        SignOffReport report = Robolectric.buildActivity(SignOffReport.class, next.intent).setup().get();
        // The report screen writes its file into this folder, built from order 100501 and segment
        // 1.
        File folder = new File(Environment.getExternalStorageDirectory(), "eService/Files/100501/1/SignOff");
        // Waits until exactly one non-empty file is in the folder, which is the preview; listFiles
        // gives null while the folder does not exist yet.
        File preview = Steps.await(() -> {
            File[] files = folder.listFiles();
            return files != null && files.length == 1 && files[0].length() > 0 ? files[0] : null;
        });
        ReportScreens.idle();
        // Before any signature the file is marked as an unsigned preview, and the capture button
        // is visible to start signing.
        assertTrue(text(preview).contains("preview, not signed"));
        assertEquals(View.VISIBLE, report.findViewById(R.id.btnCaptureSignature).getVisibility());

        // Capture opens the technician's signature popup; once it is accepted the customer's popup
        // follows, hence two sign calls in this order.
        report.findViewById(R.id.btnCaptureSignature).performClick();
        sign(report, "Aino Varga");
        sign(report, "Lena Marsh");
        // Email appears once both signatures are in, and capture is then hidden.
        Steps.await(() -> report.findViewById(R.id.btnEmail).getVisibility() == View.VISIBLE ? true : null);
        assertEquals(View.GONE, report.findViewById(R.id.btnCaptureSignature).getVisibility());
        // The signed text is written to the same file, so the preview handle taken earlier still
        // points at it.
        assertTrue(text(preview).contains("Customer: Lena Marsh - signed"));
        // The report kept on the server takes the first name signed as TechName, and
        // IsCustomerSigned is stored as the string true.
        Map<String, Object> kept = server.store.first("SignOffReports", "ServiceOrderNo", "100501");
        assertEquals("Aino Varga", kept.get("TechName"));
        assertEquals("true", kept.get("IsCustomerSigned"));

        // Going back sets RESULT_OK; feeding that result to the list makes it show the one new
        // report.
        report.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
        shadowOf(list).receiveResult(next.intent, Activity.RESULT_OK, shadowOf(report).getResultIntent());
        ListView reports = list.findViewById(R.id.lvSignOffReports);
        Steps.await(() -> reports.getVisibility() == View.VISIBLE && reports.getAdapter() != null ? true : null);
        assertEquals(1, reports.getAdapter().getCount());
        // The row's texts include the technician's name, Aino Varga.
        assertTrue(Steps.texts(reports.getAdapter().getView(0, null, reports)).contains("Aino Varga"));
    }

    @Test
    public void offlineReportIsPrintedAndSyncedLater() throws Exception {
        // Order 100501 again, but the list is opened only after the app has been switched to
        // offline mode.
        SignOffReportList list = offlineList("100501");
        list.findViewById(R.id.btnGenerateSignOff).performClick();
        ReportScreens.confirm();
        ReportScreens.dialog(R.id.btnSelect).performClick();
        // The offline flow flags the report with isOfflineSignoff, and the report is built as HTML
        // loaded into the WebView.
        ShadowActivity.IntentForResult next = shadowOf(list).getNextStartedActivityForResult();
        assertTrue(next.intent.getBooleanExtra("isOfflineSignoff", false));

        SignOffReport report = Robolectric.buildActivity(SignOffReport.class, next.intent).setup().get();
        WebView page = report.findViewById(R.id.webView);
        // The HTML is read from the WebView's last loadDataWithBaseURL; it names the order and
        // segment as 100501 - 1 and a customer code starting with C100-.
        String preview = Steps.await(() -> shadowOf(page).getLastLoadDataWithBaseURL() == null ? null : shadowOf(page).getLastLoadDataWithBaseURL().data);
        assertTrue(preview.contains("100501 - 1"));
        assertTrue(preview.contains("C100-"));
        // Robolectric does not finish page loads itself, so onPageFinished is called on the
        // screen's own WebViewClient.
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/");

        report.findViewById(R.id.btnCaptureSignature).performClick();
        sign(report, "Aino Varga");
        sign(report, "Lena Marsh");
        // Waits for the page to be reloaded with the customer's name, then keeps that signed HTML
        // so it can be found inside the PDF.
        String signed = Steps.await(() -> shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Lena Marsh") ? shadowOf(page).getLastLoadDataWithBaseURL().data : null);
        // The 0 is the time the print's write takes; the two-segment test passes 4000.
        ReportScreens.pageLoadedPrintable(page, 0);
        File folder = new File(Environment.getExternalStorageDirectory(), "eService/Files/100501/1/SignOff");
        File printed = Steps.await(() -> {
            File[] files = folder.listFiles();
            return files != null && files.length == 1 && files[0].length() > 0 ? files[0] : null;
        });
        // The printed file starts with the PDF header and its raw bytes contain the signed HTML.
        assertTrue(text(printed).startsWith("%PDF-"));
        assertTrue(text(printed).contains(signed));
        assertEquals(View.VISIBLE, report.findViewById(R.id.btnEmail).getVisibility());
        report.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());

        // Pressing the offline switch again on the Settings screen kept by offlineList leaves
        // offline mode, which uploads the offline file.
        settings.findViewById(R.id.sbGOOffline).performClick();
        // The upload is looked up by file name; Size is the file's byte length as a string and
        // Source is Offline.
        Map<String, Object> synced = Steps.await(() -> server.store.first("Files", "FileName", printed.getName()));
        assertEquals("100501", synced.get("ServiceOrderNumber"));
        assertEquals("Offline", synced.get("Source"));
        assertEquals(String.valueOf(printed.length()), synced.get("Size"));
    }

    @Test
    public void offlineReportOfTwoSegmentsIsCopiedOnceItIsPrinted() throws Exception {
        // Gives technician 1001 segment 2 of order 100503 by copying an assignment row, so the
        // segment dialog lists two segments.
        Map<String, Object> second = Store.copy(server.store.first("OrderAssignments", "ServiceOrderNo", "100503", "ServiceOrderSegmentNo", "2"));
        second.put("EmployeeNo", "1001");
        server.store.insert("OrderAssignments", second);
        // The finally removes that added row again, even if an assertion fails.
        try {
            SignOffReportList list = offlineList("100503");
            list.findViewById(R.id.btnGenerateSignOff).performClick();
            ReportScreens.confirm();
            ListView segments = (ListView) ReportScreens.dialog(R.id.lvSignOffReportFilters);
            // Picks the second row as well; with both segments picked the report is keyed 1_2.
            segments.performItemClick(segments.getAdapter().getView(1, null, segments), 1, 1);
            ReportScreens.dialog(R.id.btnSelect).performClick();
            ShadowActivity.IntentForResult next = shadowOf(list).getNextStartedActivityForResult();
            assertEquals("1_2", next.intent.getStringExtra("ServiceOrderSegmentNo"));

            SignOffReport report = Robolectric.buildActivity(SignOffReport.class, next.intent).setup().get();
            WebView page = report.findViewById(R.id.webView);
            Steps.await(() -> shadowOf(page).getLastLoadDataWithBaseURL());
            // The screen's client is told the page finished, as in the single-segment offline
            // test.
            shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/");
            report.findViewById(R.id.btnCaptureSignature).performClick();
            sign(report, "Aino Varga");
            sign(report, "Lena Marsh");
            Steps.await(() -> shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Lena Marsh") ? true : null);
            // The print's write ends 4 s on.
            ReportScreens.pageLoadedPrintable(page, 4000);
            // The print goes into segment 1's folder; its single file is taken with
            // listFiles()[0].
            File printed = new File(Environment.getExternalStorageDirectory(), "eService/Files/100503/1/SignOff").listFiles()[0];
            Steps.await(() -> printed.length() > 0 ? true : null);
            // Runs the main looper so the copy made after the write has happened before it is
            // checked.
            ShadowLooper.idleMainLooper();
            // Segment 2's folder holds exactly one copy with the same bytes as the print.
            File[] copied = new File(Environment.getExternalStorageDirectory(), "eService/Files/100503/2/SignOff").listFiles();
            assertEquals(1, copied.length);
            assertEquals(text(printed), text(copied[0]));
        } finally {
            server.store.remove("OrderAssignments", "ServiceOrderNo", "100503", "ServiceOrderSegmentNo", "2", "EmployeeNo", "1001");
        }
    }

    @Test
    public void existingReportIsDownloadedShownAndMailed() throws Exception {
        // Order 100505 segment 1 already has one report on the server but none on the device.
        SignOffReportList list = Robolectric.buildActivity(SignOffReportList.class, ReportScreens.signOffList(context, "100505", "1")).setup().get();
        ListView reports = list.findViewById(R.id.lvSignOffReports);
        Steps.await(() -> reports.getVisibility() == View.VISIBLE && reports.getAdapter() != null ? true : null);
        assertEquals(1, reports.getAdapter().getCount());

        reports.performItemClick(reports.getAdapter().getView(0, null, reports), 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        // FileFound is the string false because the PDF is not on the device yet, so the report
        // screen downloads it to SignOff_100505_1.pdf.
        assertEquals("false", next.getStringExtra("FileFound"));
        SignOffReport report = Robolectric.buildActivity(SignOffReport.class, next).setup().get();
        File kept = new File(Environment.getExternalStorageDirectory(), "eService/Files/100505/1/SignOff/SignOff_100505_1.pdf");
        Steps.await(() -> kept.length() > 0 ? true : null);
        ReportScreens.idle();
        assertTrue(text(kept).contains("Customer: Lena Marsh - signed"));
        // A stored report is already signed, so capture stays hidden.
        assertEquals(View.GONE, report.findViewById(R.id.btnCaptureSignature).getVisibility());

        report.findViewById(R.id.btnEmail).performClick();
        // Email starts a chooser; the mail intent is inside it as EXTRA_INTENT and attaches the
        // PDF as a content URI of authority com.raldato.eservice.provider.
        Intent chooser = shadowOf(report).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Sign Off Report for 100505 - 1", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri attached = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.raldato.eservice.provider", attached.getAuthority());
        assertTrue(attached.getPath().endsWith("SignOff_100505_1.pdf"));
    }

    @Test
    public void damagedReportIsReportedByTheViewer() throws Exception {
        // Seeds a Files row for order 100504 whose FileContents is base64 of plain text rather
        // than a PDF.
        String id = server.store.nextNumber("Files", "FileId");
        // Map.of gives an immutable map, so it is copied into a LinkedHashMap before it is
        // inserted.
        server.store.insert("Files", new java.util.LinkedHashMap<>(Map.of("FileId", id, "Company", "TCM", "ServiceOrderNumber", "100504",
                "ServiceOrderSegment", "1", "FileName", "SignOff_100504_1.pdf", "FileType", "SignOff", "DateUploaded", "2026-01-05T10:00:00",
                "EmployeeNo", "1001", "EmployeeName", "Aino Varga")));
        server.store.insert("FileContents", new java.util.LinkedHashMap<>(Map.of("FileId", id,
                "Data", java.util.Base64.getEncoder().encodeToString("no report".getBytes(StandardCharsets.US_ASCII)))));
        SignOffReportList list = Robolectric.buildActivity(SignOffReportList.class, ReportScreens.signOffList(context, "100504", "1")).setup().get();
        ListView reports = list.findViewById(R.id.lvSignOffReports);
        Steps.await(() -> reports.getVisibility() == View.VISIBLE && reports.getAdapter() != null ? true : null);

        reports.performItemClick(reports.getAdapter().getView(0, null, reports), 0, 0);
        Robolectric.buildActivity(SignOffReport.class, shadowOf(list).getNextStartedActivity()).setup();
        // The viewer logs under tag PDFView when it cannot read the file; the first such log must
        // be load pdf error.
        Steps.await(() -> ShadowLog.getLogsForTag("PDFView").isEmpty() ? null : true);
        assertEquals("load pdf error", ShadowLog.getLogsForTag("PDFView").get(0).msg);
    }

    @Test
    public void signaturesStoredTodayAreOfferedForTheSameCustomer() throws Exception {
        // A signature row dated today for customer C200 is saved on the device before order
        // 100503's report is opened.
        SignatureData stored = new SignatureData();
        stored.setCompany("TCM");
        stored.setCustomerCode("C200");
        stored.setTechnicianName("Aino Varga");
        stored.setTechnicianSignature("iVBORw0KGgo=");
        stored.setCustomerName("Omar Reyes");
        stored.setCustomerSignature("iVBORw0KGgo=");
        stored.setIsCustomerSigned(true);
        stored.setSignatureDate(AppConstants.GetCurrentDateInLocalTimezone());
        CDHelper.SaveSignatureData(stored);
        SignOffReport report = preview("100503", "1");

        report.findViewById(R.id.btnCaptureSignature).performClick();
        // Capture asks whether to reuse the stored signatures, naming customer C200; confirming
        // signs without drawing.
        assertTrue(Steps.message().contains("C200"));
        ReportScreens.confirm();
        Steps.await(() -> report.findViewById(R.id.btnEmail).getVisibility() == View.VISIBLE ? true : null);
        // The kept report carries the stored names, Aino Varga and Omar Reyes, not typed ones.
        Map<String, Object> kept = server.store.first("SignOffReports", "ServiceOrderNo", "100503", "Segments", "1");
        assertEquals("Aino Varga", kept.get("TechName"));
        assertEquals("Omar Reyes", kept.get("CustName"));
    }

    @Test
    public void customerMayLeaveTheReportUnsignedWhereNotRequired() throws Exception {
        // Turns off IsCustomerSignRequired in the session's current settings.
        SessionHelper.currentSettings.Settings.put("IsCustomerSignRequired", "false");
        SignOffReport report = preview("100502", "1");

        report.findViewById(R.id.btnCaptureSignature).performClick();
        sign(report, "Aino Varga");
        // After the technician signs, the customer's popup is on top, and Accept is enabled though
        // nothing is drawn.
        View customer = ReportScreens.popup(report, R.id.signature_pad);
        assertTrue(customer.findViewById(R.id.btnAccept).isEnabled());
        customer.findViewById(R.id.btnAccept).performClick();
        Steps.await(() -> report.findViewById(R.id.btnEmail).getVisibility() == View.VISIBLE ? true : null);
        // The report is kept with IsCustomerSigned as the string false.
        assertEquals("false", server.store.first("SignOffReports", "ServiceOrderNo", "100502").get("IsCustomerSigned"));
    }

    /** The segment picked on the list's New sign-off (the order's own segment, preselected): the report it starts. */
    private static ShadowActivity.IntentForResult newSignOff(SignOffReportList list) throws InterruptedException {
        // Confirms the prompt, then accepts the segment dialog with its preselected segment; the
        // report is started for a result so the test can hand that result back to the list.
        list.findViewById(R.id.btnGenerateSignOff).performClick();
        ReportScreens.confirm();
        ReportScreens.dialog(R.id.btnSelect).performClick();
        return shadowOf(list).getNextStartedActivityForResult();
    }

    /** A new sign-off of the order segment, once its preview is shown. */
    /** Goes offline with the drawer's Settings, then opens the sign-off list of the order's segment 1. */
    private SignOffReportList offlineList(String so) throws InterruptedException {
        Intent listIntent = ReportScreens.signOffList(context, so, "1");
        Intent drawerSettings = new Intent(context, Settings.class).putExtra("caller", AppConstants.BaseActivityCaller).putExtra("currentmenu", "");
        // Kept in the field so a test can later leave offline mode from the same screen.
        settings = Robolectric.buildActivity(Settings.class, drawerSettings).setup().get();
        Spinner serviceCenters = settings.findViewById(R.id.ServiceCenterSpinner);
        // Waits for the service center spinner to have a selection before pressing the offline
        // switch.
        Steps.await(() -> serviceCenters.getSelectedItem() != null ? true : null);
        settings.findViewById(R.id.sbGOOffline).performClick();
        ReportScreens.dialog(R.id.txtProceedButton).performClick();
        // Offline mode counts as on once the stored login details report AppMode TRUE.
        Steps.await(() -> "TRUE".equals(CDHelper.getLoginDetails().getAppMode()) ? true : null);
        ReportScreens.idle();

        SignOffReportList list = Robolectric.buildActivity(SignOffReportList.class, listIntent).setup().get();
        ReportScreens.idle();
        return list;
    }

    /**
     * Opens the list for the order segment online, starts a new sign-off and returns once its
     * preview is the single file in the segment's SignOff folder.
     */
    private SignOffReport preview(String so, String sos) throws Exception {
        SignOffReportList list = Robolectric.buildActivity(SignOffReportList.class, ReportScreens.signOffList(context, so, sos)).setup().get();
        ReportScreens.idle();
        SignOffReport report = Robolectric.buildActivity(SignOffReport.class, newSignOff(list).intent).setup().get();
        File folder = new File(Environment.getExternalStorageDirectory(), "eService/Files/" + so + "/" + sos + "/SignOff");
        Steps.await(() -> folder.listFiles() != null && folder.listFiles().length == 1 ? true : null);
        ReportScreens.idle();
        return report;
    }

    /** Types the name, signs on the pad and accepts, on the signature popup on top. */
    private static void sign(Activity screen, String name) throws InterruptedException {
        // Waits for the topmost popup holding a signature pad.
        View popup = ReportScreens.popup(screen, R.id.signature_pad);
        ((EditText) popup.findViewById(R.id.txtName)).setText(name);
        // Draws a stroke on the pad so there is a signature to accept.
        ReportScreens.stroke(popup.findViewById(R.id.signature_pad));
        popup.findViewById(R.id.btnAccept).performClick();
        // Returns only once the popup has left the window, so the next sign call finds the next
        // popup.
        Steps.await(() -> !popup.isAttachedToWindow() ? true : null);
    }

    /**
     * ISO-8859-1 maps each byte to one char, so PDF bytes can be searched and compared as text.
     */
    private static String text(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void downloadKeepsTheReportOnScreenInDownloads() throws Exception {
        SignOffReport report = preview("100504", "1");
        // Download copies the shown report into public Downloads as order-segment.pdf, here
        // 100504-1.pdf.
        report.findViewById(R.id.btnDownload).performClick();

        File shown = new File(Environment.getExternalStorageDirectory(), "eService/Files/100504/1/SignOff").listFiles()[0];
        File downloaded = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "100504-1.pdf");
        // The download must have the same bytes as the file on screen.
        assertEquals(text(shown), text(downloaded));
    }

    @Test
    public void offlineReportOfAnOrderWithLaborShowsItsLabor() throws Exception {
        // Order 100504 has labor; offline, the preview HTML lists the labor line with its hours
        // right-aligned, here 1.50.
        SignOffReportList list = offlineList("100504");
        SignOffReport report = Robolectric.buildActivity(SignOffReport.class, newSignOff(list).intent).setup().get();
        WebView page = report.findViewById(R.id.webView);
        String preview = Steps.await(() -> shadowOf(page).getLastLoadDataWithBaseURL() == null ? null : shadowOf(page).getLastLoadDataWithBaseURL().data);
        // The preview is the assertion message, so a failure shows the HTML.
        assertTrue(preview, preview.contains("Replace brake pads</td><td width=\"20%\"class=\"alignRight\">1.50"));
        assertTrue(preview, preview.contains("Signature :"));
    }
}
