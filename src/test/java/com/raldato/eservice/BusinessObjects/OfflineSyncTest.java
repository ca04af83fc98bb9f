/*
 * Runs the offline round trip: download everything for the logged-in technician, save each part
 * into the local store through CDHelper, read orders and lines back from that store, and send work
 * done there to the stub server. Before each test the stub server is started and 1002 logs in to
 * TCM/TC01; goOffline then fills the local store, and localOrder and localTask look rows up in it.
 * Sync results are checked on the server side through the TimeLogs rows marked as added offline
 * and through the employee's order assignment.
 */
package com.raldato.eservice.BusinessObjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.raldato.eservice.BehindLogin;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * Going offline and back from behind log in as technician 1002 (TCM, TC01): the offline download
 * (SynchronizeBO.GetAllDataOffline) saved into the local store as the Settings screen saves it,
 * then work recorded offline on a downloaded order and sent with SyncOfflineTransactions.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineSyncTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set before each test and read by sentOffline and the sync assertions.
     */
    private StubServer server;

    @Before
    public void logIn() throws Exception {
        // The server is kept so tests can read the rows that the sync writes.
        server = BehindLogin.server(context);
        BehindLogin.logIn(context, "1002", "tech1002", "TCM", "TC01");
    }

    /** The download, saved as Settings' SaveOfflineData saves it (the local store part). */
    @SuppressWarnings("unchecked")
    private void goOffline() {
        SynchronizeBO bo = new SynchronizeBO();
        // One call fetches the whole offline package; each key of the returned map is one list,
        // passed below to the matching CDHelper save.
        Map<Object, Object> data = bo.GetAllDataOffline(String.valueOf(AppConstants.CULTURE_ID), true, "");
        assertEquals("", bo.ErrorText);
        // Only the orders save is given the context, company and center; each other list is passed
        // on by itself.
        CDHelper.SaveAssignedOrders(context, "TCM", "TC01", (ArrayList<Map<Object, Object>>) data.get("ServiceOrders"));
        CDHelper.SaveServiceOrderTasks((ArrayList<Map<Object, Object>>) data.get("Tasks"));
        CDHelper.SaveServiceOrderParts((ArrayList<Map<Object, Object>>) data.get("Parts"));
        CDHelper.SavePartsInventoryWarehouse((ArrayList<Map<Object, Object>>) data.get("PartsWarehouse"));
        CDHelper.SavePartsInventoryLocation((ArrayList<Map<Object, Object>>) data.get("PartsLocation"));
        CDHelper.SaveEquipments((ArrayList<Map<Object, Object>>) data.get("EquipmentInfoData"));
        CDHelper.SaveMeterReading((ArrayList<Map<Object, Object>>) data.get("MeterReadingInfo"));
        CDHelper.SaveWarrantyDetails((ArrayList<Map<Object, Object>>) data.get("WarrantyDetails"));
        CDHelper.SaveServiceHistory((ArrayList<Map<Object, Object>>) data.get("ServiceOrderHistory"));
        CDHelper.SaveServiceHistoryLines((ArrayList<Map<Object, Object>>) data.get("ObjServiceOrderHistorySegment"));
        CDHelper.SaveSegmentTexts((ArrayList<Map<Object, Object>>) data.get("ServiceTextEntities"), true);
        CDHelper.SaveLaborLines((ArrayList<Map<Object, Object>>) data.get("LaborTasks"));
        CDHelper.SaveServiceOrderOthers((ArrayList<Map<Object, Object>>) data.get("Others"));
        CDHelper.SaveServiceOrderInfo((ArrayList<Map<Object, Object>>) data.get("ServiceOrderInfo"));
        CDHelper.SaveTaskMasters((ArrayList<Map<Object, Object>>) data.get("TaskMasters"));
        // The sign-off template arrives as a list of strings, not of maps, hence the different
        // cast.
        CDHelper.SaveReportTemplateData((ArrayList<String>) data.get("SignoffTemplate"));
    }

    private static Map<Object, Object> localOrder(String so) {
        // Reads page 1 of the local orders, ListPageSize rows sorted by estimated start
        // descending; an order beyond that page is reported as not downloaded.
        for (Map<Object, Object> o : CDHelper.GetServiceOrders("TCM", "TC01", null, null, "", 1, AppConstants.ListPageSize, "EST_START_TIME DESC", ""))
            if (so.equals(o.get("ServiceOrderNo")))
                return o;
        // Throwing AssertionError fails the test with the missing order number instead of a null
        // dereference later.
        throw new AssertionError("Order " + so + " was not downloaded");
    }

    private static Map<Object, Object> localTask(Map<Object, Object> order, String taskCode) {
        // Tasks are looked up by company, order, segment and the segment's estimated start and
        // end, all taken from the local order row.
        for (Map<Object, Object> t : CDHelper.GetServiceOrderTasks("TCM", order.get("ServiceOrderNo").toString(),
                order.get("ServiceOrderSegmentNo").toString(), order.get("EstimatedStartTime").toString(), order.get("EstimatedEndTime").toString()))
            if (taskCode.equals(t.get("TaskCode")))
                return t;
        throw new AssertionError("Task " + taskCode + " was not downloaded");
    }

    /** The time logs of 1002's task OILC (100502/1) that came from offline work. */
    private List<Map<String, Object>> sentOffline() {
        // Filtering on AddedFrom OFFLINE keeps time logs made online for the same segment out of
        // the count.
        return server.store.where("TimeLogs", "EmployeeNo", "1002", "ServiceOrderNo", "100502", "SegmentID", "1", "AddedFrom", "OFFLINE");
    }

    @Test
    public void downloadedOrdersAndTheirLinesAreReadOffline() {
        goOffline();

        List<Object> orders = new ArrayList<>();
        // Each order is keyed as number/segment, so one order number with another segment is not
        // mistaken for it.
        for (Map<Object, Object> o : CDHelper.GetServiceOrders("TCM", "TC01", null, null, "", 1, AppConstants.ListPageSize, "EST_START_TIME DESC", ""))
            orders.add(o.get("ServiceOrderNo") + "/" + o.get("ServiceOrderSegmentNo"));
        assertTrue(orders.contains("100502/1"));
        assertTrue(orders.contains("100503/2"));
        assertFalse(orders.contains("100501/1"));  // 1001's

        assertEquals("INSP", localTask(localOrder("100502"), "INSP").get("TaskCode"));
        assertEquals("Harbourside Marina Trust", localOrder("100502").get("Customer"));
        // Equipment is read locally by company and unit number, showing the EquipmentInfoData list
        // was saved.
        assertEquals("Generator 60 kVA", CDHelper.GetEquipment("TCM", "U10031").get("ModelDescription"));
        // The template saved from the download comes back as HTML text for this company and
        // center.
        assertTrue(CDHelper.GetReportTemplateData("TCM", "TC01").contains("<html>"));
    }

    @Test
    public void workRecordedOfflineReachesTheServerOnSync() {
        goOffline();
        Map<Object, Object> order = localOrder("100502");
        Map<Object, Object> task = localTask(order, "OILC");
        // Counted before the sync, so the check expects one new offline log whatever the store
        // already held.
        int before = sentOffline().size();

        // Offline, start and end are kept in the local time log only.
        CDHelper.StartSegmentTask(order, task, null, false);
        // Start and end together leave one pending offline transaction, not two.
        CDHelper.EndSegmentTask(order, task, false);
        assertEquals(1, CDHelper.GetOfflineTransactionForSync().size());

        // The sync reports success; afterwards the pending list is empty and the server holds one
        // more offline log.
        assertTrue(new SynchronizeBO().SyncOfflineTransactions());

        assertTrue(CDHelper.GetOfflineTransactionForSync().isEmpty());
        List<Map<String, Object>> sent = sentOffline();
        assertEquals(before + 1, sent.size());
        // The newest offline log carries the status APPROVED.
        assertEquals("APPROVED", sent.get(sent.size() - 1).get("TaskStatus"));
        assertEquals("Stopped", server.store.first("OrderAssignments", "ServiceOrderNo", "100502", "EmployeeNo", "1002").get("Action"));
        // The session flag is false after the sync, since the task was ended before it.
        assertFalse(SessionHelper.isTaskStarted);
    }

    /** A pending sign-off report whose file can't be read is not sent and stays pending. */
    @Test
    public void aSignOffReportNotSentStaysPending() throws Exception {
        // Two pending reports, one for each of 1002's segments, built with the keys
        // SaveSignOffReportsData reads.
        ArrayList<Map<Object, Object>> reports = new ArrayList<>();
        for (String[] r : new String[][]{{"100502", "1", "SignOff_100502_1.pdf", "2026-12-17T10:00:00"},
                {"100503", "2", "SignOff_100503_2.pdf", "2026-12-17T09:00:00"}}) {
            Map<Object, Object> report = new LinkedHashMap<>();
            report.put("ServiceOrderNumber", r[0]);
            report.put("ServiceOrderSegment", r[1]);
            report.put("FileName", r[2]);
            report.put("DateUploaded", r[3]);
            report.put("UnitNo", "");
            reports.add(report);
        }
        // Saved with the same true flag that the pending read-back below uses.
        CDHelper.SaveSignOffReportsData("TCM", "TC01", "", "", reports, true);
        // only the second report's file is on the device
        File folder = AppConstants.createFolder(AppConstants.InternalSignOffDirectory, "100503", "2");
        Files.write(new File(folder, "SignOff_100503_2.pdf").toPath(), "%PDF-1.4".getBytes());

        // Tries to send every pending report.
        new SynchronizeBO().syncAllOfflineGeneratedSignOff();

        ArrayList<Map<Object, Object>> pending = CDHelper.GetSignOffReportsData("TCM", "", "", true);
        assertNotNull("the report not sent is still pending", pending);
        // One left: the report with a file is no longer pending, the one without a file still is.
        assertEquals(1, pending.size());
        assertEquals("SignOff_100502_1.pdf", pending.get(0).get("FileName"));
    }
}
