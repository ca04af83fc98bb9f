/*
 * Logs technician 1001 in, opens the assigned orders screen and works its navigation drawer
 * through the menu. Each test waits for an item's title to change before it reads the server's
 * store. Clock in and out, meal break start and stop, and clocking out during a break are checked
 * against the Employees, ClockLogs and TimeLogs rows. Log out is checked through the intent to
 * Login and the Logout requests the server receives. The @After method closes any open clock log,
 * marks 1001 as clocked out and puts back the server's own Logout operation, so each test begins
 * from the seed state.
 */
package com.raldato.eservice.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.raldato.eservice.BehindLogin;
import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Activities.AssignedOrders;
import com.raldato.eservice.UI.Activities.BaseActivity;
import com.raldato.eservice.UI.Activities.Login;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.SessionHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** The drawer's jobs, from behind log in on the screen that Login opens: clock, meal break, log out. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * Null until orders() runs; the cleanup then leaves the store alone.
     */
    private StubServer server;
    /**
     * Does nothing unless logouts() has replaced the server's Logout operation, in which case it
     * puts the original back.
     */
    private Runnable restoreLogout = () -> { };

    private AssignedOrders orders() throws Exception {
        server = BehindLogin.server(RuntimeEnvironment.getApplication());
        return Behind.orders("1001", "tech1001");
    }

    /** A tap on a drawer item: the NavigationView hands it to the screen's listener. */
    private static MenuItem tap(BaseActivity screen, int itemId) {
        NavigationView drawer = screen.findViewById(R.id.navigationView);
        // performIdentifierAction invokes the drawer's item-selected listener as a tap would,
        // without opening the drawer.
        drawer.getMenu().performIdentifierAction(itemId, 0);
        // The same MenuItem the screen renames is returned, so its title can be polled afterwards.
        return drawer.getMenu().findItem(itemId);
    }

    private static void awaitTitle(MenuItem item, String title) throws InterruptedException {
        // The title changes only after the server has answered, so the test polls it rather than
        // sleeping for a fixed time.
        Steps.await(() -> title.equals(item.getTitle().toString()) ? true : null);
    }

    private Map<String, Object> employee() {
        return server.store.first("Employees", "EmployeeNo", "1001");
    }

    /** Leaves technician 1001 clocked out on the server, as the seed data has it, and its Logout as it was. */
    @After
    public void leaveServerAsSeeded() {
        // Runs before the null check, so a replaced Logout operation is restored in every case.
        restoreLogout.run();
        if (server == null)
            return;
        // Any ClockLogs row of 1001 with an empty EndTime is still open; ending it at its
        // StartTime closes it with zero length.
        for (Map<String, Object> log : server.store.where("ClockLogs", "EmployeeNo", "1001", "EndTime", ""))
            log.put("EndTime", log.get("StartTime"));
        // The store keeps the flag as the string "false", not as a boolean.
        employee().put("IsClockedIn", "false");
    }

    @Test
    public void clockInThenOut() throws Exception {
        AssignedOrders orders = orders();

        MenuItem clock = tap(orders, R.id.menuclockin);
        awaitTitle(clock, "Clock Out");
        assertEquals("true", employee().get("IsClockedIn"));
        // TC01 is the service center chosen at log in, and the server records it with the clock
        // in.
        assertEquals("TC01", employee().get("ClockInServiceCenter"));

        tap(orders, R.id.menuclockin);
        awaitTitle(clock, "Clock In");
        assertEquals("false", employee().get("IsClockedIn"));
        // After the clock out no ClockLogs row of 1001 is left open.
        assertTrue(server.store.where("ClockLogs", "EmployeeNo", "1001", "EndTime", "").isEmpty());
    }

    @Test
    public void mealBreakStartThenStop() throws Exception {
        AssignedOrders orders = orders();

        MenuItem meal = tap(orders, R.id.menumealbreak);
        awaitTitle(meal, "Stop Meal Break");
        // The setting AutoClockIn clocks the technician in first.
        assertEquals("true", employee().get("IsClockedIn"));
        // Exactly one started TimeLogs row with SegmentID -2 exists for 1001 while the break runs.
        assertEquals(1, server.store.where("TimeLogs", "EmployeeNo", "1001", "SegmentID", "-2", "IsStarted", "true").size());

        tap(orders, R.id.menumealbreak);
        // The app offers to restart the task worked on before the break: No ends the break only.
        assertTrue(Steps.message().startsWith("Restart Task | Do you want to restart the task of service order 100504 - 1"));
        // The negative button is No, which ends the break without restarting the task.
        Behind.press(R.id.txtConfirmNegativeButton);
        awaitTitle(meal, "Start Meal Break");
        assertTrue(server.store.where("TimeLogs", "EmployeeNo", "1001", "SegmentID", "-2", "IsStarted", "true").isEmpty());
    }

    @Test
    public void clockingOutDuringAMealBreakEndsTheBreakFirst() throws Exception {
        AssignedOrders orders = orders();
        MenuItem meal = tap(orders, R.id.menumealbreak);
        awaitTitle(meal, "Stop Meal Break");

        MenuItem clock = tap(orders, R.id.menuclockin);
        // Clocking out while a break runs asks first, and nothing changes until an answer is
        // given.
        assertEquals("Active Task | Your meal break is still running. It will be ended before you clock out. Continue? | Yes | No | Cancel | ", Steps.message());
        // Yes ends the break and then clocks out, as the dialog says.
        Behind.press(R.id.txtConfirmPositiveButton);

        awaitTitle(clock, "Clock In");
        // The break item is renamed in the same step as the clock item, so it is read without
        // waiting.
        assertEquals("Start Meal Break", meal.getTitle().toString());
        assertEquals("false", employee().get("IsClockedIn"));
        assertTrue(server.store.where("TimeLogs", "EmployeeNo", "1001", "SegmentID", "-2", "IsStarted", "true").isEmpty());
    }

    @Test
    public void logOutReturnsToLogin() throws Exception {
        AssignedOrders orders = orders();
        // Installed before the tap so that the Logout request is recorded.
        List<String> logouts = logouts();

        tap(orders, R.id.menulogout);

        Intent next = Behind.next(orders);
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        assertEquals(AppConstants.LogoutCaller, next.getStringExtra("caller"));
        assertTrue(next.getBooleanExtra("isFromLogout", false));
        // Logging out clears the session's employee data.
        assertNull(SessionHelper.LoggedInEmployee.EmployeeData);
        assertTrue(orders.isFinishing());
        // Exactly one Logout reached the server, carrying the employee, company and service center
        // of the log in, in that order.
        assertEquals("[1001|TCM|TC01]", logouts.toString());
    }

    /** The Logout requests that reach the server (employee|company|service center), the server's own operation still answering. */
    @SuppressWarnings("unchecked")
    private List<String> logouts() throws Exception {
        // soapOps is private, so reflection fetches the registered Logout handler and the wrapper
        // can delegate to it.
        Field field = StubServer.class.getDeclaredField("soapOps");
        field.setAccessible(true);
        StubServer.SoapOp logout = ((Map<String, StubServer.SoapOp>) field.get(server)).get("IAuthentication/Logout");
        // A synchronized list, since requests may be added on the server's thread while the test
        // thread reads.
        List<String> requests = Collections.synchronizedList(new ArrayList<>());
        server.soap("IAuthentication/Logout", r -> {
            requests.add(r.s("employeeno") + "|" + r.s("company") + "|" + r.s("appServiccenter"));
            return logout.handle(r);
        });
        // Registering the saved operation again leaves the server answering as it did before this
        // test.
        restoreLogout = () -> server.soap("IAuthentication/Logout", logout);
        return requests;
    }
}
