/*
 * Walks through an order's forms in FormsBaseHolderActivity: the history list, the activity and
 * template pickers, filling and saving, signing and submitting, reopening an open form, reusing a
 * submitted one, and showing reports. Each test opens the holder for one order and segment and
 * waits for a fragment by class with EFormsScreens.screen. It then acts on that fragment's views
 * and checks both the screen and the rows of the Store from logIn. Store checks count
 * FormTransactions rows before an action and compare after it, so rows already in the store don't
 * affect them.
 */
package com.raldato.eservice.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.ListView;

import com.raldato.eservice.BehindLogin;
import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.forms.holder.FormsBaseHolderActivity;
import com.ralnono.eforms.misc.constants.ChecklistConstants;
import com.ralnono.eforms.view.custom.signaturepad.views.SignaturePad;
import com.ralnono.eforms.view.fragment.ActivityList;
import com.ralnono.eforms.view.fragment.ReportViewer;
import com.ralnono.eforms.view.fragment.SignatureFragment;
import com.ralnono.eforms.view.fragment.collapsible.Checklist;
import com.ralnono.eforms.view.fragment.TemplateList;
import com.ralnono.eforms.view.fragment.TransactionHistory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store;

/** The forms of an order, opened from its details: the history, picking a template, filling, saving, submitting. */
@RunWith(RobolectricTestRunner.class)
public class EFormsOrderTest {
    private Context context;
    /**
     * The store the app reads from and writes to; tests query and seed its tables directly.
     */
    private Store store;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        store = EFormsScreens.logIn(context);
    }

    @Test
    public void formsOfAnOrderListTheSegmentsForms() throws Exception {
        // Order 100501/1 holds both an open and a submitted form, so both row kinds can be
        // checked.
        FormsBaseHolderActivity forms = EFormsScreens.openFromOrder(context, "100501", "1");
        TransactionHistory history = EFormsScreens.screen(forms, TransactionHistory.class);
        ListView list = history.getView().findViewById(R.id.lvReportsForms);
        EFormsScreens.row(list, "Daily machine check");
        // Builds that row's view from the adapter to read its texts, which include the signer and
        // the Submitted status.
        String submitted = Steps.texts(list.getAdapter().getView(EFormsScreens.row(list, "Hydraulic repair checklist"), null, list));
        assertTrue(submitted, submitted.contains("Aino Varga | Submitted"));
        // The history header names the order and its segment.
        assertTrue(Steps.texts(history.getView()), Steps.texts(history.getView()).contains("Order 100501 - 1"));
        assertEquals("Forms", EFormsScreens.title(forms));
    }

    @Test
    public void getFormsAsksForTheActivityThenListsItsTemplates() throws Exception {
        FormsBaseHolderActivity forms = EFormsScreens.openFromOrder(context, "100501", "1");
        EFormsScreens.screen(forms, TransactionHistory.class);
        // Get forms opens the activity picker.
        forms.findViewById(R.id.btnFormHolderGenForms).performClick();
        ActivityList activities = EFormsScreens.screen(forms, ActivityList.class);
        ListView activityRows = activities.getView().findViewById(R.id.lvListActivityList);
        int row = EFormsScreens.row(activityRows, "Service checklist");
        String shown = EFormsScreens.rows(activityRows);
        // The picker lists some activities and leaves out others; one of each is checked.
        assertTrue(shown, shown.contains("Delivery inspection") && !shown.contains("Rental return check"));
        assertEquals("Select Activity", EFormsScreens.title(forms));

        EFormsScreens.tap(activityRows, row);
        TemplateList templates = EFormsScreens.screen(forms, TemplateList.class);
        ListView templateRows = templates.getView().findViewById(R.id.lvListTemplateList);
        EFormsScreens.row(templateRows, "Daily machine check");
        shown = EFormsScreens.rows(templateRows);
        // The template list is filtered the same way: one template present, another absent.
        assertTrue(shown, shown.contains("Hydraulic repair checklist") && !shown.contains("Generator load test"));
        assertEquals("Select Form", EFormsScreens.title(forms));
    }

    @Test
    public void aNewFormFilledInAndSavedIsKeptOnTheServerAndListed() throws Exception {
        FormsBaseHolderActivity forms = EFormsScreens.openFromOrder(context, "100503", "1");
        Checklist form = EFormsScreens.form(forms, "Daily machine check", null);
        View machine = EFormsScreens.section(form, 0);
        EFormsScreens.find(machine, Button.class, b -> b.getText().toString().equals("Good")).performClick();
        EFormsScreens.find(machine, EditText.class, e -> true).setText("4630");
        // Three answers: the condition, the hours value and a "Coolant" choice.
        EFormsScreens.find(machine, Button.class, b -> b.getText().toString().equals("Coolant")).performClick();
        Spinner centers = machine.findViewById(R.id.formDropDown);
        // Builds the dropdown's row at position 1 to read its label; texts puts " | " after every
        // text, hence the trailing separator.
        String choices = Steps.texts(centers.getAdapter().getView(1, null, centers));
        assertEquals("Tallow Creek North | ", choices);
        // Position 1 becomes the answer to question 105.
        centers.setSelection(1);
        View signOff = EFormsScreens.section(form, 1);
        signOff.findViewById(R.id.btnFormDateCalender).performClick();
        // Waits until the latest dialog is the date picker the calendar button opened.
        DatePickerDialog picker = Steps.await(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog
                ? (DatePickerDialog) ShadowDialog.getLatestDialog() : null);
        // Calendar months start at zero, so MARCH is 2, the value DatePicker expects.
        picker.updateDate(2025, Calendar.MARCH, 14);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditText dateField = signOff.findViewById(R.id.formDateControl);
        // Waits until the field is filled; the format isn't fixed here, only that the year and day
        // appear.
        String date = Steps.await(() -> dateField.getText().length() > 0 ? dateField.getText().toString() : null);
        assertTrue(date, date.contains("2025") && date.contains("14"));
        int before = store.where("FormTransactions", "ServiceOrder", "100503").size();

        // btnNext saves the form without submitting it.
        form.getView().findViewById(R.id.btnNext).performClick();
        TransactionHistory history = EFormsScreens.screen(forms, TransactionHistory.class);
        EFormsScreens.row(history.getView().findViewById(R.id.lvReportsForms), "Daily machine check");
        List<Map<String, Object>> saved = store.where("FormTransactions", "ServiceOrder", "100503");
        // One new row for the order.
        assertEquals(before + 1, saved.size());
        Map<String, Object> tx = saved.get(saved.size() - 1);
        assertEquals("0", tx.get("IsSubmitted"));
        // Questions 102 to 106 hold the five answers in the order they were given; 106 must match
        // the field's text exactly.
        assertEquals("Good", EFormsScreens.answer(tx, "102"));
        assertEquals("4630", EFormsScreens.answer(tx, "103"));
        assertEquals("Coolant", EFormsScreens.answer(tx, "104"));
        assertEquals("Tallow Creek North", EFormsScreens.answer(tx, "105"));
        assertEquals(date, EFormsScreens.answer(tx, "106"));
    }

    @Test
    public void aSignedFormSubmittedShowsItsReportAndIsListedAsSubmitted() throws Exception {
        FormsBaseHolderActivity forms = EFormsScreens.openFromOrder(context, "100502", "1");
        Checklist form = EFormsScreens.form(forms, "Daily machine check", null);
        View machine = EFormsScreens.section(form, 0);
        EFormsScreens.find(machine, Button.class, b -> b.getText().toString().equals("Needs attention")).performClick();
        EFormsScreens.find(machine, EditText.class, e -> true).setText("4702");
        // The signature entry is found by having a click listener and containing its label text.
        EFormsScreens.find(EFormsScreens.section(form, 1), View.class,
                v -> v.hasOnClickListeners() && Steps.texts(v).contains("Technician signature")).performClick();

        SignatureFragment signature = EFormsScreens.screen(forms, SignatureFragment.class);
        SignaturePad pad = EFormsScreens.find(signature.getView(), SignaturePad.class, p -> true);
        // sign draws on the pad so the signature counts as given.
        EFormsScreens.sign(pad);
        EFormsScreens.find(signature.getView(), EditText.class, e -> true).setText("Aino Varga");
        // Submitting the signature returns to the checklist, which then shows the signed line.
        signature.getView().findViewById(R.id.btnSignatureSubmit).performClick();
        form = EFormsScreens.screen(forms, Checklist.class);
        String signOff = Steps.texts(EFormsScreens.section(form, 1));
        assertTrue(signOff, signOff.contains("Signed: Technician signature"));
        // Only submitted rows are counted, since the order may also hold open forms.
        int before = store.where("FormTransactions", "ServiceOrder", "100502", "IsSubmitted", "1").size();

        // btnSubmit submits and opens the report viewer.
        form.getView().findViewById(R.id.btnSubmit).performClick();
        EFormsScreens.reportShown(EFormsScreens.screen(forms, ReportViewer.class));
        assertEquals("Daily machine check Form Reports", EFormsScreens.title(forms));
        List<Map<String, Object>> submitted = store.where("FormTransactions", "ServiceOrder", "100502", "IsSubmitted", "1");
        assertEquals(before + 1, submitted.size());
        // The newest submitted row's TransactionId links it to its signature and report rows.
        String id = (String) submitted.get(submitted.size() - 1).get("TransactionId");
        Map<String, Object> sig = store.first("FormSignatures", "TransactionId", id);
        assertEquals("Aino Varga", sig.get("SignerName"));
        // Exactly one report is stored for the submission.
        assertEquals(1, store.where("FormReports", "TransactionId", id).size());

        forms.findViewById(R.id.btnFormHolderBack).performClick();
        ListView list = EFormsScreens.screen(forms, TransactionHistory.class).getView().findViewById(R.id.lvReportsForms);
        EFormsScreens.row(list, "Daily machine check");
        // (?s) lets .* cross lines, while [^\n]* keeps the middle on one line, so "Submitted" must
        // be on the same row as the form's name, as in "Daily machine check | someone |
        // Submitted".
        assertTrue(EFormsScreens.rows(list), EFormsScreens.rows(list).matches("(?s).*Daily machine check \\|[^\n]*\\| Submitted.*"));
    }

    @Test
    public void anOpenFormInTheHistoryReopensWithItsAnswersAndIsSavedIntoItself() throws Exception {
        // A form left open on 100504/1 this morning.
        Map<String, Object> open = new HashMap<>(Map.of("TemplateId", "1", "TemplateName", "Daily machine check",
                "Company", "TCM", "ModuleId", "1", "ServiceOrder", "100504", "ServiceSegment", "1", "UserId", "1001",
                "UserName", "Aino Varga", "IsSubmitted", "0", "LastModifiedDate", LocalDate.now() + "T07:30:00"));
        // nextNumber hands out a TransactionId not yet in FormTransactions.
        open.put("TransactionId", store.nextNumber("FormTransactions", "TransactionId"));
        // Answers keyed by question id, as answer reads them back.
        open.put("Answers", Map.of("102", "Good", "103", "3980", "104", "Lights", "105", "Tallow Creek Harbour"));
        // Inserted before opening so the history lists it as an open form.
        store.insert("FormTransactions", open);
        FormsBaseHolderActivity forms = EFormsScreens.openFromOrder(context, "100504", "1");
        ListView list = EFormsScreens.screen(forms, TransactionHistory.class).getView().findViewById(R.id.lvReportsForms);
        EFormsScreens.tap(list, EFormsScreens.row(list, "Daily machine check"));
        Checklist form = EFormsScreens.screen(forms, Checklist.class);
        View machine = EFormsScreens.section(form, 0);
        EditText hours = EFormsScreens.find(machine, EditText.class, e -> true);
        assertEquals("3980", hours.getText().toString());
        // The dropdown comes back set to the stored answer for 105.
        assertEquals("Tallow Creek Harbour", ((Spinner) machine.findViewById(R.id.formDropDown)).getSelectedItem());
        assertEquals("Daily machine check", EFormsScreens.title(forms));

        hours.setText("4012");
        // Saving a reopened form must write into its own transaction.
        form.getView().findViewById(R.id.btnNext).performClick();
        EFormsScreens.screen(forms, TransactionHistory.class);
        // Still one row for the order: nothing new was added.
        assertEquals(1, store.where("FormTransactions", "ServiceOrder", "100504").size());
        // Reads from the map passed to insert, so this relies on the store updating that same
        // object. 104 keeps its earlier value.
        assertEquals("4012", EFormsScreens.answer(open, "103"));
        assertEquals("Lights", EFormsScreens.answer(open, "104"));
    }

    @Test
    public void aSubmittedFormIsReusedAsANewForm() throws Exception {
        // Form 3 of 700101/1 (200) was submitted by its technician.
        BehindLogin.logIn(context, "1004", "tech1004", "200", "BW01");
        FormsBaseHolderActivity forms = EFormsScreens.openFromOrder(context, "700101", "1");
        // Passes "Reuse" where the other tests pass null.
        Checklist form = EFormsScreens.form(forms, "Annual compressor service", "Reuse");
        View service = EFormsScreens.section(form, 0);
        // Adds "Belts" to the answers copied from the submitted form.
        EFormsScreens.find(service, Button.class, b -> b.getText().toString().equals("Belts")).performClick();
        int before = store.where("FormTransactions", "ServiceOrder", "700101").size();

        form.getView().findViewById(R.id.btnNext).performClick();
        EFormsScreens.screen(forms, TransactionHistory.class);
        List<Map<String, Object>> saved = store.where("FormTransactions", "ServiceOrder", "700101");
        assertEquals(before + 1, saved.size());
        Map<String, Object> reused = saved.get(saved.size() - 1);
        assertEquals("Annual compressor service", reused.get("TemplateName"));
        assertEquals("0", reused.get("IsSubmitted"));
        // Multiple choices are joined with "|": the copied two plus "Belts". 402 is carried over
        // unchanged.
        assertEquals("Air filter|Separator|Belts", EFormsScreens.answer(reused, "401"));
        assertEquals("6120", EFormsScreens.answer(reused, "402"));
        // The submitted transaction 3 keeps its original answer; reuse copied it rather than
        // editing it.
        assertEquals("Air filter|Separator", EFormsScreens.answer(store.first("FormTransactions", "TransactionId", "3"), "401"));
    }

    @Test
    public void aSubmittedFormInTheHistoryShowsItsReport() throws Exception {
        FormsBaseHolderActivity forms = EFormsScreens.openFromOrder(context, "100501", "1");
        ListView list = EFormsScreens.screen(forms, TransactionHistory.class).getView().findViewById(R.id.lvReportsForms);
        // Tapping a submitted form opens its report, not the checklist.
        EFormsScreens.tap(list, EFormsScreens.row(list, "Hydraulic repair checklist"));
        ReportViewer viewer = EFormsScreens.screen(forms, ReportViewer.class);
        EFormsScreens.reportShown(viewer);
        assertEquals("Hydraulic repair checklist Form Reports", EFormsScreens.title(forms));

        // The holder's back button returns to the history and restores its title.
        forms.findViewById(R.id.btnFormHolderBack).performClick();
        EFormsScreens.screen(forms, TransactionHistory.class);
        assertEquals("Forms", EFormsScreens.title(forms));
    }

    @Test
    public void theNoticeOfASubmittedFormOpensItsReport() throws Exception {
        // The order list keeps the technician's orders on the device, where the notice finds the segment.
        EFormsScreens.openFromOrder(context, "100501", "1");
        // The intent of FirebaseMessageService's form notice (ACT 2: SO 100501, SN 1, CM TCM, TI 1); the
        // service itself can't be created here (firebase-iid is not among the libraries).
        ArrayList<Map<Object, Object>> segments = CDHelper.GetSegmentsOfServiceAllOrders("TCM", "TC01", "100501", "1");
        // Falls back to the order lookup when the all-orders lookup returns null.
        if (segments == null)
            segments = CDHelper.GetSegmentsOfServiceOrder("TCM", "TC01", "100501", "1");
        // Same extras as the notice: the order, its unit, the segments list, the push-notification
        // caller, and transIDReport naming the transaction whose report opens.
        Intent opened = new Intent(context, FormsBaseHolderActivity.class).putExtra("ServiceOrderNo", "100501")
                .putExtra("ServiceOrderSegmentNo", "1").putExtra("UnitNo", segments.get(0).get("UnitNo").toString().trim())
                .putExtra("Company", "TCM").putExtra("ServiceOrder", segments)
                .putExtra(ChecklistConstants.FormsIntentKeys.UiCaller.toString(), ChecklistConstants.UICaller.PushNotification.toString())
                .putExtra("transIDReport", 1);
        FormsBaseHolderActivity forms = Robolectric.buildActivity(FormsBaseHolderActivity.class, opened).setup().get();
        ReportViewer viewer = EFormsScreens.screen(forms, ReportViewer.class);
        EFormsScreens.reportShown(viewer);
        // Opened from a notice, the holder hides its own back button.
        assertEquals(View.INVISIBLE, forms.findViewById(R.id.btnFormHolderBack).getVisibility());
        // System back neither leaves the viewer nor finishes the activity.
        forms.onBackPressed();
        assertSame(viewer, EFormsScreens.screen(forms, ReportViewer.class));
        assertFalse(forms.isFinishing());
    }
}
