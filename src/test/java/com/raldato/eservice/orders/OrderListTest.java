/*
 * Drives the order list screen, AssignedOrders, through Robolectric as technician 1001. The
 * "caller" extra sets what the screen is: the assigned list, all orders, the notification bell, a
 * pushed order or the started task. Each test checks rows, title and record counter once the
 * posted load has filled the list. setUp forces the Action of five assignment rows to fixed
 * values, so the filter and bell tests see a known mix, and keeps the old values by row identity.
 * tearDown puts them back and runs the OrdersSteps.keepDay callback. Helpers open the screen, read
 * row numbers once the list shows, and send a drag gesture for paging.
 */
package com.raldato.eservice.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.raldato.eservice.Entities.Employee;
import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Activities.AssignedOrderDetails;
import com.raldato.eservice.UI.Activities.AssignedOrders;
import com.raldato.eservice.UI.Activities.NoAccess;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.SessionHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** The order list (AssignedOrders) as the drawer opens it: assigned orders, all orders, the filter and paging. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    private Context context;
    private StubServer server;
    /** The technician's actions on his segments when the test began (other tests share the server). */
    private final Map<Map<String, Object>, Object> actions = new IdentityHashMap<>();
    /**
     * Restore callback from OrdersSteps.keepDay for technician 1001; tearDown runs it after the
     * actions are restored.
     */
    private Runnable day;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Returns the stub server that the seed loop and the assertions work on.
        server = OrdersSteps.logIn(context, "1001", "tech1001");
        // The actions of stubs/data, which the lists below are filtered by.
        String[][] seed = {{"100501", "Accepted"}, {"100502", "Unactioned"}, {"100503", "Unactioned"}, {"100504", "Stopped"}, {"100505", "Completed"}};
        // Each pair is an order number and the Action forced onto that order's assignment for
        // 1001. The old value is saved first, and first() must find a row for every order, or
        // setUp ends with an exception.
        for (String[] order : seed) {
            Map<String, Object> a = server.store.first("OrderAssignments", "ServiceOrderNo", order[0], "EmployeeNo", "1001");
            actions.put(a, a.get("Action"));
            a.put("Action", order[1]);
        }
        day = OrdersSteps.keepDay(server, "1001");
    }

    @After
    public void tearDown() {
        actions.forEach((a, action) -> a.put("Action", action));
        day.run();
    }

    /**
     * setup() runs the activity through create, start and resume; the caller extra sets which list
     * it loads and its title.
     */
    private AssignedOrders open(String caller) {
        Intent intent = new Intent(context, AssignedOrders.class).putExtra("caller", caller);
        return Robolectric.buildActivity(AssignedOrders.class, intent).setup().get();
    }

    /** The order numbers of the list's rows ("SO - SOS"), once the list is loaded. */
    private static List<String> rows(ListView list) throws InterruptedException {
        // The rows are loaded after the screen is built, so both an adapter and a visible list are
        // awaited before reading.
        Steps.await(() -> list.getAdapter() != null && list.getVisibility() == View.VISIBLE ? true : null);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.liServiceOrderNo)).getText().toString());
        return rows;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void assignedOrdersListTheTechniciansSegmentsOfTheServiceCenter() throws Exception {
        AssignedOrders screen = open(AppConstants.AssignedOrdersCaller);
        ListView list = screen.findViewById(R.id.lvServiceOrders);

        List<String> rows = rows(list);
        // All five seeded segments appear, in the order the screen gives them, which is not
        // numeric order.
        assertEquals("[100503 - 1, 100502 - 1, 100501 - 1, 100504 - 1, 100505 - 1]", rows.toString());
        // The counter reads first row, last row and total: rows 1 to 5 of a total of 5.
        assertEquals("1 to 5 of 5", text(screen, R.id.txtRcordsDetails));
        assertEquals(context.getString(R.string.assignedorders), text(screen, R.id.txtTitle));
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Harbourside Marina Trust (C200)", ((TextView) first.findViewById(R.id.liCustomerName)).getText().toString());
        assertEquals("Unactioned", ((TextView) first.findViewById(R.id.liServiceOrderStatus)).getText().toString());
    }

    @Test
    public void theStatusFilterReloadsTheListWithTheCheckedStatuses() throws Exception {
        AssignedOrders screen = open(AppConstants.AssignedOrdersCaller);
        ListView list = screen.findViewById(R.id.lvServiceOrders);
        rows(list);

        screen.findViewById(R.id.btnFilter).performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View filter = popup.getContentView();
        // Unactioned and Stopped are ticked. By the seed, that keeps 100503 and 100502
        // (Unactioned) and 100504 (Stopped), three rows.
        filter.findViewById(R.id.btnUnactioned).performClick();
        filter.findViewById(R.id.btnStopped).performClick();
        filter.findViewById(R.id.btnApply).performClick();

        // Applying reloads the list, so the test waits for the counter to show three records.
        Steps.await(() -> "1 to 3 of 3".equals(text(screen, R.id.txtRcordsDetails)) ? true : null);
        assertEquals("[100503 - 1, 100502 - 1, 100504 - 1]", rows(list).toString());
        // The checked statuses are kept in SessionHelper.StatusFilter as codes joined by commas.
        assertEquals("10,50,80", SessionHelper.StatusFilter);
        assertTrue(!popup.isShowing());
    }

    @Test
    public void selectAllWithCompletedOrdersHiddenAsksForNoCompletedOrders() throws Exception {
        SessionHelper.currentSettings.Settings.put("HideCompletedOrders", "true");
        AssignedOrders screen = open(AppConstants.AssignedOrdersCaller);
        rows(screen.findViewById(R.id.lvServiceOrders));

        screen.findViewById(R.id.btnFilter).performClick();
        View filter = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        filter.findViewById(R.id.btnSelectAll).performClick();
        filter.findViewById(R.id.btnApply).performClick();

        // The asserted string is exactly the codes that Select All yields when HideCompletedOrders
        // is on.
        assertEquals("10,20,30,40,70,50,80", SessionHelper.StatusFilter);
    }

    @Test
    public void allOrdersAreSearchedByKeywordWithoutTheStatusSection() throws Exception {
        AssignedOrders screen = open(AppConstants.AllOrderListCaller);
        ListView list = screen.findViewById(R.id.lvServiceOrders);
        assertEquals(context.getString(R.string.allorders), text(screen, R.id.txtTitle));
        rows(list);

        screen.findViewById(R.id.btnFilter).performClick();
        View filter = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // In all-orders mode the status section of the filter is hidden and only the keyword
        // search remains.
        assertEquals(View.GONE, filter.findViewById(R.id.llASsignedOrderFilters).getVisibility());
        ((TextView) filter.findViewById(R.id.txtKeywordSearch)).setText("Harbourside");
        filter.findViewById(R.id.btnApply).performClick();

        Steps.await(() -> text(screen, R.id.txtRcordsDetails).endsWith(" of 3") ? true : null);
        // Three segments match the keyword, among them 100503 - 2, which is not in the
        // technician's five assigned rows.
        assertEquals("[100503 - 2, 100503 - 1, 100502 - 1]", rows(list).toString());
    }

    @Test
    public void pullingPastTheLastRowLoadsTheNextPageAndPastTheFirstRowThePreviousOne() throws Exception {
        List<Map<String, Object>> added = new ArrayList<>();
        try {
            // 22 more segments assigned to the technician: 27 in all, two pages of 20.
            for (int i = 1; i <= 22; i++) {
                // The copy is taken so the original 100505 row is left unchanged; the row returned
                // by insert is kept so finally can remove it.
                Map<String, Object> a = new LinkedHashMap<>(server.store.first("OrderAssignments", "ServiceOrderNo", "100505"));
                a.put("EstimatedStartTime", "2001-01-" + String.format("%02dT08:00:00", i));
                a.put("EstimatedEndTime", "2001-01-" + String.format("%02dT09:00:00", i));
                added.add(server.store.insert("OrderAssignments", a));
            }
            AssignedOrders screen = open(AppConstants.AssignedOrdersCaller);
            ListView list = screen.findViewById(R.id.lvServiceOrders);
            // A page holds 20 rows, so 27 gives a first page of 20 and a second page of 7.
            assertEquals(20, rows(list).size());
            assertEquals("1 to 20 of 27", text(screen, R.id.txtRcordsDetails));

            // Down to the end of the last row (a row is taller than the list here).
            list.setSelection(19);
            // setSelection only asks for row 19; the wait lets the layout place it before its
            // position is measured.
            Steps.await(() -> list.getLastVisiblePosition() == 19 ? true : null);
            // Scrolls by the gap between the last child's bottom and the list's bottom, so the
            // list rests exactly at its end.
            list.scrollListBy(list.getChildAt(list.getChildCount() - 1).getBottom() - list.getHeight());
            Steps.await(() -> list.getChildAt(list.getChildCount() - 1).getBottom() == list.getHeight() ? true : null);
            // An upward drag once the list is at its end asks for the next page.
            pull(list, -200);
            Steps.await(() -> "21 to 27 of 27".equals(text(screen, R.id.txtRcordsDetails)) ? true : null);
            // The second page holds the remaining 7 rows, 21 to 27.
            assertEquals(7, rows(list).size());

            Steps.await(() -> list.getChildCount() > 0 ? true : null);
            // A downward drag with the list at its top goes back to the previous page.
            pull(list, 200);
            Steps.await(() -> "1 to 20 of 27".equals(text(screen, R.id.txtRcordsDetails)) ? true : null);
        } finally {
            // The added assignments are removed even when an assertion failed, as other tests
            // expect five rows.
            for (Map<String, Object> a : added)
                server.store.table("OrderAssignments").remove(a);
        }
    }

    /** A finger drag on the list by dy pixels (negative: upwards). */
    private static void pull(ListView list, float dy) {
        // All three events share one down time; the move and up come 10 and 20 ms later.
        long now = SystemClock.uptimeMillis();
        // The drag starts at mid-height, 10 pixels from the left edge, and moves by dy.
        float y = list.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    @Test
    public void aTouchOnTheListBeforeItsRowsCameIsLeftToTheList() throws Exception {
        AssignedOrders screen = open(AppConstants.AssignedOrdersCaller);
        ListView list = screen.findViewById(R.id.lvServiceOrders);

        // The load is posted, so the list has no rows yet.
        pull(list, -200);
        // The early drag did not stop the load: the five rows still arrive.
        assertEquals(5, rows(list).size());
    }

    @Test
    public void theListLoadsWhenTheSessionHasLostItsEmployee() throws Exception {
        AssignedOrders screen = open(AppConstants.AssignedOrdersCaller);
        Employee employee = SessionHelper.LoggedInEmployee;
        try {
            // Before the posted load: the stored login details still hold the employee.
            SessionHelper.LoggedInEmployee = null;
            // The load still yields all five rows with LoggedInEmployee null; finally restores it
            // for later tests.
            assertEquals(5, rows(screen.findViewById(R.id.lvServiceOrders)).size());
        } finally {
            SessionHelper.LoggedInEmployee = employee;
        }
    }

    @Test
    public void theDrawerOpensWhenTheSessionHasLostItsEmployee() throws Exception {
        Employee employee = SessionHelper.LoggedInEmployee;
        try {
            // The drawer's data is bound from the stored login details.
            SessionHelper.LoggedInEmployee = null;
            AssignedOrders screen = open(AppConstants.AssignedOrdersCaller);
            // With LoggedInEmployee null before the screen is built, the screen still opens and
            // loads its rows.
            assertEquals(5, rows(screen.findViewById(R.id.lvServiceOrders)).size());
        } finally {
            SessionHelper.LoggedInEmployee = employee;
        }
    }

    @Test
    public void withoutTheViewRightTheListGivesWayToNoAccess() throws Exception {
        // Only the assignedorders right loses View; any other rights are left as they are.
        for (Map<Object, Object> right : SessionHelper.accessrights)
            if ("assignedorders".equals(right.get("MenuCode")))
                right.put("View", "false");
        AssignedOrders screen = open(AppConstants.AssignedOrdersCaller);

        // Without the view right the screen starts NoAccess and finishes itself.
        assertEquals(NoAccess.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void allOrdersOpenForARoleWithNoAllOrdersRight() throws Exception {
        // The drawer shows all orders when the role has no such right.
        SessionHelper.accessrights.removeIf(right -> "allorders".equals(right.get("MenuCode")));
        AssignedOrders screen = open(AppConstants.AllOrderListCaller);

        assertEquals(context.getString(R.string.allorders), text(screen, R.id.txtTitle));
        // The list loads at least one row even though the role has no allorders right.
        assertTrue(rows(screen.findViewById(R.id.lvServiceOrders)).size() > 0);
    }

    @Test
    public void aListTheServerCantGiveIsReportedInsteadOfShown() throws Exception {
        // The service URL saved in Settings names a port where nothing listens.
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            // The list's requests now go to the closed port, so its load fails.
            com.raldato.eservice.UI.Helper.CDHelper.saveThisBaseURLString("http://localhost:" + free.getLocalPort() + "/");
        }
        AssignedOrders screen = open(AppConstants.AssignedOrdersCaller);

        assertTrue(Steps.message().startsWith(context.getString(R.string.error)));
        // Either the list stays hidden or it has no adapter: no rows are shown after the error.
        assertTrue(screen.findViewById(R.id.lvServiceOrders).getVisibility() != View.VISIBLE
                || ((ListView) screen.findViewById(R.id.lvServiceOrders)).getAdapter() == null);
    }

    @Test
    public void theBellListsTheOrdersNotYetActioned() throws Exception {
        AssignedOrders orders = open(AppConstants.AssignedOrdersCaller);
        rows(orders.findViewById(R.id.lvServiceOrders));
        ((NavigationView) orders.findViewById(R.id.navigationView)).getHeaderView(0).findViewById(R.id.btnAlarm).performClick();
        Intent intent = Shadows.shadowOf(orders).getNextStartedActivity();
        assertEquals(AppConstants.PushNotificationListCaller, intent.getStringExtra("caller"));

        AssignedOrders bell = Robolectric.buildActivity(AssignedOrders.class, intent).setup().get();
        assertEquals(context.getString(R.string.notifications), text(bell, R.id.txtTitle));
        // The bell lists only the two orders that the seed set to Unactioned.
        assertEquals("[100503 - 1, 100502 - 1]", rows(bell.findViewById(R.id.lvServiceOrders)).toString());
        // The count of unactioned orders is kept in SessionHelper as well.
        assertEquals(2, SessionHelper.UnactionedOrders);
    }

    @Test
    public void aPushedOrderOpensStraightInItsDetails() throws Exception {
        // The start and end times are taken from the stored assignment so the pushed extras match
        // it.
        Map<String, Object> assignment = server.store.first("OrderAssignments", "ServiceOrderNo", "100503", "EmployeeNo", "1001");
        // The extras of the push message's notification (FirebaseMessageService).
        Intent intent = new Intent(context, AssignedOrders.class).putExtra("caller", AppConstants.PushNotificationCaller)
                .putExtra("employeeid", "1001").putExtra("company", "TCM").putExtra("serviceCenter", "TC01")
                .putExtra("SO", "100503").putExtra("SOSNo", "1")
                .putExtra("startTime", (String) assignment.get("EstimatedStartTime")).putExtra("endTime", (String) assignment.get("EstimatedEndTime"));
        AssignedOrders pushed = Robolectric.buildActivity(AssignedOrders.class, intent).setup().get();

        // A pushed order goes straight on to its details screen, which is awaited because it opens
        // after a load.
        Intent details = Steps.await(() -> Shadows.shadowOf(pushed).getNextStartedActivity());
        assertEquals(AppConstants.PushNotificationCaller, details.getStringExtra("caller"));
        AssignedOrderDetails screen = Robolectric.buildActivity(AssignedOrderDetails.class, details).setup().get();
        assertEquals("100503 - 1", text(screen, R.id.asdServiceOrderNo));
        // The back button is hidden on a details screen reached from a push.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.asdbtnBack).getVisibility());
    }

    @Test
    public void theStartedTaskOpensInItsDetailsFromTheDrawer() throws Exception {
        // A segment must be running for the started-task entry in the drawer to have a task to
        // open.
        AssignedOrderDetails started = OrdersSteps.openOrder(context, "100502 - 1");
        started.findViewById(R.id.asdbtnStart).performClick();
        Steps.await(() -> started.findViewById(R.id.asdbtnStop).getVisibility() == View.VISIBLE ? true : null);

        AssignedOrders orders = OrdersSteps.drawer(context, R.id.menustartedtask);
        Intent intent = Steps.await(() -> Shadows.shadowOf(orders).getNextStartedActivity());
        assertEquals(AppConstants.StartedTaskCaller, intent.getStringExtra("caller"));
        // With the started-task caller, the screen goes on to the running order's details.
        AssignedOrders task = Robolectric.buildActivity(AssignedOrders.class, intent).setup().get();
        assertEquals(context.getString(R.string.startedtask), text(task, R.id.txtTitle));

        Intent details = Steps.await(() -> Shadows.shadowOf(task).getNextStartedActivity());
        AssignedOrderDetails screen = Robolectric.buildActivity(AssignedOrderDetails.class, details).setup().get();
        assertEquals("100502 - 1", text(screen, R.id.asdServiceOrderNo));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.asdbtnStop).getVisibility());
        screen.findViewById(R.id.asdbtnStop).performClick();
        // The stop has finished once no open log of 1001 has a SegmentID other than "-3", which
        // also leaves no started segment for the next tests.
        Steps.await(() -> server.store.where("TimeLogs", "EmployeeNo", "1001", "IsStarted", "true").stream()
                .noneMatch(l -> !"-3".equals(l.get("SegmentID"))) ? true : null);
    }
}
