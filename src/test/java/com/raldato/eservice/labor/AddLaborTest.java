/*
 * Robolectric tests that walk from Manage Labor through Add Labor's order-segment screen to Add
 * Labor Task, using the stub server that the log in returns, and then check its store. Robolectric
 * only records the intent a screen starts, so segmentScreen and taskScreen build each next screen
 * by hand from that intent. The fields segment and taskIntent carry over from those helpers to
 * tests that rebuild the task screen or return a result to the segment screen. Tests that add
 * orders or swap a SOAP handler undo the change in a finally block.
 */
package com.raldato.eservice.labor;

import static com.raldato.eservice.labor.LaborSteps.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Activities.AddLaborSegment;
import com.raldato.eservice.UI.Activities.AddLaborTask;
import com.raldato.eservice.UI.Activities.ManageLabor;
import com.raldato.eservice.UI.Helper.SessionHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Labor on a task of an order segment, added from Manage Labor of technician 1001 (TCM/TC01):
 * Add Labor picks the order segment, Add Labor Task the task and the times.
 */
@RunWith(RobolectricTestRunner.class)
public class AddLaborTest {
    private Context context;
    private StubServer server;
    /**
     * Set by segmentScreen; taskScreen reads it for the started intent, and the first test hands
     * it the task screen's result.
     */
    private AddLaborSegment segment;
    /**
     * Set by taskScreen; reused to build a second task screen and as the request intent of
     * receiveResult.
     */
    private Intent taskIntent;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The stub server whose store the tests seed, alter and read back.
        server = LaborSteps.logIn(context, "1001");
    }

    /** Manage Labor on the day, its add menu's Add labor: the order segment screen, its orders loaded. */
    private AddLaborSegment segmentScreen(int daysAgo) throws Exception {
        ManageLabor manage = LaborSteps.manageLabor(context, daysAgo);
        manage.findViewById(R.id.btnAddLabors).performClick();
        LaborSteps.tapInDialog(R.id.txtAddLabor);
        // started waits for the intent Manage Labor launched for a result; the activity is built
        // from it because nothing else launches it here.
        segment = Robolectric.buildActivity(AddLaborSegment.class, LaborSteps.started(manage)).setup().get();
        // Returns once no progress dialog has shown for a while, so the orders list is filled
        // before rows are looked up.
        LaborSteps.waitIdle();
        return segment;
    }

    /** Manage Labor on the day, its add menu's Add labor, the order segment tapped: the task screen, its tasks loaded. */
    private AddLaborTask taskScreen(int daysAgo, String so) throws Exception {
        ListView orders = segmentScreen(daysAgo).findViewById(R.id.lvServiceOrders);
        // row finds the position by the record's ServiceOrderNo; the tap makes the segment screen
        // start the task screen.
        LaborSteps.tap(orders, LaborSteps.row(orders, "ServiceOrderNo", so));
        taskIntent = LaborSteps.started(segment);
        AddLaborTask screen = Robolectric.buildActivity(AddLaborTask.class, taskIntent).setup().get();
        LaborSteps.waitIdle();
        return screen;
    }

    /** 22 more segments assigned to the technician three days back: with the seed's five, 27 orders, two pages of 20. */
    private List<Map<String, Object>> moreOrders() {
        List<Map<String, Object>> added = new ArrayList<>();
        for (int i = 0; i < 22; i++) {
            // Each copy keeps the seed assignment's other fields, so every added row is another
            // segment of the technician.
            Map<String, Object> a = Store.copy(server.store.first("OrderAssignments", "ServiceOrderNo", "100505", "EmployeeNo", "1001"));
            // Windows are 20 minutes long and start 30 minutes apart: i = 0 gives 00:00–00:20, i =
            // 21 gives 10:30–10:50, so all 22 stay on one day.
            a.put("EstimatedStartTime", at(3, "00:00").plusMinutes(30 * i).format(LaborSteps.SDF));
            a.put("EstimatedEndTime", at(3, "00:20").plusMinutes(30 * i).format(LaborSteps.SDF));
            // The stored rows are kept so the finally blocks remove exactly these.
            added.add(server.store.insert("OrderAssignments", a));
        }
        return added;
    }

    /**
     * The paging label, read as text such as "1 to 20 of 27".
     */
    private static String records(AddLaborSegment screen) {
        return ((TextView) screen.findViewById(R.id.txtRecordsDetails)).getText().toString();
    }

    @Test
    public void addsLaborOnATaskOfAnOrderSegment() throws Exception {
        // Gives the day a record from 08:00 to 16:00; the labor added below runs from 08:00 to
        // 09:30, inside it.
        LaborSteps.timeLog(server, "6", 4, "08:00", "16:00");
        AddLaborTask screen = taskScreen(4, "100504");
        ListView tasks = screen.findViewById(R.id.lvServiceOrderTasks);
        assertTrue(Steps.texts(tasks.getAdapter().getView(LaborSteps.row(tasks, "TaskCode", "ADJ"), null, tasks)).contains("Adjust parking brake"));

        LaborSteps.tap(tasks, LaborSteps.row(tasks, "TaskCode", "ADJ"));
        LaborSteps.pick(screen, screen.findViewById(R.id.btnStartTimeCalender), at(4, "08:00"));
        LaborSteps.pick(screen, screen.findViewById(R.id.btnEndTimeCalender), at(4, "09:30"));
        screen.findViewById(R.id.btnAdd).performClick();
        // await polls until the lambda gives a non-null value; the screen finishes only after a
        // successful add.
        Steps.await(() -> screen.isFinishing() ? true : null);

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        // Exactly one log must match the employee, order, task and start time.
        List<Map<String, Object>> logs = server.store.where("TimeLogs", "EmployeeNo", "1001", "ServiceOrderNo", "100504",
                "TaskCode", "ADJ", "StartTime", at(4, "08:00").format(LaborSteps.SDF));
        assertEquals(1, logs.size());
        assertEquals(at(4, "09:30").format(LaborSteps.SDF), logs.get(0).get("EndTime"));
        assertEquals("LT_ADD", logs.get(0).get("AddedFrom"));

        // The order segment screen passes the result up to Manage Labor.
        Shadows.shadowOf(segment).receiveResult(taskIntent, Activity.RESULT_OK, new Intent());
        assertTrue(segment.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(segment).getResultCode());
    }

    @Test
    public void updatesATasksCompletionPercentageFromTheTaskList() throws Exception {
        // Only the task list is used here; no times are picked.
        AddLaborTask screen = taskScreen(2, "100504");
        ListView tasks = screen.findViewById(R.id.lvServiceOrderTasks);

        View row = tasks.getAdapter().getView(LaborSteps.row(tasks, "TaskCode", "ADJ"), null, tasks);
        row.findViewById(R.id.btnUpdateProgress).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.txtPercentage)).setText("25");
        LaborSteps.tapInDialog(R.id.txtUpdateButton);
        LaborSteps.waitIdle();

        // The store keeps the percentage as the string "25".
        assertEquals("25", server.store.first("Tasks", "ServiceOrderNo", "100504", "ServiceOrderSegmentNo", "1", "TaskCode", "ADJ")
                .get("CompletionPercentage"));
        String text = Steps.texts(tasks.getAdapter().getView(LaborSteps.row(tasks, "TaskCode", "ADJ"), null, tasks));
        // A fresh row view must show the new value; text is the failure message.
        assertTrue(text, text.contains("25%"));
    }

    @Test
    public void outsideTheMobileViewAddStaysOffWhenATaskIsPicked() throws Exception {
        // Run only for taskIntent; the first task screen is left as it is.
        taskScreen(2, "100504");
        // Changed after the first screen, so the screen built next from the same intent reads
        // "false" at creation.
        SessionHelper.LoggedInEmployee.EmployeeData.put("MobileView", "false");
        AddLaborTask screen = Robolectric.buildActivity(AddLaborTask.class, taskIntent).setup().get();
        LaborSteps.waitIdle();
        ListView tasks = screen.findViewById(R.id.lvServiceOrderTasks);
        LaborSteps.tap(tasks, LaborSteps.row(tasks, "TaskCode", "ADJ"));
        assertFalse(screen.findViewById(R.id.btnAdd).isEnabled());
    }

    /** A row chosen on the first page is not taken for the row at its place on the next page. */
    @Test
    public void aRowChosenOnOnePageIsNotKeptOnTheNext() throws Exception {
        // Added before the segment screen loads, so its first page already counts 27.
        List<Map<String, Object>> added = moreOrders();
        try {
            AddLaborSegment screen = segmentScreen(2);
            ListView orders = screen.findViewById(R.id.lvServiceOrders);
            assertEquals("1 to 20 of 27", records(screen));
            // Row 10 of the first page is chosen.
            LaborSteps.tap(orders, 10);
            // Waits until the tap has started the task screen, which shows the row was taken; the
            // intent itself is not used.
            LaborSteps.started(screen);

            LaborSteps.toTheEnd(orders);
            // An upward drag at the end of the list asks for the next page; the label then shows
            // 21 to 27.
            LaborSteps.pull(orders, -200);
            Steps.await(() -> "21 to 27 of 27".equals(records(screen)) ? true : null);
            screen.findViewById(R.id.btnLabor).performClick();
            // Add stays off, so no row counts as chosen on the second page.
            assertFalse(screen.findViewById(R.id.btnAdd).isEnabled());
        } finally {
            // Runs even after a failed assertion, so the 22 rows do not stay in the store.
            for (Map<String, Object> a : added)
                server.store.table("OrderAssignments").remove(a);
        }
    }

    /** After a page that the server could not give, the next pull loads the page after the one shown. */
    @Test
    @SuppressWarnings("unchecked")
    public void pagingGoesOnAfterAPageFailedToLoad() throws Exception {
        // soapOps is private; reflection keeps the original paged-orders handler so it can be put
        // back.
        Field field = StubServer.class.getDeclaredField("soapOps");
        field.setAccessible(true);
        StubServer.SoapOp paged = ((Map<String, StubServer.SoapOp>) field.get(server)).get("IServiceOrder/GetPagedAssignedServiceOrders");
        List<Map<String, Object>> added = moreOrders();
        try {
            AddLaborSegment screen = segmentScreen(2);
            ListView orders = screen.findViewById(R.id.lvServiceOrders);
            assertEquals("1 to 20 of 27", records(screen));

            // Every paged request now fails with a Fault.
            server.soap("IServiceOrder/GetPagedAssignedServiceOrders", r -> { throw new StubServer.Fault("The orders are not available"); });
            LaborSteps.toTheEnd(orders);
            LaborSteps.pull(orders, -200);
            // Waits for the error message; OK closes it.
            Steps.message();
            LaborSteps.tapInDialog(R.id.txtOkButton);
            // The original handler is back before the next pull.
            server.soap("IServiceOrder/GetPagedAssignedServiceOrders", paged);

            // This pull must load 21 to 27, not a page further on.
            LaborSteps.pull(orders, -200);
            Steps.await(() -> "21 to 27 of 27".equals(records(screen)) ? true : null);
        } finally {
            // Also restores the handler when the test fails before it was put back above.
            server.soap("IServiceOrder/GetPagedAssignedServiceOrders", paged);
            for (Map<String, Object> a : added)
                server.store.table("OrderAssignments").remove(a);
        }
    }

    /** A row whose action has no colour of its own still shows its own customer, also in a row view used before. */
    @Test
    public void aRowWithAnUnlistedActionShowsItsOwnData() throws Exception {
        // The seed assignment of order 100504; its action is saved to be restored at the end.
        Map<String, Object> assignment = server.store.first("OrderAssignments", "ServiceOrderNo", "100504", "EmployeeNo", "1001");
        Object action = assignment.get("Action");
        // A status word as the action, which the app's status texts know.
        assignment.put("Action", "Open");
        try {
            ListView orders = segmentScreen(2).findViewById(R.id.lvServiceOrders);
            // A view built for order 100501 is passed below as the convertView, so any value the
            // adapter fails to set would still show 100501's data.
            View row = orders.getAdapter().getView(LaborSteps.row(orders, "ServiceOrderNo", "100501"), null, orders);
            String text = Steps.texts(orders.getAdapter().getView(LaborSteps.row(orders, "ServiceOrderNo", "100504"), row, orders));
            assertTrue(text, text.contains("Northbrook Cold Stores (C300)"));
        } finally {
            // Restores the action even after a failure.
            assignment.put("Action", action);
        }
    }
}
