/*
 * Drives the SegmentText activity under Robolectric and checks two things: the text fields it
 * shows, and the rows it leaves in the stub server's SegmentTexts table. Each test opens the
 * screen through open, which fills the intent extras from an assigned order map. It then clicks a
 * section button, edits that section's EditText, presses Save and reads the stored row. In the
 * offline test the order matters: the screen is first opened online, then offline mode is switched
 * on, and the saved text is expected on the server only after offline mode is switched off again.
 */
package com.raldato.eservice.labor;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Activities.SegmentText;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.SessionHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.StubServer;

/**
 * The segment texts of an order segment, as the order details' Segment text button opens them, for
 * technician 1001 (TCM/TC01): saved online, and saved in the app's offline mode and sent later.
 */
@RunWith(RobolectricTestRunner.class)
public class SegmentTextTest {
    private Context context;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Every test starts logged in as technician 1001; the stub server from the log in is kept
        // so its store can be read and changed.
        context = RuntimeEnvironment.getApplication();
        server = LaborSteps.logIn(context, "1001");
    }

    /** What the order details' Segment text button starts for the order segment; its texts loaded. */
    private SegmentText open(Map<Object, Object> order) throws Exception {
        Intent intent = new Intent(context, SegmentText.class);
        // The order map holds the values as objects, hence toString; a key missing from the map
        // throws a NullPointerException here instead of opening the screen.
        intent.putExtra("ServiceOrderNo", order.get("ServiceOrderNo").toString());
        intent.putExtra("ServiceOrderSegmentNo", order.get("ServiceOrderSegmentNo").toString());
        intent.putExtra("serviceorderindex", "0");
        intent.putExtra("isAllowUpdate", AppConstants.getIsAllowUpdateSegmentText(order));
        intent.putExtra("AlarmCount", order.get("AlarmCount").toString());
        // setup() takes the activity through create, start and resume before the idle wait, so its
        // views exist when the asserts read them.
        SegmentText screen = Robolectric.buildActivity(SegmentText.class, intent).setup().get();
        LaborSteps.waitIdle();
        return screen;
    }

    private Map<String, Object> serverText(String so, String sos) {
        // Only rows with Language "2" are found here; the culture test stores its row under "6"
        // and reads it without this helper.
        return server.store.first("SegmentTexts", "SONo", so, "SOSegmentNo", sos, "Language", "2");
    }

    @Test
    public void savesAnEditedTextOnline() throws Exception {
        SegmentText screen = open(LaborSteps.assignedOrder("100504", "1"));
        // The complaint shown on opening is the one already on the server for 100504/1, so the
        // texts have loaded before any edit.
        assertEquals("Forklift pulls left when braking.", ((EditText) screen.findViewById(R.id.txtComplaint)).getText().toString());

        // Correction is chosen before its field is set, in the order a user follows.
        screen.findViewById(R.id.btnCorrection).performClick();
        ((EditText) screen.findViewById(R.id.txtCorrection)).setText("Pads replaced both sides, brakes bled.");
        screen.findViewById(R.id.btnSave).performClick();
        LaborSteps.waitIdle();

        Map<String, Object> text = serverText("100504", "1");
        assertEquals("Pads replaced both sides, brakes bled.", text.get("CorrectionText"));
        // The untouched complaint is stored unchanged, so saving the correction does not blank the
        // other sections.
        assertEquals("Forklift pulls left when braking.", text.get("ComplaintText"));
    }

    @Test
    public void savesOfflineAndSendsTheTextWhenBackOnline() throws Exception {
        Map<Object, Object> order = LaborSteps.assignedOrder("100501", "1");
        // Seen online once: the texts and the culture codes are kept on the device.
        open(order).finish();

        // Offline mode is switched on only after the first open, so this second open reads the
        // texts kept on the device.
        LaborSteps.offlineMode(context, true);
        SegmentText screen = open(order);
        assertEquals("Outer layer of the boom hose worn through.", ((EditText) screen.findViewById(R.id.txtCause)).getText().toString());
        screen.findViewById(R.id.btnGeneral).performClick();
        ((EditText) screen.findViewById(R.id.txtGeneral)).setText("Machine moved to bay 3.");
        screen.findViewById(R.id.btnSave).performClick();
        LaborSteps.waitIdle();
        // While offline the server row still holds the old general text: Save did not reach the
        // server.
        assertEquals("Machine parked at the north gate.", serverText("100501", "1").get("GeneralText"));

        LaborSteps.offlineMode(context, false);
        // The lambda returns null until the server row holds the new text and true after that,
        // which is the condition Steps.await waits on.
        Steps.await(() -> "Machine moved to bay 3.".equals(serverText("100501", "1").get("GeneralText")) ? true : null);
        assertEquals("Outer layer of the boom hose worn through.", serverText("100501", "1").get("CauseText"));
        // The row sent later also carries the logged-in technician's number, 1001.
        assertEquals("1001", serverText("100501", "1").get("EmployeeNo"));
    }

    @Test
    public void aCultureChangeSendsOnlyTheEditedText() throws Exception {
        // A company that stamps the segment texts with the date and the employee.
        SessionHelper.currentSettings.Settings.put("ShowDateEmpInSegmentText", "true");
        SegmentText screen = open(LaborSteps.assignedOrder("100504", "1"));
        // The culture button opens a dialog; the entry at index 1 is tapped and confirmed with
        // Select.
        screen.findViewById(R.id.btnGetCultureID).performClick();
        Dialog cultures = ShadowDialog.getLatestDialog();
        LaborSteps.tap((ListView) cultures.findViewById(R.id.lvTemplateListFilters), 1);
        cultures.findViewById(R.id.btnSelect).performClick();
        LaborSteps.waitIdle();

        screen.findViewById(R.id.btnCorrection).performClick();
        ((EditText) screen.findViewById(R.id.txtCorrection)).setText("Plaquettes remplacees.");
        screen.findViewById(R.id.btnSave).performClick();
        LaborSteps.waitIdle();

        // The edited text goes under Language "6", the culture chosen in the dialog, not under the
        // "2" that serverText reads.
        Map<String, Object> french = server.store.first("SegmentTexts", "SONo", "100504", "SOSegmentNo", "1", "Language", "6");
        // The row is removed right after it is read, so no Language "6" row stays in the store
        // after this test.
        server.store.remove("SegmentTexts", "SONo", "100504", "SOSegmentNo", "1", "Language", "6");
        assertEquals("Plaquettes remplacees.", french.get("CorrectionText"));
        // Only the edited section is sent in the new culture; the complaint reaches that row as an
        // empty string.
        assertEquals("", french.get("ComplaintText"));
    }

    @Test
    public void opensWhenTheSessionLostItsSettings() throws Exception {
        Map<Object, Object> order = LaborSteps.assignedOrder("100504", "1");
        // The app's process was restarted on this screen: only the stored log in is left.
        SessionHelper.currentSettings = null;
        // With currentSettings null the screen must still open and load the complaint.
        SegmentText screen = open(order);
        assertEquals("Forklift pulls left when braking.", ((EditText) screen.findViewById(R.id.txtComplaint)).getText().toString());
    }
}
