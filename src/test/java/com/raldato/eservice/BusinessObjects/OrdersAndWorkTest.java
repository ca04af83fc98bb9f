/*
 * Drives the work on an assigned segment through ServiceOrderBO and TravelBO and checks the result
 * in three places: the returned maps, the SessionHelper flags, and the stub server's TimeLogs and
 * OrderAssignments rows. Each test logs 1002 in to TCM/TC01; order() reloads the assigned list
 * into SessionHelper.AssginedOrders before picking one order from it. Every task start or end call
 * is preceded by setting SessionHelper.startStopTime to the current UTC time. Refusals are read
 * from ErrorText on a fresh object so an earlier message cannot leak into the check.
 */
package com.raldato.eservice.BusinessObjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.raldato.eservice.BehindLogin;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.SessionHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * The assigned orders and the work on them through ServiceOrderBO and TravelBO, from behind log
 * in as technician 1002 (TCM, TC01: segments 100502/1 and 100503/2 assigned): the paged list,
 * start and end of a segment and of a task (GetStartedSegmentTask shows and clears them), and
 * travel.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersAndWorkTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = BehindLogin.server(context);
        BehindLogin.logIn(context, "1002", "tech1002", "TCM", "TC01");
    }

    /** The page of assigned orders as AssignedOrders asks for it (no filters, server order). */
    private static ArrayList<Map<Object, Object>> page(ServiceOrderBO bo, int index, int size) {
        // Passes the logged-in employee's data map, no date range, empty filter and sort, then the
        // 1-based page index and page size.
        return bo.GetAssginedOrders(SessionHelper.LoggedInEmployee.EmployeeData, "TCM", "TC01", null, null, "",
                index, size, "", "", false, false);
    }

    /** An order of the list, which AssignedOrders keeps in the session as the screen shows it. */
    private static Map<Object, Object> order(String so) {
        // Overwrites the session list with a fresh first page, so an order not on that page is
        // reported as not assigned.
        SessionHelper.AssginedOrders = page(new ServiceOrderBO(), 1, AppConstants.ListPageSize);
        for (Map<Object, Object> o : SessionHelper.AssginedOrders)
            if (so.equals(o.get("ServiceOrderNo")))
                return o;
        throw new AssertionError("Order " + so + " is not assigned");
    }

    /** The employee's newest time log of a segment (or task) on the server. */
    private Map<String, Object> lastLog(String so, String sos, String segmentId) {
        // Filtering by segment id keeps the general, task and travel logs of one segment apart;
        // the last match is taken as newest, and no match throws IndexOutOfBoundsException.
        List<Map<String, Object>> logs = server.store.where("TimeLogs", "EmployeeNo", "1002", "ServiceOrderNo", so,
                "ServiceOrderSegmentNo", sos, "SegmentID", segmentId);
        return logs.get(logs.size() - 1);
    }

    private String action(String so) {
        // The Action of 1002's assignment on the order, such as Stopped or TravelStarted; a
        // missing row makes first return null and this throw a NullPointerException.
        return server.store.first("OrderAssignments", "ServiceOrderNo", so, "EmployeeNo", "1002").get("Action").toString();
    }

    private static Map<Object, Object> startedTask(ServiceOrderBO bo) {
        // GetStartedSegmentTask returns null when nothing is started, otherwise a map whose Task
        // entry is the started work; this helper unwraps it.
        Map<Object, Object> started = bo.GetStartedSegmentTask("TCM", "TC01", false, false);
        return started == null ? null : (Map<Object, Object>) started.get("Task");
    }

    @Test
    public void assignedOrdersComePageByPageWithTheirTotal() {
        ServiceOrderBO bo = new ServiceOrderBO();
        // A one-row page is enough to read the total, since every row carries it.
        int total = Integer.parseInt(page(bo, 1, 1).get(0).get("TotalRecords").toString());

        List<String> listed = new ArrayList<>();
        String previousStart = null;
        // With size 1, index runs 1 to total and each page must hold exactly one row; for a total
        // of 3, pages 1, 2 and 3 have a row and page 4 is empty.
        for (int index = 1; index <= total; index++) {
            ArrayList<Map<Object, Object>> one = page(bo, index, 1);
            assertEquals(1, one.size());
            assertEquals(String.valueOf(total), one.get(0).get("TotalRecords"));
            // Newest estimated start first.
            String start = one.get(0).get("EstimatedStartTime").toString();
            // Start times are compared as strings, which relies on them sharing one sortable
            // format; each must be no later than the one before.
            assertTrue(previousStart == null || start.compareTo(previousStart) <= 0);
            previousStart = start;
            listed.add(one.get(0).get("ServiceOrderNo") + "/" + one.get(0).get("ServiceOrderSegmentNo"));
        }
        assertTrue(page(bo, total + 1, 1).isEmpty());
        assertEquals("", bo.ErrorText);
        assertTrue(listed.contains("100502/1"));
        assertTrue(listed.contains("100503/2"));
        assertFalse(listed.contains("100501/1"));  // 1001's
        assertFalse(listed.contains("100601/1"));  // TC02
    }

    @Test
    public void startedSegmentShowsUntilItEnds() {
        Map<Object, Object> order = order("100503");
        ServiceOrderBO bo = new ServiceOrderBO();

        SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
        // A null task starts the segment itself; a non-null result means the start was accepted.
        assertNotNull(bo.StartTask("TCM", order, null, false, false));
        assertEquals("", bo.ErrorText);
        assertTrue(SessionHelper.isSegmentStarted);
        // Starting in TCM clocked the technician in there first.
        assertEquals("TCM", SessionHelper.LoggedInEmployee.EmployeeData.get("ClockInCompany"));
        Map<Object, Object> started = startedTask(bo);
        // A segment start is logged under GeneralSegmentID, whereas a task has its own segment id,
        // 1 for LBT below.
        assertEquals(AppConstants.GeneralSegmentID, started.get("SegmentID"));
        assertEquals("100503", started.get("SONumber"));

        SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
        assertNotNull(bo.EndTask(null, order, null, false, false));
        assertEquals("", bo.ErrorText);
        // Ending clears the started entry and the session flag, closes the newest general log and
        // sets the assignment to Stopped.
        assertNull(startedTask(bo));
        assertFalse(SessionHelper.isSegmentStarted);
        Map<String, Object> log = lastLog("100503", "2", AppConstants.GeneralSegmentID);
        assertEquals("false", log.get("IsStarted"));
        assertEquals("Stopped", action("100503"));
    }

    @Test
    public void startedTaskShowsUntilItEnds() {
        Map<Object, Object> order = order("100503");
        ServiceOrderBO bo = new ServiceOrderBO();
        Map<Object, Object> task = null;
        // LBT is found among the segment's tasks, which are looked up by order, segment, estimated
        // start and end, company and center.
        for (Map<Object, Object> t : bo.GetServiceOrderSegmentTasks("100503", "2", order.get("EstimatedStartTime").toString(),
                order.get("EstimatedEndTime").toString(), "TCM", "TC01"))
            if ("LBT".equals(t.get("TaskCode")))
                task = t;

        SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
        bo.StartTask("TCM", order, task, false, false);
        assertEquals("", bo.ErrorText);
        assertTrue(SessionHelper.isTaskStarted);
        assertEquals("LBT", startedTask(bo).get("TaskCode"));
        // The task's time log on the server stays open, IsStarted "true", while the task runs.
        assertEquals("true", lastLog("100503", "2", "1").get("IsStarted"));

        SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
        // EndTask returns the ended work under its Task entry.
        Map<Object, Object> ended = bo.EndTask(null, order, task, false, false);
        assertEquals("", bo.ErrorText);
        // The ended task keeps the start the screen knew.
        assertEquals(task.get("TaskStart").toString(), ((Map<Object, Object>) ended.get("Task")).get("TaskStart"));
        assertNull(startedTask(bo));
        assertFalse(SessionHelper.isTaskStarted);
        assertEquals("false", lastLog("100503", "2", "1").get("IsStarted"));
    }

    @Test
    public void workOnACompletedOrderAndEndingNothingAreRefused() {
        ServiceOrderBO bo = new ServiceOrderBO();
        // The completed order is read directly by number rather than from the assigned list.
        Map<Object, Object> completed = bo.GetServiceOrder("TCM", "TC01", "100505", "1", "", "", false, false);

        SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
        // StartTask refuses with null and names the order and segment in ErrorText.
        assertNull(bo.StartTask("TCM", completed, null, false, false));
        assertEquals("Service order 100505/1 is complete", bo.ErrorText);

        // A new object, so the message from the refused start cannot leak into this check.
        ServiceOrderBO ending = new ServiceOrderBO();
        SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
        // Nothing was started in this test, so ending 100503 is refused.
        assertNull(ending.EndTask(null, order("100503"), null, false, false));
        assertEquals("No task is started", ending.ErrorText);
    }

    @Test
    public void travelToAnOrderIsRecordedWithItsMiles() {
        Map<Object, Object> order = order("100502");
        // Trip from one coordinate pair to another with two distance figures, for 100502/1 and its
        // estimated window.
        Map<Object, Object> trip = AppConstants.CreateTravelInfo(40.11, -75.2, 40.3, -75.1, 12.5, 0.4, "100502", "1",
                order.get("EstimatedStartTime").toString(), order.get("EstimatedEndTime").toString());
        // The map info ends in the file name route_100502.png, which the travel log stores as
        // MapFileName.
        Map<Object, Object> map = AppConstants.CreateMapInfo("TCM", AppConstants.GetCurrentTimeInLocalTimezone(), "Bram Okafor",
                "1002", "iVBORw0KGgo=", "route_100502.png", "100502", "1", "U10050");
        TravelBO bo = new TravelBO();

        // StartTravel returns the travel under Task, logged under TravelSegmentID.
        Map<Object, Object> started = bo.StartTravel(order, trip, map, false, false);
        assertEquals("", bo.ErrorText);
        assertTrue(SessionHelper.isTravelStarted);
        assertEquals(AppConstants.TravelSegmentID, ((Map<Object, Object>) started.get("Task")).get("SegmentID"));
        // log is the server's row object itself; the checks after EndTravel read it again without
        // reloading and see it updated in place.
        Map<String, Object> log = lastLog("100502", "1", AppConstants.TravelSegmentID);
        assertEquals("true", log.get("IsStarted"));
        assertEquals("route_100502.png", log.get("MapFileName"));
        assertEquals("TravelStarted", action("100502"));

        SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
        // Passes the two figures 12.5 and 14.0; ActualMiles ends as the second.
        bo.EndTravel(order, 12.5, 14.0, false, false);
        assertEquals("", bo.ErrorText);
        assertFalse(SessionHelper.isTravelStarted);
        assertEquals("false", log.get("IsStarted"));
        assertEquals(14.0, Double.parseDouble(log.get("ActualMiles").toString()), 0.001);
        assertEquals("TravelStopped", action("100502"));
    }
}
