/*
 * Drives the Settings and forms screens under Robolectric to check offline use of the forms. Going
 * offline downloads templates and activities into the forms' Room store, and a form saved without
 * a network is kept on the device, not in the FormTransactions rows of the Store from logIn.
 * Clicking Go offline again with the network back sends it. Templates listed offline are limited
 * to the chosen activity. goOffline and fillOffline are shared steps, and fillOffline leaves its
 * Settings activity in settings so a test can click the switch again.
 */
package com.raldato.eservice.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.SwitchCompat;

import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Activities.ApplicationExtended;
import com.raldato.eservice.UI.Activities.Settings;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.forms.holder.FormsBaseHolderActivity;
import com.raldato.eservice.UI.forms.holder.handler.FormsData;
import com.ralnono.eforms.misc.helper.OfflineDataStore;
import com.ralnono.eforms.view.fragment.ActivityList;
import com.ralnono.eforms.view.fragment.TemplateList;
import com.ralnono.eforms.view.fragment.TransactionHistory;
import com.ralnono.eforms.view.fragment.collapsible.Checklist;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import stubserver.Store;

/** The forms offline: downloaded from Settings' Go offline, filled without a network, sent when it is back. */
@RunWith(RobolectricTestRunner.class)
public class EFormsOfflineTest {
    private Context context;
    /**
     * Returned by EFormsScreens.logIn; tests count its FormTransactions rows to see what reached
     * the server.
     */
    private Store store;
    /**
     * Set only by fillOffline, so a test must call fillOffline before using it.
     */
    private Settings settings;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        store = EFormsScreens.logIn(context);
    }

    @Test
    public void goingOfflineDownloadsTheFormsOfTheOrders() throws Exception {
        goOffline();
        // The same Room query that goOffline polls to know the download finished.
        List<String> templates = room(() -> ApplicationExtended.checklistDatabase.formTemplateDao().getTemplates("100501", "1", "1"));
        assertEquals(2, templates.size());
        assertTrue(templates.get(0), templates.get(0).contains("Daily machine check"));
        assertTrue(templates.get(1), templates.get(1).contains("Hydraulic repair checklist"));
        // Activities are downloaded alongside the templates; two rows are expected.
        assertEquals(2, (int) room(() -> ApplicationExtended.checklistDatabase.activityListDao().getAll().size()));
    }

    @Test
    public void aFormFilledOfflineWaitsForTheNetwork() throws Exception {
        // Counting first keeps the check independent of rows the store already holds for 100505.
        int before = store.where("FormTransactions", "ServiceOrder", "100505").size();
        fillOffline();
        // An unchanged count shows the offline save never reached the store.
        assertEquals(before, store.where("FormTransactions", "ServiceOrder", "100505").size());
        // The form is queued instead: exactly one pending save.
        assertEquals(1, waiting());
    }

    @Test
    public void theFormFilledOfflineIsSentWhenTheAppIsBackOnline() throws Exception {
        int before = store.where("FormTransactions", "ServiceOrder", "100505").size();
        fillOffline();
        // The network has to be back before the switch is clicked again, or the queued save has
        // nowhere to go.
        Steps.network(context, true);
        SwitchCompat offline = settings.findViewById(R.id.sbGOOffline);
        offline.performClick();
        // Polls until the store holds more rows than before, returning them once the send arrives.
        List<Map<String, Object>> saved = Steps.await(() -> {
            List<Map<String, Object>> rows = store.where("FormTransactions", "ServiceOrder", "100505");
            return rows.size() > before ? rows : null;
        });
        // The newest row is the one just sent.
        Map<String, Object> tx = saved.get(saved.size() - 1);
        assertEquals("Daily machine check", tx.get("TemplateName"));
        // "0" means the form was saved, not submitted.
        assertEquals("0", tx.get("IsSubmitted"));
        // Question 103 carries the value typed in fillOffline.
        assertEquals("4630", EFormsScreens.answer(tx, "103"));
        // The pending queue must drain to zero after the send.
        Steps.await(() -> waiting() == 0 ? true : null);
    }

    @Test
    public void offlineAnActivityListsOnlyItsOwnTemplates() throws Exception {
        // A copy of template 1 with a new id, name and activity id "9", so the original row stays
        // as it was.
        Map<String, Object> crane = Store.copy(store.first("FormTemplates", "TemplateId", "1"));
        crane.put("TemplateId", "90");
        crane.put("TemplateName", "Crane hook check");
        crane.put("ActivityId", "9");
        store.insert("FormTemplates", crane);
        // Inserted before going offline so the download includes it.
        goOffline();
        Steps.network(context, false);
        FormsBaseHolderActivity forms = EFormsScreens.openFromOrder(context, "100505", "1");
        EFormsScreens.screen(forms, TransactionHistory.class);
        forms.findViewById(R.id.btnFormHolderGenForms).performClick();
        ListView activities = EFormsScreens.screen(forms, ActivityList.class).getView().findViewById(R.id.lvListActivityList);
        EFormsScreens.tap(activities, EFormsScreens.row(activities, "Service checklist"));
        ListView templates = EFormsScreens.screen(forms, TemplateList.class).getView().findViewById(R.id.lvListTemplateList);
        // row fails unless the template of the chosen activity is listed.
        EFormsScreens.row(templates, "Daily machine check");
        // The foreign template must be absent; the listed rows form the failure message.
        assertFalse(EFormsScreens.rows(templates), EFormsScreens.rows(templates).contains("Crane hook check"));
    }

    /**
     * Goes offline from Settings, loses the network, and fills in and saves a new "Daily machine
     * check" of order 100505/1 (its required answers); back on the forms history.
     */
    private FormsBaseHolderActivity fillOffline() throws Exception {
        // Saved for theFormFilledOfflineIsSentWhenTheAppIsBackOnline, which clicks this activity's
        // switch again.
        settings = goOffline();
        // Dropped only after the download, so the form must open from the stored data.
        Steps.network(context, false);
        FormsBaseHolderActivity forms = EFormsScreens.openFromOrder(context, "100505", "1");
        Checklist form = EFormsScreens.form(forms, "Daily machine check", null);
        View machine = EFormsScreens.section(form, 0);
        // "Good" and the value 4630 are the answers the save needs.
        EFormsScreens.find(machine, Button.class, b -> b.getText().toString().equals("Good")).performClick();
        EFormsScreens.find(machine, EditText.class, e -> true).setText("4630");
        // btnNext saves without submitting.
        form.getView().findViewById(R.id.btnNext).performClick();
        // Waits until the holder is back on the history.
        EFormsScreens.screen(forms, TransactionHistory.class);
        return forms;
    }

    /** The forms saved without a network that wait to be sent. */
    private int waiting() {
        // The size of the list pendingSaves returns for the current checklist data model.
        return OfflineDataStore.INSTANCE.pendingSaves(new FormsData().getChecklistDataModel(context)).size();
    }

    /** Settings' Go offline switch, with "sync and go offline" confirmed; back when the forms are downloaded. */
    static Settings goOffline() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Settings reads these two extras when it starts.
        Intent intent = new Intent(context, Settings.class).putExtra("caller", AppConstants.BaseActivityCaller)
                .putExtra("currentmenu", "");
        // setup runs the activity through create, start and resume.
        Settings settings = Robolectric.buildActivity(Settings.class, intent).setup().get();
        SwitchCompat offline = settings.findViewById(R.id.sbGOOffline);
        offline.performClick();
        // Waits for the confirmation dialog the switch opens.
        Steps.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? true : null);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtProceedButton).performClick();
        // Polls Room until templates exist; room runs each read on another thread and blocks until
        // it returns.
        Steps.await(() -> room(() -> ApplicationExtended.checklistDatabase.formTemplateDao().getTemplates("100501", "1", "1")).isEmpty() ? null : true);
        return settings;
    }

    /** A read of the forms' Room store, made off the main thread as Room requires. */
    static <T> T room(Callable<T> read) {
        try {
            // Each call uses a new single-thread executor; get blocks the caller until the read
            // finishes.
            return Executors.newSingleThreadExecutor().submit(read).get();
        } catch (Exception e) {
            // Checked failures such as ExecutionException are rethrown unchecked, so callers need
            // not declare them.
            throw new IllegalStateException(e);
        }
    }
}
