/*
 * Tests the document upload and the sign-off report against the stub server, each test starting
 * from the @Before log in as technician 1002. The upload test writes a random file, saves its
 * attachment row as the documents tab does, starts FileUploadService and waits until the row's
 * FileId changes; it then checks the server's stored rows and lists and downloads the file through
 * FileBO. The report tests decode the returned Base64 and look for text in the PDF bytes, and
 * check the server's rows and ErrorText.
 */
package com.raldato.eservice.BusinessObjects;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.raldato.eservice.BehindLogin;
import com.raldato.eservice.Steps;
import com.raldato.eservice.Entities.SelectedData;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Services.FileUploadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

import stubserver.StubServer;

/**
 * Documents and the sign-off report from behind log in as technician 1002, on his segment
 * 100503/2: a document sent in chunks (the upload service, FileUploadPool and FileBO, as the
 * documents tab starts them) then listed and downloaded whole through FileBO; the sign-off report
 * (ReportBO) previewed, then signed and kept among the order's files.
 */
@RunWith(RobolectricTestRunner.class)
public class FilesAndReportsTest {

    /**
     * Robolectric's application context, used for files, shared preferences and the service.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void logIn() throws Exception {
        // server comes first so the URL is saved before logIn calls the server; the network is
        // then marked as up for the upload path.
        server = BehindLogin.server(context);
        BehindLogin.logIn(context, "1002", "tech1002", "TCM", "TC01");
        Steps.network(context, true);
        AppConstants.context = context;  // as Login sets it
    }

    /**
     * ISO-8859-1 maps each byte to one char, so binary PDF bytes survive the conversion and
     * markers such as "%PDF" can be searched as text.
     */
    private static String pdfText(String base64) {
        return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void documentSentInChunksIsListedAndDownloadedWhole() throws Exception {
        // 700 KB: two chunks of at most AppConstants.DocumentFileChunkSize.
        byte[] content = new byte[700 * 1024];
        // A fixed seed makes the content the same on every run.
        new Random(7).nextBytes(content);
        File file = new File(context.getFilesDir(), "pump-manual-100503.pdf");
        Files.write(file.toPath(), content);

        // The document as the documents tab saves it before starting the upload.
        SelectedData document = new SelectedData();
        document.setFileName(file.getName());
        document.setFilePath(file.getAbsolutePath());
        document.setType(AppConstants.FileTypes.others.toString());
        // "0" marks a file the server has not stored yet; the wait below watches for it to change.
        document.setFileId("0");
        document.setServiceOrderNumber("100503");
        document.setServiceOrderSegment("2");
        document.setUnitNo("U10031");
        document.setTitle("Pump manual");
        document.setThumbnailUrl("");
        document.setCompany("TCM");
        document.setDateUploaded(AppConstants.FormatDateTime(AppConstants.GetCurrentUTCTime()));
        document.setStatus(AppConstants.AttachmentStatus.Uploading.toString());
        ArrayList<SelectedData> selected = new ArrayList<>();
        selected.add(document);
        CDHelper.SaveAttachmentsDataNew("TCM", "TC01", "100503", "2", document.getType(), selected, true);

        Intent intent = new Intent(context, FileUploadService.class);
        intent.putParcelableArrayListExtra("finalselectedImages", selected);
        // Creates the service and delivers the intent with flags 0 and start id 1, as a
        // startService call would.
        Robolectric.buildService(FileUploadService.class, intent).create().startCommand(0, 1);

        // The upload is over when the local row has taken the server's id.
        Object fileId = Steps.await(() -> {
            // Reads the local row by file name and yields null while it still holds "0", and the
            // server's id once it changes.
            Object id = CDHelper.GetFileData(file.getName()).get("FileId");
            return "0".equals(id) ? null : id;
        });
        Map<String, Object> stored = server.store.first("Files", "FileId", fileId.toString());
        assertEquals(file.getName(), stored.get("FileName"));
        // The size is stored as text of the byte count: 700 * 1024 = 716800.
        assertEquals(String.valueOf(content.length), stored.get("Size"));
        assertEquals("1002", stored.get("EmployeeNo"));
        // No FileChunks row remains under the name with suffix _1_2 once the file is stored.
        assertTrue(server.store.where("FileChunks", "ChunkName", file.getName() + "_1_2").isEmpty());

        FileBO bo = new FileBO();
        Map<Object, Object> listed = null;
        // The last file with this name in the listing is kept; with none, listed stays null and
        // the next line throws.
        for (Map<Object, Object> f : bo.GetAllFiles("TCM", "100503", "2", "", "others", "1002"))
            if (file.getName().equals(f.get("FileName")))
                listed = f;
        assertEquals("Pump manual", listed.get("Title"));
        // The download is compared byte for byte with what was written.
        assertArrayEquals(content, bo.GetFileFromUrl(listed.get("FileUrl").toString()));
        assertEquals("", bo.ErrorText);
        // The upload leaves the file name as a key in the SuccessFileNames preferences.
        assertTrue(context.getSharedPreferences("SuccessFileNames", Context.MODE_PRIVATE).contains(file.getName()));
    }

    @Test
    public void signOffReportIsPreviewedThenSignedAndKeptWithTheOrder() {
        ReportBO bo = new ReportBO();

        // With no signatures the report is a PDF marked as a preview.
        String preview = pdfText(bo.GetSignOffReport("100503", "2"));
        assertTrue(preview.startsWith("%PDF"));
        assertTrue(preview.contains("preview, not signed"));

        // The report file name passed here is the name checked among the order's SignOff files
        // below.
        String signed = pdfText(bo.GetSignOffReportWithSign("100503", "2", "U10031", "Bram Okafor", "iVBORw0KGgo=",
                "Lena Marsh", "iVBORw0KGgo=", "true", "SignOff_100503_2_test.pdf", new ArrayList<>()));
        assertEquals("", bo.ErrorText);
        assertTrue(signed.startsWith("%PDF"));
        assertTrue(signed.contains("Lena Marsh"));

        FileBO files = new FileBO();
        boolean kept = false;
        // Once any file matches, |= keeps kept true.
        for (Map<Object, Object> f : files.GetAllFiles("TCM", "100503", "2", "", "SignOff", "1002"))
            kept |= "SignOff_100503_2_test.pdf".equals(f.get("FileName"));
        assertTrue(kept);
        // The SignOffReports row is looked up by order number and segment together.
        assertEquals("Lena Marsh", server.store.first("SignOffReports", "ServiceOrderNo", "100503", "Segments", "2").get("CustName"));
    }

    @Test
    public void reportOfAnUnknownOrderIsRefused() {
        ReportBO bo = new ReportBO();

        // An unknown order gives null, not an empty report, with the reason in ErrorText.
        assertNull(bo.GetSignOffReport("999999", "1"));
        assertEquals("Service order 999999 - 1 does not exist", bo.ErrorText);
    }
}
