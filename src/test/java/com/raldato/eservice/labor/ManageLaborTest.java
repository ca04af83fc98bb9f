/*
 * Robolectric tests of Manage Labor for technician 1001 against the stub server: each opens a past
 * day, drives a menu, builds the screen that was started from its intent and then checks the
 * store's TimeLogs or the message shown. Tests on day 1 read the seed records; those that add or
 * change records work on days 5 to 9, often on copies that LaborSteps.timeLog places there with
 * fresh TimeLogIDs. Refusals are compared with the app's string resources, so the checks do not
 * depend on the wording. The last two tests clear parts of SessionHelper's logged-in employee and
 * expect a screen's setup to fill them again.
 */
package com.raldato.eservice.labor;

import static com.raldato.eservice.labor.LaborSteps.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Activities.AddClockMeal;
import com.raldato.eservice.UI.Activities.AddLaborSegment;
import com.raldato.eservice.UI.Activities.EditDeleteLabor;
import com.raldato.eservice.UI.Activities.ManageLabor;
import com.raldato.eservice.UI.Helper.SessionHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * Manage Labor of technician 1001 (TCM/TC01) and the screens its add menu and its record menu open:
 * Add Clock/Meal and Edit/Delete Labor. Each test works on a past day of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageLaborTest {
    private Context context;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The stub server whose store the tests seed and read.
        server = LaborSteps.logIn(context, "1001");
    }

    @Test
    public void listsTheDaysRecordsAndSumsTheHours() throws Exception {
        // Day 1 back holds the seed's records.
        ManageLabor screen = LaborSteps.manageLabor(context, 1);
        ListView list = screen.findViewById(R.id.lvLaborRecords);

        String rows = "";
        // All row texts are joined with line breaks so a failed check prints the whole list.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            rows += Steps.texts(list.getAdapter().getView(i, null, list)) + "\n";
        assertTrue(rows, rows.contains("Clock In/Out | TCM / Tallow Creek North | 07:30"));
        assertTrue(rows, rows.contains("DIAG | 100504 - 1 | Check brake system"));
        assertTrue(rows, rows.contains("Meal Break | TCM / Tallow Creek North | 12:00"));
        assertTrue(rows, rows.contains("Idle | TCM / Tallow Creek North | 10:00"));

        // The hour summary opens as a message; Steps.message reads its text.
        screen.findViewById(R.id.btnHourSummary).performClick();
        String summary = Steps.message();
        assertTrue(summary, summary.contains("Total clock hours | 09.00"));
        assertTrue(summary, summary.contains("Total punch hours | 03.92"));
        // The four figures agree with idle being clock minus punch minus meal: 09.00 − 03.92 −
        // 00.50 = 04.58.
        assertTrue(summary, summary.contains("Idle hours | 04.58"));
        assertTrue(summary, summary.contains("Meal hours | 00.50"));
    }

    @Test
    public void addsAClockRecordThroughTheAddMenu() throws Exception {
        ManageLabor manage = LaborSteps.manageLabor(context, 5);
        manage.findViewById(R.id.btnAddLabors).performClick();
        LaborSteps.tapInDialog(R.id.txtAddClockMeal);
        // Kept as the request intent for receiveResult below.
        Intent intent = LaborSteps.started(manage);
        AddClockMeal screen = Robolectric.buildActivity(AddClockMeal.class, intent).setup().get();

        // The start is opened from the text field and the end from the calendar button; both open
        // the slide picker.
        LaborSteps.pick(screen, screen.findViewById(R.id.txtStartTimeValue), at(5, "08:00"));
        LaborSteps.pick(screen, screen.findViewById(R.id.btnEndTimeCalender), at(5, "12:15"));
        screen.findViewById(R.id.btnAdd).performClick();
        Steps.await(() -> screen.isFinishing() ? true : null);

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        // Clock records are matched here by SegmentID -3, meal breaks below by -2.
        List<Map<String, Object>> logs = server.store.where("TimeLogs", "EmployeeNo", "1001", "SegmentID", "-3",
                "StartTime", at(5, "08:00").format(LaborSteps.SDF));
        assertEquals(1, logs.size());
        assertEquals(at(5, "12:15").format(LaborSteps.SDF), logs.get(0).get("EndTime"));
        assertEquals("LT_ADDCLOCK", logs.get(0).get("AddedFrom"));

        // Back on Manage Labor, the day is loaded again and shows the new clock record.
        Shadows.shadowOf(manage).receiveResult(intent, Activity.RESULT_OK, new Intent());
        // The day reloads behind a progress dialog; the list is read only after it goes.
        LaborSteps.waitIdle();
        ListView list = manage.findViewById(R.id.lvLaborRecords);
        assertTrue(Steps.texts(list.getAdapter().getView(0, null, list)).contains("Clock In/Out | TCM / Tallow Creek North | 08:00"));
    }

    @Test
    public void addsAMealBreakInsideAClockPeriod() throws Exception {
        // A record from 08:00 to 16:00 six days back; the meal from 12:00 to 12:30 lies inside it.
        LaborSteps.timeLog(server, "6", 6, "08:00", "16:00");
        ManageLabor manage = LaborSteps.manageLabor(context, 6);
        manage.findViewById(R.id.btnAddLabors).performClick();
        LaborSteps.tapInDialog(R.id.txtAddClockMeal);
        AddClockMeal screen = Robolectric.buildActivity(AddClockMeal.class, LaborSteps.started(manage)).setup().get();

        // Switches the screen to a meal break before the times are picked.
        screen.findViewById(R.id.btnMealBreak).performClick();
        LaborSteps.pick(screen, screen.findViewById(R.id.btnStartTimeCalender), at(6, "12:00"));
        LaborSteps.pick(screen, screen.findViewById(R.id.txtEndTimeValue), at(6, "12:30"));
        screen.findViewById(R.id.btnAdd).performClick();
        Steps.await(() -> screen.isFinishing() ? true : null);

        List<Map<String, Object>> meals = server.store.where("TimeLogs", "EmployeeNo", "1001", "SegmentID", "-2",
                "StartTime", at(6, "12:00").format(LaborSteps.SDF));
        assertEquals(1, meals.size());
        assertEquals(at(6, "12:30").format(LaborSteps.SDF), meals.get(0).get("EndTime"));
        assertEquals("LT_ADDBREAK", meals.get(0).get("AddedFrom"));
    }

    /** The server's refusals reach the user in the app's words, and the screen stays for another try. */
    @Test
    public void showsTheServersRefusalsOfAClockOrMealRecord() throws Exception {
        ManageLabor manage = LaborSteps.manageLabor(context, 1);
        manage.findViewById(R.id.btnAddLabors).performClick();
        LaborSteps.tapInDialog(R.id.txtAddClockMeal);
        AddClockMeal screen = Robolectric.buildActivity(AddClockMeal.class, LaborSteps.started(manage)).setup().get();
        // Row count before, to show afterwards that neither refused try added a row.
        int before = server.store.table("TimeLogs").size();

        // A clock period over the day's clock period.
        LaborSteps.pick(screen, screen.findViewById(R.id.btnStartTimeCalender), at(1, "09:00"));
        LaborSteps.pick(screen, screen.findViewById(R.id.btnEndTimeCalender), at(1, "10:00"));
        screen.findViewById(R.id.btnAdd).performClick();
        String message = Steps.message();
        // Compared with the string resource, so the check holds in any language.
        assertTrue(message, message.contains(context.getString(R.string.recordwithtimeframeexists)));
        // The message is closed so the screen can take the next try.
        LaborSteps.tapInDialog(R.id.txtOkButton);

        // A meal break after the clock period.
        screen.findViewById(R.id.btnMealBreak).performClick();
        LaborSteps.pick(screen, screen.findViewById(R.id.btnStartTimeCalender), at(1, "17:00"));
        LaborSteps.pick(screen, screen.findViewById(R.id.btnEndTimeCalender), at(1, "17:30"));
        screen.findViewById(R.id.btnAdd).performClick();
        message = Steps.message();
        assertTrue(message, message.contains(context.getString(R.string.notclockedin)));

        // After both refusals the screen is still open and the store has no new row.
        assertFalse(screen.isFinishing());
        assertEquals(before, server.store.table("TimeLogs").size());
    }

    /** An edit or a delete that the server refuses is shown in the app's words, and nothing changes. */
    @Test
    public void showsTheServersRefusalsOfAnEditOrADelete() throws Exception {
        ManageLabor manage = LaborSteps.manageLabor(context, 1);
        ListView list = manage.findViewById(R.id.lvLaborRecords);

        // The labor record stretched past the end of the clock period.
        LaborSteps.tap(list, LaborSteps.row(list, "TimeLogID", "3"));
        LaborSteps.tapInDialog(R.id.txtEditLabor);
        EditDeleteLabor edit = Robolectric.buildActivity(EditDeleteLabor.class, LaborSteps.started(manage)).setup().get();
        LaborSteps.pick(edit, edit.findViewById(R.id.btnEndTimeCalender), at(1, "17:00"));
        ((Spinner) edit.findViewById(R.id.ReasonCodeSpinner)).setSelection(1);
        // Lets the reason code's selection take effect before saving.
        LaborSteps.waitIdle();
        // Record 3 ends at 10:00 on this day; the new end is 17:00.
        edit.findViewById(R.id.btnSave).performClick();
        String message = Steps.message();
        assertTrue(message, message.contains(context.getString(R.string.notclockedin)));
        LaborSteps.tapInDialog(R.id.txtOkButton);
        // The refused edit leaves the edit screen open.
        assertFalse(edit.isFinishing());

        // The clock period with labor inside it.
        LaborSteps.tap(list, LaborSteps.row(list, "TimeLogID", "1"));
        // The delete screen opens for record 1, which the comment above calls the clock period.
        LaborSteps.tapInDialog(R.id.txtDeleteLabor);
        EditDeleteLabor delete = Robolectric.buildActivity(EditDeleteLabor.class, LaborSteps.started(manage)).setup().get();
        ((Spinner) delete.findViewById(R.id.ReasonCodeSpinner)).setSelection(1);
        LaborSteps.waitIdle();
        delete.findViewById(R.id.btnDelete).performClick();
        message = Steps.message();
        assertTrue(message, message.contains(context.getString(R.string.recordwithtimeframeexists)));
        assertFalse(delete.isFinishing());

        // Record 3 keeps its end and record 1 still exists, so neither refused change reached the
        // store.
        assertEquals(at(1, "10:00").format(LaborSteps.SDF), server.store.first("TimeLogs", "TimeLogID", "3").get("EndTime"));
        assertEquals(1, server.store.where("TimeLogs", "TimeLogID", "1").size());
    }

    /** Offline, the screen shows the day's records kept on the device and refuses to add. */
    @Test
    public void showsTheDayKeptOnTheDeviceWhenOffline() throws Exception {
        // The day is loaded once while online and the screen closed, before the offline mode is
        // turned on.
        LaborSteps.manageLabor(context, 1).finish();
        // Sets the credentials' app mode to "TRUE" and broadcasts NetworkStatusChanged.
        LaborSteps.offlineMode(context, true);

        ManageLabor screen = LaborSteps.manageLabor(context, 1);
        ListView list = screen.findViewById(R.id.lvLaborRecords);
        assertTrue(Steps.texts(list.getAdapter().getView(LaborSteps.row(list, "TimeLogID", "3"), null, list))
                .contains("DIAG | 100504 - 1 | Check brake system"));
        screen.findViewById(R.id.btnAddLabors).performClick();
        String message = Steps.message();
        // Adding is refused with the no-network message.
        assertTrue(message, message.contains(context.getString(R.string.nonetwork)));
    }

    @Test
    public void editsALaborRecordThroughTheRecordMenu() throws Exception {
        // Seven days back: a copy of seed log 6 from 08:00 to 16:00, then a copy of seed log 3
        // from 08:00 to 10:00 whose id is edited.
        LaborSteps.timeLog(server, "6", 7, "08:00", "16:00");
        String id = LaborSteps.timeLog(server, "3", 7, "08:00", "10:00");
        ManageLabor manage = LaborSteps.manageLabor(context, 7);
        ListView list = manage.findViewById(R.id.lvLaborRecords);
        LaborSteps.tap(list, LaborSteps.row(list, "TimeLogID", id));
        LaborSteps.tapInDialog(R.id.txtEditLabor);
        EditDeleteLabor screen = Robolectric.buildActivity(EditDeleteLabor.class, LaborSteps.started(manage)).setup().get();

        // The new end, 10:30, is still before 16:00.
        LaborSteps.pick(screen, screen.findViewById(R.id.btnEndTimeCalender), at(7, "10:30"));
        ((Spinner) screen.findViewById(R.id.ReasonCodeSpinner)).setSelection(1);
        LaborSteps.waitIdle();
        screen.findViewById(R.id.btnSave).performClick();
        Steps.await(() -> screen.isFinishing() ? true : null);

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        Map<String, Object> log = server.store.first("TimeLogs", "TimeLogID", id);
        assertEquals(at(7, "08:00").format(LaborSteps.SDF), log.get("StartTime"));
        assertEquals(at(7, "10:30").format(LaborSteps.SDF), log.get("EndTime"));
        // Position 1 of the reason spinner gives the code FORGOT.
        assertEquals("FORGOT", log.get("EditedReasonCode"));
    }

    @Test
    public void deletesARecordThroughTheRecordMenu() throws Exception {
        // A copy of seed log 4 from 12:00 to 12:30, eight days back.
        String id = LaborSteps.timeLog(server, "4", 8, "12:00", "12:30");
        ManageLabor manage = LaborSteps.manageLabor(context, 8);
        ListView list = manage.findViewById(R.id.lvLaborRecords);
        LaborSteps.tap(list, LaborSteps.row(list, "TimeLogID", id));
        LaborSteps.tapInDialog(R.id.txtDeleteLabor);
        EditDeleteLabor screen = Robolectric.buildActivity(EditDeleteLabor.class, LaborSteps.started(manage)).setup().get();

        ((Spinner) screen.findViewById(R.id.ReasonCodeSpinner)).setSelection(2);
        LaborSteps.waitIdle();
        screen.findViewById(R.id.btnDelete).performClick();
        Steps.await(() -> screen.isFinishing() ? true : null);

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        // first gives null once no row has the id.
        assertEquals(null, server.store.first("TimeLogs", "TimeLogID", id));
    }

    /** With ReasonCodeMandatory set, neither a delete nor an edit goes out without a reason code. */
    @Test
    public void asksForAReasonCodeBeforeChangingARecord() throws Exception {
        String id = LaborSteps.timeLog(server, "4", 9, "12:00", "12:30");
        ManageLabor manage = LaborSteps.manageLabor(context, 9);
        ListView list = manage.findViewById(R.id.lvLaborRecords);
        LaborSteps.tap(list, LaborSteps.row(list, "TimeLogID", id));
        LaborSteps.tapInDialog(R.id.txtDeleteLabor);
        EditDeleteLabor delete = Robolectric.buildActivity(EditDeleteLabor.class, LaborSteps.started(manage)).setup().get();
        // No reason code is picked on the delete screen.
        LaborSteps.waitIdle();
        assertFalse(delete.findViewById(R.id.btnDelete).isEnabled());
        // A click on the disabled button must not finish the screen.
        delete.findViewById(R.id.btnDelete).performClick();
        LaborSteps.waitIdle();
        assertFalse(delete.isFinishing());

        // Back on the list, the same record is tapped again to open the record menu once more.
        LaborSteps.tap(list, LaborSteps.row(list, "TimeLogID", id));
        LaborSteps.tapInDialog(R.id.txtEditLabor);
        EditDeleteLabor edit = Robolectric.buildActivity(EditDeleteLabor.class, LaborSteps.started(manage)).setup().get();
        LaborSteps.pick(edit, edit.findViewById(R.id.btnEndTimeCalender), at(9, "12:20"));
        LaborSteps.waitIdle();
        // The end time changed but no reason code was picked, so Save stays off.
        assertFalse(edit.findViewById(R.id.btnSave).isEnabled());
        edit.findViewById(R.id.btnSave).performClick();
        LaborSteps.waitIdle();
        assertFalse(edit.isFinishing());

        Map<String, Object> log = server.store.first("TimeLogs", "TimeLogID", id);
        // The end is still 12:30, not 12:20, so the edit never reached the server.
        assertEquals(at(9, "12:30").format(LaborSteps.SDF), log.get("EndTime"));
    }

    @Test
    public void addLaborOpensAfterTheSessionLostTheEmployee() throws Exception {
        ManageLabor manage = LaborSteps.manageLabor(context, 2);
        manage.findViewById(R.id.btnAddLabors).performClick();
        LaborSteps.tapInDialog(R.id.txtAddLabor);
        Intent intent = LaborSteps.started(manage);
        // EmployeeData is cleared after Manage Labor has started Add Labor, before that screen is
        // built.
        SessionHelper.LoggedInEmployee.EmployeeData = null;
        Robolectric.buildActivity(AddLaborSegment.class, intent).setup();
        // Building Add Labor filled EmployeeData again with the logged-in technician.
        assertEquals("1001", SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo"));
    }

    @Test
    public void opensAfterTheSessionLostTheEmployeeObject() throws Exception {
        // The whole employee object is cleared this time, not only its data.
        SessionHelper.LoggedInEmployee = null;
        Robolectric.buildActivity(ManageLabor.class, new Intent(context, ManageLabor.class)).setup();
        assertEquals("1001", SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo"));
    }
}
