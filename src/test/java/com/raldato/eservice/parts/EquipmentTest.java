/*
 * Drives the equipment screen that an assigned order opens, against the stub server and a
 * logged-in technician. Each test builds EquipmentDetails from the intent that
 * OrderScreens.equipment makes and waits for it to load. It then taps the meter, warranty or
 * service history button and checks the views and the records in the stub's store. The history
 * tests go on through the filter popup, or through a row tap, to EquipmentServiceHistoryDetails,
 * which is built from the intent that the tap recorded. Every test depends on logIn running first,
 * because it clears the session filters and the broadcast manager left over from earlier tests.
 */
package com.raldato.eservice.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Activities.EquipmentDetails;
import com.raldato.eservice.UI.Activities.EquipmentServiceHistoryDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import stubserver.StubServer;

/** One unit's screens: its details, meter readings, warranties, and its service history with a filter and a past order's lines. */
@RunWith(RobolectricTestRunner.class)
public class EquipmentTest {
    /**
     * Set anew by logIn before each test.
     */
    private Context context;
    /**
     * The stub whose store the tests read back, to prove what the screens sent and not only what
     * they show.
     */
    private StubServer server;

    /**
     * Runs before every test, so each test starts from a new login with empty order and history
     * filters.
     */
    @Before
    public void logIn() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = OrderScreens.logIn(context);
    }

    @Test
    public void detailsShowTheOrdersUnit() throws Exception {
        // The intent carries the unit, order and segment of assigned order 100501/1, as the order
        // details' Equipment button does.
        EquipmentDetails equipment = Robolectric.buildActivity(EquipmentDetails.class, OrderScreens.equipment(context, "100501", "1")).setup().get();
        TextView serial = equipment.findViewById(R.id.liSerialNoValue);
        // The serial is filled in only after the details load, so the check waits for any text
        // instead of reading the view at once.
        Steps.await(() -> serial.getText().length() > 0 ? true : null);

        assertEquals("HMKEX21A0457", serial.getText().toString());
        assertEquals("U10021", ((TextView) equipment.findViewById(R.id.liUnitValue)).getText().toString());
        assertEquals("EX210", ((TextView) equipment.findViewById(R.id.liModelCodeValue)).getText().toString());
        // The header joins the order and segment numbers with " - ", so order 100501 and segment 1
        // give "100501 - 1".
        assertEquals("100501 - 1", ((TextView) equipment.findViewById(R.id.txtServiceOrder)).getText().toString());
        assertEquals(View.VISIBLE, equipment.findViewById(R.id.llEquipmentDetails).getVisibility());
    }

    @Test
    public void meterReadingIsUpdated() throws Exception {
        EquipmentDetails equipment = Robolectric.buildActivity(EquipmentDetails.class, OrderScreens.equipment(context, "100501", "1")).setup().get();
        // Waits until the progress dialog is gone, so that the taps below act on a loaded screen.
        OrderScreens.idle();
        equipment.findViewById(R.id.btnMeterReading).performClick();
        EditText current = equipment.findViewById(R.id.txtM1CMeterReadingValue);
        // The meter fields load after the tap, and the current reading stays empty until they do.
        Steps.await(() -> current.getText().length() > 0 ? true : null);
        // Readings come back with two decimals, which the later "4600.00" checks depend on.
        assertEquals("4521.50", current.getText().toString());
        assertEquals("Meter 1 : Hour meter", ((TextView) equipment.findViewById(R.id.txtM1Header)).getText().toString());

        current.setText("4600");
        equipment.findViewById(R.id.btnUpdate).performClick();
        // The update counts as done only when the field shows the typed 4600 as 4600.00, that is,
        // once the reading has been reformatted rather than just left as typed.
        Steps.await(() -> "4600.00".equals(current.getText().toString()) ? true : null);
        // The stored reading for unit U10021 proves that the value reached the server and not only
        // the screen.
        assertEquals("4600.00", server.store.first("MeterReadings", "UnitNumber", "U10021").get("CurrentMeterReading"));
        assertEquals("4600.00", ((TextView) equipment.findViewById(R.id.txtM1TotalMeterReadingValue)).getText().toString());
    }

    @Test
    public void bothMetersOfAUnitAreShown() throws Exception {
        // The unit of order 100505/1 has a second meter, which the unit of 100501 lacks.
        EquipmentDetails equipment = Robolectric.buildActivity(EquipmentDetails.class, OrderScreens.equipment(context, "100505", "1")).setup().get();
        OrderScreens.idle();
        equipment.findViewById(R.id.btnMeterReading).performClick();
        TextView header = equipment.findViewById(R.id.txtM2Header);
        Steps.await(() -> header.getText().length() > 0 ? true : null);

        assertEquals("Meter 2 : Odometer km", header.getText().toString());
        // The second meter's block must also be visible, not merely filled in.
        assertEquals(View.VISIBLE, equipment.findViewById(R.id.rlMeter2).getVisibility());
        assertEquals("3302.00", ((TextView) equipment.findViewById(R.id.txtM2CMeterReadingValue)).getText().toString());
        assertEquals("3302.00", ((TextView) equipment.findViewById(R.id.txtM2TotalMeterReadingValue)).getText().toString());
    }

    @Test
    public void readingBelowTheLastIsRefused() throws Exception {
        // The unit of order 100503/1, U10031, has a last reading of 9310.25, so typing 9000 goes
        // below it.
        EquipmentDetails equipment = Robolectric.buildActivity(EquipmentDetails.class, OrderScreens.equipment(context, "100503", "1")).setup().get();
        OrderScreens.idle();
        equipment.findViewById(R.id.btnMeterReading).performClick();
        EditText current = equipment.findViewById(R.id.txtM1CMeterReadingValue);
        Steps.await(() -> current.getText().length() > 0 ? true : null);
        current.setText("9000");
        equipment.findViewById(R.id.btnUpdate).performClick();

        // The refusal names the meter and its last reading. The stored value, still 9310.25, shows
        // that nothing was sent.
        assertTrue(Steps.message().contains("The reading of Hour meter cannot be less than the last reading (9310.25)."));
        assertEquals("9310.25", server.store.first("MeterReadings", "UnitNumber", "U10031").get("CurrentMeterReading"));
    }

    @Test
    public void readingOfOnlyADecimalPointIsRefusedNotSent() throws Exception {
        EquipmentDetails equipment = Robolectric.buildActivity(EquipmentDetails.class, OrderScreens.equipment(context, "100501", "1")).setup().get();
        OrderScreens.idle();
        equipment.findViewById(R.id.btnMeterReading).performClick();
        EditText current = equipment.findViewById(R.id.txtM1CMeterReadingValue);
        Steps.await(() -> current.getText().length() > 0 ? true : null);
        // Read before the edit, so the check afterwards compares with whatever the stub holds
        // instead of a fixed number.
        Object stored = server.store.first("MeterReadings", "UnitNumber", "U10021").get("CurrentMeterReading");
        // A lone "." is text but not a number, and it must be refused before any request goes out.
        current.setText(".");
        equipment.findViewById(R.id.btnUpdate).performClick();

        assertTrue(Steps.message().contains("Please enter a valid number."));
        assertEquals(stored, server.store.first("MeterReadings", "UnitNumber", "U10021").get("CurrentMeterReading"));
    }

    @Test
    public void warrantiesOfTheUnitAreListed() throws Exception {
        EquipmentDetails equipment = Robolectric.buildActivity(EquipmentDetails.class, OrderScreens.equipment(context, "100501", "1")).setup().get();
        OrderScreens.idle();
        equipment.findViewById(R.id.btnWarranty).performClick();

        // Waits until a row with warranty code PT-EXT shows, and then expects exactly two warranty
        // rows for this unit.
        List<String> rows = OrderScreens.rows(equipment.findViewById(R.id.lvEquipmentWarranties), "PT-EXT");
        assertEquals(2, rows.size());
        assertTrue(rows.toString(), rows.toString().contains("Powertrain extended cover"));
        assertTrue(rows.toString(), rows.toString().contains("WC-19-0457"));
    }

    @Test
    public void filteredServiceHistoryOpensThePastOrdersLines() throws Exception {
        EquipmentDetails equipment = Robolectric.buildActivity(EquipmentDetails.class, OrderScreens.equipment(context, "100501", "1")).setup().get();
        OrderScreens.idle();
        equipment.findViewById(R.id.btnServiceHistory).performClick();
        ListView history = equipment.findViewById(R.id.lvServiceHistory);
        // Waits for the unfiltered history, marked by the row of order 90540/1, before opening the
        // filter.
        OrderScreens.rows(history, "90540 - 1");

        equipment.findViewById(R.id.btnFilter).performClick();
        // The filter is a popup window, fetched through the application's shadow as the latest one
        // shown.
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(filter.isShowing());
        ((EditText) filter.getContentView().findViewById(R.id.txtKeywordSearch)).setText("90112");
        // Apply closes the popup and narrows the history to the keyword 90112.
        filter.getContentView().findViewById(R.id.btnApply).performClick();
        assertFalse(filter.isShowing());
        // Waits for exactly two rows, so the rows are not read before the filter has taken effect.
        List<String> rows = Steps.await(() -> {
            List<String> shown = OrderScreens.shown(history);
            return shown.size() == 2 ? shown : null;
        });
        // Segment 2 of order 90112 is listed above segment 1.
        assertTrue(rows.toString(), rows.get(0).contains("90112 - 2") && rows.get(1).contains("90112 - 1"));
        // The counter reads "first to last of total", here "1 to 2 of 2".
        assertTrue(((TextView) equipment.findViewById(R.id.txtRcordsDetails)).getText().toString().equals("1 to 2 of 2"));

        // Row 1 is segment 1 of 90112, the past order whose lines are opened next.
        OrderScreens.tap(history, 1);
        // The tap only records an intent, so the details screen is built from that intent here.
        Intent next = shadowOf(equipment).getNextStartedActivity();
        EquipmentServiceHistoryDetails lines = Robolectric.buildActivity(EquipmentServiceHistoryDetails.class, next).setup().get();
        // The parts list shows first. The others and labor lists fill only after their buttons are
        // pressed.
        List<String> parts = OrderScreens.rows(lines.findViewById(R.id.lvServiceHistoryParts), "OF-1180");
        assertEquals(2, parts.size());
        assertTrue(parts.toString(), parts.toString().contains("Hydraulic filter element"));
        lines.findViewById(R.id.btnOthers).performClick();
        assertTrue(OrderScreens.rows(lines.findViewById(R.id.lvServiceHistoryOthers), "CALLOUT").get(0).contains("Call-out fee"));
        lines.findViewById(R.id.btnLabor).performClick();
        assertTrue(OrderScreens.rows(lines.findViewById(R.id.lvServiceHistoryLabors), "500 hour service").get(0).contains("Aino Varga"));
        // The header shows the tapped past order, not the order the equipment screen was opened
        // from.
        assertEquals("90112 - 1", ((TextView) lines.findViewById(R.id.txtServiceOrder)).getText().toString());
    }

    @Test
    public void pastOrdersSignOffReportOpensFromItsDetails() throws Exception {
        EquipmentDetails equipment = Robolectric.buildActivity(EquipmentDetails.class, OrderScreens.equipment(context, "100505", "1")).setup().get();
        OrderScreens.idle();
        equipment.findViewById(R.id.btnServiceHistory).performClick();
        ListView history = equipment.findViewById(R.id.lvServiceHistory);
        // The unit's history also lists the current order 100505/1. Its position is searched for
        // rather than fixed, because it depends on the history's order.
        List<String> rows = OrderScreens.rows(history, "100505 - 1");
        int row = 0;
        while (!rows.get(row).contains("100505 - 1"))
            row++;
        OrderScreens.tap(history, row);

        Intent next = shadowOf(equipment).getNextStartedActivity();
        // The history row passes its unit, U10022, on to the details screen.
        assertEquals("U10022", next.getStringExtra("UnitNo"));
        EquipmentServiceHistoryDetails lines = Robolectric.buildActivity(EquipmentServiceHistoryDetails.class, next).setup().get();
        // Waits for the parts to load before switching to the sign-off reports.
        OrderScreens.rows(lines.findViewById(R.id.lvServiceHistoryParts), "GR-400");
        lines.findViewById(R.id.btnSignOff).performClick();
        ListView reports = lines.findViewById(R.id.lvServiceHistorySignOff);
        // rows waits until the report's file name shows, and its size minus one gives the position
        // of the last report, which is the row tapped.
        OrderScreens.tap(reports, OrderScreens.rows(reports, "SignOff_100505_1.pdf").size() - 1);

        Intent report = shadowOf(lines).getNextStartedActivity();
        // The report opens as an existing one. FileFound is the string "false", and the URL still
        // names the file.
        assertEquals("existing", report.getStringExtra("caller"));
        assertEquals("SignOff_100505_1.pdf", report.getStringExtra("FileName"));
        assertEquals("false", report.getStringExtra("FileFound"));
        assertTrue(report.getStringExtra("FileUrl").contains("SignOff_100505_1.pdf"));
    }

    @Test
    public void historyUpToAPickedDateIncludesThatDay() throws Exception {
        EquipmentDetails equipment = Robolectric.buildActivity(EquipmentDetails.class, OrderScreens.equipment(context, "100501", "1")).setup().get();
        OrderScreens.idle();
        equipment.findViewById(R.id.btnServiceHistory).performClick();
        ListView history = equipment.findViewById(R.id.lvServiceHistory);
        OrderScreens.rows(history, "90540 - 1");

        equipment.findViewById(R.id.btnFilter).performClick();
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The calendar button opens a DatePickerDialog, fetched as the latest dialog.
        filter.findViewById(R.id.btnToDateCalender).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar month constants count from zero, and DatePickerDialog takes months the same
        // way.
        picker.updateDate(2023, Calendar.FEBRUARY, 14);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView to = filter.findViewById(R.id.txtToDateValue);
        // The to-date field shows the picked day as month/day/year, each with leading zeros.
        assertEquals("02/14/2023", Steps.await(() -> to.getText().length() > 0 ? to.getText().toString() : null));
        filter.findViewById(R.id.btnApply).performClick();

        // Waits for exactly two rows, the count left after the to-date filter applies.
        List<String> rows = Steps.await(() -> {
            List<String> shown = OrderScreens.shown(history);
            return shown.size() == 2 ? shown : null;
        });
        // Order 90112/1 from the picked day must still be listed, so the to-date is inclusive.
        // Rows run from the newest order to the oldest.
        assertTrue(rows.toString(), rows.get(0).contains("90112 - 1") && rows.get(1).contains("88001 - 1"));
    }

    @Test
    public void legacyMarkOfAPastOrderStaysOnItsOwnRow() throws Exception {
        EquipmentDetails equipment = Robolectric.buildActivity(EquipmentDetails.class, OrderScreens.equipment(context, "100501", "1")).setup().get();
        OrderScreens.idle();
        equipment.findViewById(R.id.btnServiceHistory).performClick();
        ListView history = equipment.findViewById(R.id.lvServiceHistory);
        // Waits until the row of legacy order 88001/1 shows.
        List<String> rows = OrderScreens.rows(history, "88001 - 1");
        // Both positions stay -1 until the matching row is found.
        int legacy = -1, current = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains("88001 - 1"))
                legacy = i;
            if (rows.get(i).contains("90540 - 1"))
                current = i;
        }

        // A scrolled list binds the rows coming into sight into the views of the rows leaving it.
        View row = history.getAdapter().getView(legacy, null, history);
        // A legacy order's row hides the segment button.
        assertEquals(View.GONE, row.findViewById(R.id.btnESHSegmentText).getVisibility());
        // Binds the current order 90540/1 into the same view, as scrolling does. The segment
        // button must come back and the legacy mark must go, so every bind has to set both views.
        row = history.getAdapter().getView(current, row, history);
        assertEquals(View.VISIBLE, row.findViewById(R.id.btnESHSegmentText).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.vLegacyOrder).getVisibility());
    }
}
