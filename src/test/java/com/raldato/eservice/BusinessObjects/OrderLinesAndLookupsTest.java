/*
 * Adds, changes and deletes order lines and looks up units and customers through the business
 * objects, then checks each object's returned value or ErrorText and the rows in the stub server's
 * store. Each test logs 1002 in to TCM/TC01 first. Refused calls are checked to return their
 * reason and, for parts, to leave the store's line count as it was.
 */
package com.raldato.eservice.BusinessObjects;

import static org.junit.Assert.assertEquals;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * The lines of an order and the lookups beside it, from behind log in as technician 1002 (TCM,
 * TC01), with the values the screens pass: parts (PartsBO), other costs (OthersBO), a unit and its
 * service history (EquipmentBO), customers (CustomerBO). Lines are added to 100503/2, 1002's own
 * segment.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderLinesAndLookupsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept from logIn so tests can inspect the server's PartLines and OtherLines tables.
     */
    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = BehindLogin.server(context);
        BehindLogin.logIn(context, "1002", "tech1002", "TCM", "TC01");
    }

    /**
     * Goes through String.valueOf so a quantity given as a String or a Number compares as a
     * double: "2" and 2.0 both give 2.0.
     */
    private static double number(Object value) {
        return Double.parseDouble(String.valueOf(value));
    }

    @Test
    public void addedPartIsListedOnTheOrder() {
        PartsBO bo = new PartsBO();
        // Counted before the add; the new line is expected as the last item of the list.
        int before = bo.GetServiceOrderParts("TCM", "100503", "2", "1002").size();

        // AddPart returns a refusal message, so an empty string means the line was added.
        assertEquals("", bo.AddPart("TCM", "100503", "2", "OF-1180", "2", "WN1"));

        ArrayList<Map<Object, Object>> parts = bo.GetServiceOrderParts("TCM", "100503", "2", "1002");
        assertEquals("", bo.ErrorText);
        assertEquals(before + 1, parts.size());
        Map<Object, Object> added = parts.get(parts.size() - 1);
        assertEquals("OF-1180", added.get("PartCode"));
        assertEquals("Engine oil filter", added.get("PartDescription"));
        assertEquals(2, number(added.get("Quantity")), 0);
        // The server row, found by the line number the list reports, records the logged-in
        // technician 1002 as AddedBy.
        assertEquals("1002", server.store.first("PartLines", "LineNumber", added.get("LineNumber").toString()).get("AddedBy"));
    }

    @Test
    public void partsThatCanNotBeAddedAreExplained() {
        PartsBO bo = new PartsBO();
        int before = server.store.where("PartLines", "ServiceOrderNo", "100503").size();

        // Three refusals, each from a different check: an unknown part, quantity 0, and a
        // completed order.
        assertEquals("Part XX-0000 does not exist.", bo.AddPart("TCM", "100503", "2", "XX-0000", "1", "WN1"));
        assertEquals("The quantity must be a whole number greater than 0.", bo.AddPart("TCM", "100503", "2", "OF-1180", "0", "WN1"));
        assertEquals("Parts cannot be added to the completed order 100505 - 1.", bo.AddPart("TCM", "100505", "1", "OF-1180", "1", "WN1"));
        // None of the refused calls may add a PartLines row to the order.
        assertEquals(before, server.store.where("PartLines", "ServiceOrderNo", "100503").size());
    }

    @Test
    public void otherCostIsAddedUpdatedAndDeleted() {
        OthersBO bo = new OthersBO();

        // AddOthers returns the new line number, which is used below to find, change and delete
        // the line.
        Integer lineNo = bo.AddOthers("TCM", "100503", "2", "CALLOUT", "1", "1");
        assertEquals("", bo.ErrorText);
        Map<Object, Object> listed = null;
        // The list's LineNumber is compared as text, so the Integer is turned into a String first;
        // if no line matches, listed stays null and the next check fails.
        for (Map<Object, Object> line : bo.GetServiceOrderOthers("TCM", "100503", "2", "1002"))
            if (lineNo.toString().equals(line.get("LineNumber")))
                listed = line;
        assertEquals("Call-out fee", listed.get("Description"));

        // Sets the actual quantity to 2, checked on the server row below; the empty return means
        // no refusal.
        assertEquals("", bo.UpdateOtherLine("TCM", "100503", "2", "2", lineNo.toString(), "1002"));
        assertEquals(2, number(server.store.first("OtherLines", "LineNumber", lineNo.toString()).get("ActualQuantity")), 0);

        // After the delete the server has no row with that line number.
        assertEquals("", bo.DeleteOtherline("TCM", "100503", "2", lineNo.toString(), "1002"));
        assertNull(server.store.first("OtherLines", "LineNumber", lineNo.toString()));
        assertEquals("", bo.ErrorText);
    }

    @Test
    public void unknownCostComponentIsRefused() {
        OthersBO bo = new OthersBO();

        // A refused add returns line number 0 instead of null, with the reason in ErrorText.
        assertEquals(Integer.valueOf(0), bo.AddOthers("TCM", "100503", "2", "NOSUCH", "1", "1"));
        assertEquals("Cost component NOSUCH does not exist", bo.ErrorText);
    }

    @Test
    public void unitDetailsAndItsServiceHistory() {
        EquipmentBO bo = new EquipmentBO();

        // The unit is asked for with an order, a segment and the caller 1002.
        Map<Object, Object> unit = bo.GetEquipmentDetails("U10021", "100501", "1", "1002");
        assertEquals("Excavator 21 t", unit.get("ModelDescription"));
        assertEquals("HMKEX21A0457", unit.get("SerialNo"));

        // Page 1 of the unit's linked orders; every row carries TotalRecords, which here equals
        // the row count because all of them fit on one page.
        ArrayList<Map<Object, Object>> history = bo.GetEquipmentLinkedServiceOrder("U10021", 1, AppConstants.ListPageSize, "1002");
        List<Object> orders = new ArrayList<>();
        for (Map<Object, Object> h : history)
            orders.add(h.get("ServiceOrder"));
        assertTrue(orders.contains("90112"));
        assertEquals(String.valueOf(history.size()), history.get(0).get("TotalRecords"));

        // EquipmentServiceHistoryDetails opens one past order with its lines.
        Map<Object, Object> lines = bo.GetServiceOrderHistoryLines("90112", "1", 1, 1000, "1002");
        // The history lines come as one map of lists, LaborDetails, PartDetails and Others, each
        // read with casts.
        assertEquals("PM500", ((Map<Object, Object>) ((List<?>) lines.get("LaborDetails")).get(0)).get("TaskCode"));
        assertEquals(2, ((List<?>) lines.get("PartDetails")).size());
        assertEquals("CALLOUT", ((Map<Object, Object>) ((List<?>) lines.get("Others")).get(0)).get("CostComponent"));
        assertEquals("", bo.ErrorText);
    }

    @Test
    public void unknownUnitIsReported() {
        EquipmentBO bo = new EquipmentBO();

        assertNull(bo.GetEquipmentDetails("U99999", "100501", "1", "1002"));
        assertEquals("Equipment U99999 was not found", bo.ErrorText);
    }

    @Test
    public void customerAddedQuicklyIsFoundInTheLookup() {
        CustomerBO bo = new CustomerBO();
        // The employee number comes from the session credentials that logIn set, not from a
        // literal.
        String employeeNo = SessionHelper.getCredentials().getEmployeeNo();
        Map<Object, Object> details = new LinkedHashMap<>();
        details.put("CustomerName", "Saltmarsh Ferries");
        details.put("Address1", "1 Slipway");
        details.put("City", "Harbourside");

        // The details map holds only the name and address fields; the returned map carries the new
        // CustomerID.
        Map<Object, Object> added = bo.QuickAddCustomer(employeeNo, details);
        assertEquals("", bo.ErrorText);

        // Searches TCM customers by the first word of the new name, page 1 of 20; one match means
        // no other stored customer matched that text.
        ArrayList<Map<Object, Object>> found = bo.GetCustomers(employeeNo, "TCM", "Saltmarsh", 1, 20, 0);
        assertEquals(1, found.size());
        assertEquals(added.get("CustomerID"), found.get(0).get("CustomerID"));
        assertEquals("Harbourside", found.get(0).get("City"));
        // TotalCount is given as a String on each row.
        assertEquals("1", found.get(0).get("TotalCount"));
    }

    @Test
    public void customerWithoutANameIsRefused() {
        CustomerBO bo = new CustomerBO();

        // An empty details map is refused with null and a reason in ErrorText.
        assertNull(bo.QuickAddCustomer("1002", new LinkedHashMap<>()));
        assertEquals("The customer name is required", bo.ErrorText);
    }
}
