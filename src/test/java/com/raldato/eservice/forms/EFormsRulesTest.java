/*
 * Robolectric tests that open the forms holder of order 100501, segment 1, the way a user does,
 * starting from the order list. Each test starts logged in and online, and keeps the stub server's
 * store that EFormsScreens.logIn returns. The tests check how back moves through the forms screens
 * and that a submit with missing required answers, or a Done on an empty signature pad, is refused
 * with a message. They also check how a report that is not a PDF, an unreachable forms service and
 * forms that were never downloaded are reported to the user.
 */
package com.raldato.eservice.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.forms.holder.FormsBaseHolderActivity;
import com.ralnono.eforms.view.fragment.ActivityList;
import com.ralnono.eforms.view.fragment.ReportViewer;
import com.ralnono.eforms.view.fragment.SignatureFragment;
import com.ralnono.eforms.view.fragment.TemplateList;
import com.ralnono.eforms.view.fragment.TransactionHistory;
import com.ralnono.eforms.view.fragment.collapsible.Checklist;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import stubserver.Store;

/** The rules the forms of an order rest on: where back goes, what a submit needs, a forms service that is down. */
@RunWith(RobolectricTestRunner.class)
public class EFormsRulesTest {
    private Context context;
    /**
     * The stub server's store, taken before the log in; the tests read and change its tables
     * directly, such as FormTransactions and FormReports.
     */
    private Store store;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        store = EFormsScreens.logIn(context);
    }

    @Test
    public void backStepsFromTheTemplatesToTheActivitiesToTheHistoryAndCloses() throws Exception {
        // Goes forward from the history to Get forms, the activity list and the template list, so
        // back has two screens to step through before the last back closes the holder.
        FormsBaseHolderActivity forms = EFormsScreens.openFromOrder(context, "100501", "1");
        EFormsScreens.screen(forms, TransactionHistory.class);
        forms.findViewById(R.id.btnFormHolderGenForms).performClick();
        ListView activities = EFormsScreens.screen(forms, ActivityList.class).getView().findViewById(R.id.lvListActivityList);
        EFormsScreens.tap(activities, EFormsScreens.row(activities, "Service checklist"));
        EFormsScreens.screen(forms, TemplateList.class);

        // The holder's own back button leaves the activity, moves one screen back and sets the
        // title that goes with that screen.
        View back = forms.findViewById(R.id.btnFormHolderBack);
        back.performClick();
        EFormsScreens.screen(forms, ActivityList.class);
        assertEquals("Select Activity", EFormsScreens.title(forms));
        back.performClick();
        EFormsScreens.screen(forms, TransactionHistory.class);
        assertEquals("Forms", EFormsScreens.title(forms));
        // The system back on the first screen, the history, ends the activity instead of showing
        // another screen.
        forms.onBackPressed();
        assertTrue(forms.isFinishing());
    }

    @Test
    public void aSubmitWithRequiredAnswersMissingIsRefused() throws Exception {
        FormsBaseHolderActivity forms = EFormsScreens.openFromOrder(context, "100501", "1");
        Checklist form = EFormsScreens.form(forms, "Daily machine check", "Start New");
        // The order's stored transactions are counted before the submit, so the check after it
        // proves nothing was saved.
        int before = store.where("FormTransactions", "ServiceOrder", "100501").size();
        form.getView().findViewById(R.id.btnSubmit).performClick();
        assertTrue(Steps.message(), Steps.message().contains("Please answer all required questions (2 missing)."));
        assertEquals(before, store.where("FormTransactions", "ServiceOrder", "100501").size());
    }

    @Test
    public void aDamagedReportIsSaidToBeUnavailable() throws Exception {
        Map<String, Object> report = new HashMap<>();
        report.put("ReportId", "91");
        report.put("TransactionId", "1");
        report.put("FileName", "HRC_100501_1.pdf");
        report.put("ReportName", "Hydraulic repair checklist");
        // The data is base64 of plain text, not of a PDF, so the viewer gets a file it cannot
        // show.
        report.put("Data", Base64.getEncoder().encodeToString("no report".getBytes(StandardCharsets.UTF_8)));
        // The server keeps its store for the whole run; the form's own report is made again when asked for.
        store.remove("FormReports", "TransactionId", "1");
        // The form's own report row is removed first, so this damaged row is the one the viewer
        // receives for transaction 1.
        store.insert("FormReports", report);
        try {
            FormsBaseHolderActivity forms = EFormsScreens.openFromOrder(context, "100501", "1");
            ListView list = EFormsScreens.screen(forms, TransactionHistory.class).getView().findViewById(R.id.lvReportsForms);
            EFormsScreens.tap(list, EFormsScreens.row(list, "Hydraulic repair checklist"));
            ReportViewer viewer = EFormsScreens.screen(forms, ReportViewer.class);

            assertTrue(Steps.message(), Steps.message().contains(context.getString(R.string.eforms_report_unavailable)));
            // The progress bar must be gone, so the viewer stops loading after the failure.
            assertEquals(View.GONE, viewer.getView().findViewById(R.id.progressBarHistoryPage).getVisibility());
        } finally {
            // The row is removed in finally so that a failed assertion cannot leave the damaged
            // report for later tests.
            store.remove("FormReports", "TransactionId", "1");
        }
    }

    @Test
    public void doneOnTheSignaturePadAsksForASignatureFirst() throws Exception {
        FormsBaseHolderActivity forms = EFormsScreens.openFromOrder(context, "100501", "1");
        Checklist form = EFormsScreens.form(forms, "Daily machine check", "Start New");
        // In section index 1, the clickable view whose texts include "Customer signature" is the
        // one that opens the signature pad.
        EFormsScreens.find(EFormsScreens.section(form, 1), View.class,
                v -> v.hasOnClickListeners() && Steps.texts(v).contains("Customer signature")).performClick();
        SignatureFragment signature = EFormsScreens.screen(forms, SignatureFragment.class);
        // Done is tapped without any stroke drawn on the pad.
        signature.getView().findViewById(R.id.btnSignatureSubmit).performClick();
        assertTrue(Steps.message(), Steps.message().contains("Please sign before you tap Done."));
    }

    @Test
    public void aFormsServiceThatCannotBeReachedIsSaid() throws Exception {
        // Nothing listens on the discard port.
        SessionHelper.currentSettings.Settings.put("eFormsAPIURL", "http://127.0.0.1:9/forms/");
        FormsBaseHolderActivity forms = EFormsScreens.openFromOrder(context, "100501", "1");
        TextView message = EFormsScreens.screen(forms, TransactionHistory.class).getView().findViewById(R.id.txtNoFormMessage);
        // The lambda gives null while the message is hidden and true once it is shown, because the
        // failure arrives after the screen is built.
        Steps.await(() -> message.getVisibility() == View.VISIBLE ? true : null);
        assertEquals("The forms service is not available. Please try again later.", message.getText().toString());

        // Get forms reports the same failure instead of moving on to the activity list.
        forms.findViewById(R.id.btnFormHolderGenForms).performClick();
        assertTrue(Steps.message(), Steps.message().contains("The forms service is not available. Please try again later."));
    }

    @Test
    public void withoutTheNetworkAndTheDownloadNoFormIsOffered() throws Exception {
        // The order list keeps the orders on the device; the forms were never downloaded.
        EFormsScreens.openFromOrder(context, "100501", "1");
        // The network is switched off only after the online open, so the second open relies on the
        // orders already on the device.
        Steps.network(context, false);
        FormsBaseHolderActivity forms = EFormsScreens.openFromOrder(context, "100501", "1");
        EFormsScreens.screen(forms, TransactionHistory.class);
        forms.findViewById(R.id.btnFormHolderGenForms).performClick();
        assertTrue(Steps.message(), Steps.message().contains(context.getString(R.string.template_unavailable)));
    }
}
