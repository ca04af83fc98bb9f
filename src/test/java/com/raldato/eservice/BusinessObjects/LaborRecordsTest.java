/*
 * Tests manual labor records through LaborRecordsBO against the stub server as technician 1002.
 * Each test first adds a clock period by hand, then adds labor inside it, and checks the server's
 * TimeLogs rows found by exact start time. One test edits the record as the day's list returns it
 * and deletes it; the other checks the error codes for overlapping records and for labor outside
 * any clock period. Days 10 and 11 before today keep the two tests from touching the same records.
 */
package com.raldato.eservice.BusinessObjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * Manage labor through LaborRecordsBO, as AddClockMeal, AddLaborSegment and EditDeleteLabor call
 * it, from behind log in as technician 1002: a clock period added by hand, labor added in it, then
 * edited and deleted; and the server's refusals (overlap, outside any clock period). Each test
 * works on a day of its own, days in the past that no other record touches.
 */
@RunWith(RobolectricTestRunner.class)
public class LaborRecordsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;
    /**
     * The employee map logIn leaves in the session, passed to each LaborRecordsBO call.
     */
    private Map<Object, Object> tech;

    @Before
    public void logIn() throws Exception {
        server = BehindLogin.server(context);
        BehindLogin.logIn(context, "1002", "tech1002", "TCM", "TC01");
        tech = SessionHelper.LoggedInEmployee.EmployeeData;
    }

    /** daysAgo days before today at hour:00. */
    private static Date at(int daysAgo, int hour) {
        // Calendar.add rolls across month and year ends; for example at(10, 9) is ten days before
        // today at 09:00:00.000 local time.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static Map<Object, Object> order() {
        // Segment 100503/2 of company TCM and service center TC01, the order labor is recorded
        // against.
        return new ServiceOrderBO().GetServiceOrder("TCM", "TC01", "100503", "2", "", "", false, false);
    }

    private List<Map<String, Object>> labor(Date start) {
        // Only this technician's general-segment TimeLogs rows that start exactly at the given
        // time, compared as formatted text.
        return server.store.where("TimeLogs", "EmployeeNo", "1002", "SegmentID", AppConstants.GeneralSegmentID,
                "StartTime", AppConstants.FormatDateTime(start));
    }

    private void clockPeriod(int daysAgo, int from, int to) {
        LaborRecordsBO bo = new LaborRecordsBO();
        // Clocks in and out on the given day; an empty ErrorText means the server accepted it.
        bo.CreateClockInOutTaskManual(tech, at(daysAgo, from), at(daysAgo, to));
        assertEquals("", bo.ErrorText);
    }

    @Test
    public void laborIsAddedEditedAndDeleted() {
        // A clock period from 08:00 to 17:00 ten days ago, which the labor below falls inside.
        clockPeriod(10, 8, 17);
        LaborRecordsBO bo = new LaborRecordsBO();

        // One hour of labor, 09:00 to 10:00, inside the clock period.
        bo.AddLaborManual(tech, order(), null, at(10, 9), at(10, 10), false, "0", "0");
        assertEquals("", bo.ErrorText);
        assertEquals(1, labor(at(10, 9)).size());
        assertEquals("100503", labor(at(10, 9)).get(0).get("ServiceOrderNo"));

        // EditDeleteLabor edits the record as the day's list gives it.
        Map<Object, Object> record = null;
        // The last general-segment record in the day's list is the one edited; the rest of the map
        // goes back unchanged.
        for (Map<Object, Object> r : bo.GetLaborTimeRecordsWithCurrentTasks(tech, new Date(), at(10, 0)))
            if (AppConstants.GeneralSegmentID.equals(r.get("SegmentID")))
                record = r;
        assertNotNull(record);
        // The record moves to 13:00 to 15:00, still inside the 08:00 to 17:00 clock period.
        record.put("StartTime", AppConstants.FormatDateTime(at(10, 13)));
        record.put("EndTime", AppConstants.FormatDateTime(at(10, 15)));
        record.put("EditedReason", "Started after lunch");
        bo.UpdateLaborManual(tech, record, "1");
        assertEquals("", bo.ErrorText);
        // Nothing starts at 09:00 afterwards, so the edit moved the record rather than adding a
        // second one.
        assertTrue(labor(at(10, 9)).isEmpty());
        // The server keeps the duration in hours as text: 15:00 minus 13:00 gives "2.0".
        assertEquals("2.0", labor(at(10, 13)).get(0).get("Duration"));
        assertEquals("Started after lunch", labor(at(10, 13)).get(0).get("EditedReason"));

        // Deleted by the same map, which now holds the edited times, so the 13:00 row goes.
        bo.DeleteLaborManual(tech, record);
        assertEquals("", bo.ErrorText);
        assertTrue(labor(at(10, 13)).isEmpty());
    }

    @Test
    public void laborOverAnotherRecordOrOutsideTheClockIsRefused() {
        // Clock period 08:00 to 12:00 eleven days ago, with labor already at 09:00 to 10:00.
        clockPeriod(11, 8, 12);
        new LaborRecordsBO().AddLaborManual(tech, order(), null, at(11, 9), at(11, 10), false, "0", "0");

        // A new LaborRecordsBO for each attempt, so each ErrorText read comes from that call
        // alone.
        LaborRecordsBO overlap = new LaborRecordsBO();
        // 08:00 to 11:00 covers the existing 09:00 to 10:00 record.
        overlap.AddLaborManual(tech, order(), null, at(11, 8), at(11, 11), false, "0", "0");
        assertEquals("RECORDWITHTIMEFRAMEEXISTS", overlap.ErrorText);

        LaborRecordsBO unclocked = new LaborRecordsBO();
        // 13:00 to 14:00 lies after the clock period ends at 12:00.
        unclocked.AddLaborManual(tech, order(), null, at(11, 13), at(11, 14), false, "0", "0");
        assertEquals("NOTCLOCKEDIN", unclocked.ErrorText);

        LaborRecordsBO clockOverlap = new LaborRecordsBO();
        // A clock period from 11:00 to 13:00 overlaps the 08:00 to 12:00 one.
        clockOverlap.CreateClockInOutTaskManual(tech, at(11, 11), at(11, 13));
        assertEquals("RECORDWITHTIMEFRAMEEXISTS", clockOverlap.ErrorText);

        // No labor row starts at either refused start time, so the refusals left nothing behind.
        assertTrue(labor(at(11, 8)).isEmpty());
        assertTrue(labor(at(11, 13)).isEmpty());
    }
}
