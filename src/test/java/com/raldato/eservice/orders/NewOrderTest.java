/*
 * Opens the new order and new equipment forms from the AssignedOrders drawer as service manager
 * 2001 or technician 1002. It fills them through OrdersSteps and checks the stub server's
 * ServiceOrders, OrderAssignments, Customers and Equipment tables. A form is found by a button it
 * contains, using OrdersSteps.screenWith. Each wait goes through Steps.await with a lambda that
 * returns null until its condition holds. Several tests change the store (a customer name, the
 * lines of business, an added customer) and restore it in finally. A refusal is checked as a toast
 * or a message, with the table's size unchanged.
 */
package com.raldato.eservice.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Activities.AssignedOrders;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Fragments.AddNewOrderAndEquipmentDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** A new order (and equipment) from the drawer: the AddNewOrderAndEquipmentDialogFragment and its screens. */
@RunWith(RobolectricTestRunner.class)
public class NewOrderTest {
    private Context context;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Creating orders is a service manager's right (createSO).
        server = OrdersSteps.logIn(context, "2001", "lead2001");
    }

    private static String text(View view, int id) {
        // Reads the shown text of the TextView with the given id inside a form.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewOrderForACustomerLookedUpIsCreatedAndOpened() throws Exception {
        // The drawer screen is kept, because the activity it starts next is checked at the end.
        AssignedOrders screen = OrdersSteps.drawer(context, R.id.menuaddneworder);

        // The order form, with the service center's defaults.
        View form = OrdersSteps.screenWith(R.id.btnCreateServiceOrder);
        // Waiting for HYDR in the job code means the service center's defaults have loaded before
        // anything is checked.
        Steps.await(() -> "HYDR".equals(text(form, R.id.edtJobCodeValue)) ? true : null);
        assertEquals("EX210", text(form, R.id.txtModelCodeValue));

        // The customer looked up by name and selected.
        form.findViewById(R.id.imgCustomerLookupSearch).performClick();
        View lookup = OrdersSteps.screenWith(R.id.btnSearch);
        ((TextView) lookup.findViewById(R.id.edtCLCustomerCodeName)).setText("Quarry");
        lookup.findViewById(R.id.btnSearch).performClick();
        ListView customers = lookup.findViewById(R.id.listView);
        Steps.await(() -> customers.getAdapter().getCount() > 0 ? true : null);
        // Searching for Quarry finds one customer, shown as a record count of "1 to 1 of 1".
        assertEquals("1 to 1 of 1", text(lookup, R.id.txtRcordsDetails));
        // performItemClick on position 0 with a freshly built row selects the only customer before
        // Select is pressed.
        customers.performItemClick(customers.getAdapter().getView(0, null, customers), 0, 0);
        lookup.findViewById(R.id.btnSelect).performClick();

        View filled = OrdersSteps.screenWith(R.id.btnCreateServiceOrder);
        // Back on the order form, the customer shows as its name followed by its code in
        // parentheses.
        Steps.await(() -> text(filled, R.id.txtCustomerAddress1).contains("(C400)") ? true : null);

        // The worksite picked among the customer's addresses as they are typed.
        OrdersSteps.pick(filled.findViewById(R.id.edtAddress), "Quarry", 0);
        assertEquals("19 Quarry Lane (A4001)", text(filled, R.id.txtWorksiteAddress));

        // Orders present before the click; they are removed from the result later, so only the new
        // order remains.
        List<Map<String, Object>> before = server.store.where("ServiceOrders");
        filled.findViewById(R.id.btnCreateServiceOrder).performClick();

        String said = Steps.message();
        assertTrue(said, said.startsWith("Service order created"));
        // Copied into an ArrayList so that removeAll changes only this copy, never the store's
        // result.
        List<Map<String, Object>> created = new ArrayList<>(server.store.where("ServiceOrders", "CustomerCode", "C400", "CreatedBy", "2001"));
        created.removeAll(before);
        assertEquals(1, created.size());
        Map<String, Object> order = created.get(0);
        assertEquals("EX210 HMK", order.get("ModelNo"));
        assertEquals("HYDR", order.get("JobCode"));
        assertEquals("A4001", order.get("WorksiteAddressCode"));
        // The new order is also assigned to its creator, 2001.
        assertEquals(1, server.store.where("OrderAssignments", "ServiceOrderNo", (String) order.get("ServiceOrderNo"), "EmployeeNo", "2001").size());

        // OK closes the form and opens the new order among the assigned ones.
        OrdersSteps.ok();
        // OK starts AssignedOrders again with the new order number in the SO extra.
        Intent next = Steps.await(() -> Shadows.shadowOf(screen).getNextStartedActivity());
        assertEquals(AssignedOrders.class.getName(), next.getComponent().getClassName());
        assertEquals(order.get("ServiceOrderNo"), next.getStringExtra("SO"));
        AddNewOrderAndEquipmentDialogFragment dialog = (AddNewOrderAndEquipmentDialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag(AddNewOrderAndEquipmentDialogFragment.TAG);
        // The dialog counts as closed if its fragment is gone, has no dialog, or has a dialog no
        // longer showing.
        assertTrue(dialog == null || dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    @Test
    public void equipmentAddedFromTheDrawerIsRecordedForTheCustomer() throws Exception {
        // The returned server is not kept; the server field from setUp is the one read below.
        OrdersSteps.logIn(context, "1002", "tech1002");
        AssignedOrders screen = OrdersSteps.drawer(context, R.id.menuaddequipment);

        View form = OrdersSteps.screenWith(R.id.btnAEAdd);
        OrdersSteps.pick(form.findViewById(R.id.edtAECustomerValue), "Quarry", 0);
        // After the pick the field holds the customer code C400, not the typed "Quarry".
        assertEquals("C400", text(form, R.id.edtAECustomerValue));
        OrdersSteps.pick(form.findViewById(R.id.edtAEModelCodeValue), "FL", 0);
        assertEquals("FL25", text(form, R.id.edtAEModelCodeValue));
        // Add is enabled once customer and model are set.
        assertTrue(form.findViewById(R.id.btnAEAdd).isEnabled());
        ((TextView) form.findViewById(R.id.edtAESerialValue)).setText("FL25-TEST-0001");
        form.findViewById(R.id.btnAEAdd).performClick();

        String said = Steps.message();
        assertTrue(said, said.contains(context.getString(R.string.equipment_added)));
        Map<String, Object> unit = server.store.first("Equipment", "SerialNo", "FL25-TEST-0001");
        assertNotNull(unit);
        assertEquals("C400", unit.get("Customer"));
        assertEquals("FL25", unit.get("ModelCode"));
        // The message names the unit number given to the new unit on the server.
        assertTrue(said, said.contains((String) unit.get("UnitNumber")));

        // A technician may not create orders: OK closes the form and goes back to the assigned orders.
        OrdersSteps.ok();
        Intent next = Steps.await(() -> Shadows.shadowOf(screen).getNextStartedActivity());
        // For the technician the next activity carries the AssignedOrders caller instead of a new
        // order.
        assertEquals(AppConstants.AssignedOrdersCaller, next.getStringExtra("caller"));
    }

    @Test
    public void aCustomerWithParenthesesInTheNameGetsTheOrder() throws Exception {
        Map<String, Object> customer = server.store.first("Customers", "CustomerID", "C400");
        // The old name is kept so finally can put it back into the shared customer row.
        Object name = customer.get("CustomerName");
        customer.put("CustomerName", "Quarry Lane Concrete (North)");
        try {
            OrdersSteps.drawer(context, R.id.menuaddneworder);
            View form = OrdersSteps.screenWith(R.id.btnCreateServiceOrder);
            Steps.await(() -> "HYDR".equals(text(form, R.id.edtJobCodeValue)) ? true : null);
            form.findViewById(R.id.imgCustomerLookupSearch).performClick();
            View lookup = OrdersSteps.screenWith(R.id.btnSearch);
            ((TextView) lookup.findViewById(R.id.edtCLCustomerCodeName)).setText("Quarry");
            lookup.findViewById(R.id.btnSearch).performClick();
            ListView customers = lookup.findViewById(R.id.listView);
            Steps.await(() -> customers.getAdapter().getCount() > 0 ? true : null);
            customers.performItemClick(customers.getAdapter().getView(0, null, customers), 0, 0);
            lookup.findViewById(R.id.btnSelect).performClick();
            View filled = OrdersSteps.screenWith(R.id.btnCreateServiceOrder);
            // A name that has its own parentheses, followed by the code in parentheses, must still
            // yield C400 as the order's customer code.
            Steps.await(() -> text(filled, R.id.txtCustomerAddress1).endsWith("(North) (C400)") ? true : null);
            OrdersSteps.pick(filled.findViewById(R.id.edtAddress), "Quarry", 0);
            // The list is read again inside the await below, so the new order is expected at index
            // before of this same list.
            List<Map<String, Object>> orders = server.store.table("ServiceOrders");
            int before = orders.size();

            filled.findViewById(R.id.btnCreateServiceOrder).performClick();
            Map<String, Object> order = Steps.await(() -> orders.size() > before ? orders.get(before) : null);
            assertEquals("C400", order.get("CustomerCode"));
        } finally {
            customer.put("CustomerName", name);
        }
    }

    @Test
    public void aJobCodePickedAfterTheServiceTypeWasFocusedIsAccepted() throws Exception {
        OrdersSteps.drawer(context, R.id.menuaddneworder);
        View form = OrdersSteps.screenWith(R.id.btnCreateServiceOrder);
        Steps.await(() -> "HYDR".equals(text(form, R.id.edtJobCodeValue)) ? true : null);
        // The same equipment search as in the unit test at the end of this class.
        form.findViewById(R.id.switchSearchEquipment).setPressed(true);
        form.findViewById(R.id.switchSearchEquipment).performClick();
        OrdersSteps.pick(form.findViewById(R.id.edtEquipmentLookup), "U10044", 0);
        OrdersSteps.pick(form.findViewById(R.id.edtAddress), "Depot", 0);
        // The service type field has focus when the job code is picked, which is the case under
        // test.
        form.findViewById(R.id.edtServiceTypeValue).requestFocus();
        OrdersSteps.pick(form.findViewById(R.id.edtJobCodeValue), "INSP", 0);
        List<Map<String, Object>> orders = server.store.table("ServiceOrders");
        int before = orders.size();

        form.findViewById(R.id.btnCreateServiceOrder).performClick();
        Map<String, Object> order = Steps.await(() -> orders.size() > before ? orders.get(before) : null);
        // The picked INSP code arrives together with its service type, Inspection.
        assertEquals("INSP Inspection", order.get("JobCode") + " " + order.get("ServiceType"));
    }

    @Test
    public void aJobCodeRetypedAfterAPickIsNotSent() throws Exception {
        OrdersSteps.drawer(context, R.id.menuaddneworder);
        View form = OrdersSteps.screenWith(R.id.btnCreateServiceOrder);
        Steps.await(() -> "HYDR".equals(text(form, R.id.edtJobCodeValue)) ? true : null);
        form.findViewById(R.id.switchSearchEquipment).setPressed(true);
        form.findViewById(R.id.switchSearchEquipment).performClick();
        OrdersSteps.pick(form.findViewById(R.id.edtEquipmentLookup), "U10044", 0);
        OrdersSteps.pick(form.findViewById(R.id.edtAddress), "Depot", 0);
        OrdersSteps.pick(form.findViewById(R.id.edtJobCodeValue), "INSP", 0);
        ((TextView) form.findViewById(R.id.edtJobCodeValue)).setText("ZZZZ");
        int orders = server.store.table("ServiceOrders").size();

        form.findViewById(R.id.btnCreateServiceOrder).performClick();

        // Refused with the invalid job code toast, and no order is added.
        assertEquals(context.getString(R.string.select_valid_job_code), Steps.await(ShadowToast::getTextOfLatestToast));
        assertEquals(orders, server.store.table("ServiceOrders").size());
    }

    @Test
    public void equipmentIsAddedWhenNoLineOfBusinessIsListed() throws Exception {
        OrdersSteps.logIn(context, "1002", "tech1002");
        // The store's own LinesOfBusiness list is copied and then cleared, so the form sees no
        // lines of business; finally adds them back.
        List<Map<String, Object>> lines = server.store.table("LinesOfBusiness");
        List<Map<String, Object>> kept = new ArrayList<>(lines);
        lines.clear();
        try {
            OrdersSteps.drawer(context, R.id.menuaddequipment);
            View form = OrdersSteps.screenWith(R.id.btnAEAdd);
            OrdersSteps.pick(form.findViewById(R.id.edtAECustomerValue), "Quarry", 0);
            OrdersSteps.pick(form.findViewById(R.id.edtAEModelCodeValue), "FL", 0);
            ((TextView) form.findViewById(R.id.edtAESerialValue)).setText("FL25-TEST-0002");
            form.findViewById(R.id.btnAEAdd).performClick();

            String said = Steps.message();
            assertTrue(said, said.contains(context.getString(R.string.equipment_added)));
            // The unit is still recorded even though no line of business was offered.
            assertNotNull(server.store.first("Equipment", "SerialNo", "FL25-TEST-0002"));
        } finally {
            lines.addAll(kept);
        }
    }

    @Test
    public void anOrderWithoutACustomerIsNotSent() throws Exception {
        OrdersSteps.drawer(context, R.id.menuaddneworder);
        View form = OrdersSteps.screenWith(R.id.btnCreateServiceOrder);
        Steps.await(() -> "HYDR".equals(text(form, R.id.edtJobCodeValue)) ? true : null);
        int orders = server.store.table("ServiceOrders").size();

        // Pressed with the defaults only and no customer chosen.
        form.findViewById(R.id.btnCreateServiceOrder).performClick();

        // Refused with the missing customer toast, and no order is added.
        assertEquals(context.getString(R.string.select_valid_customer), Steps.await(ShadowToast::getTextOfLatestToast));
        assertEquals(orders, server.store.table("ServiceOrders").size());
    }

    @Test
    public void equipmentWithASerialAlreadyRecordedIsRefused() throws Exception {
        OrdersSteps.logIn(context, "1002", "tech1002");
        OrdersSteps.drawer(context, R.id.menuaddequipment);
        View form = OrdersSteps.screenWith(R.id.btnAEAdd);
        OrdersSteps.pick(form.findViewById(R.id.edtAECustomerValue), "Ferncliff", 0);
        OrdersSteps.pick(form.findViewById(R.id.edtAEModelCodeValue), "EX", 0);
        ((TextView) form.findViewById(R.id.edtAESerialValue)).setText("HMKEX21A0457");
        int units = server.store.table("Equipment").size();
        form.findViewById(R.id.btnAEAdd).performClick();

        String said = Steps.message();
        // The failure message starts with the heading and quotes the server's reason.
        assertTrue(said, said.startsWith("ADD EQUIPMENT FAILED"));
        assertTrue(said, said.contains("Serial number HMKEX21A0457 is already recorded."));
        // No unit was added.
        assertEquals(units, server.store.table("Equipment").size());
    }

    @Test
    public void aCustomerAddFinishingAfterTheScreenTurnedIsKept() throws Exception {
        AssignedOrders screen = OrdersSteps.drawer(context, R.id.menuaddneworder);
        OrdersSteps.screenWith(R.id.btnCreateServiceOrder).findViewById(R.id.imgAddCustomer).performClick();
        View add = OrdersSteps.screenWith(R.id.btnACAdd);
        ((TextView) add.findViewById(R.id.edtACNameValue)).setText("Gravel Pit Supplies");
        // The request is held until the screen has turned.
        List<Runnable> requests = new ArrayList<>();
        // Every async task is queued into requests instead of being run, so the customer add is
        // held until the activity has been recreated.
        ShadowPausedAsyncTask.overrideExecutor(requests::add);
        try {
            add.findViewById(R.id.btnACAdd).performClick();
            // Waits until the add request has been queued.
            Runnable request = Steps.await(() -> requests.isEmpty() ? null : requests.get(0));
            // The activity is recreated, as on a screen turn, while the request is still held.
            screen.recreate();
            ShadowLooper.idleMainLooper();
            // The held request runs on its own thread and is joined, so it has finished before the
            // main looper is idled.
            Thread running = new Thread(request);
            running.start();
            running.join();
            // Idling the main looper delivers whatever the request posted back, now to the
            // recreated screen.
            ShadowLooper.idleMainLooper();
            assertNotNull(server.store.first("Customers", "CustomerName", "Gravel Pit Supplies"));
        } finally {
            // Restores the default executor for later tests, and removes the added customer from
            // the store.
            ShadowPausedAsyncTask.overrideExecutor(null);
            server.store.table("Customers").removeIf(c -> "Gravel Pit Supplies".equals(c.get("CustomerName")));
        }
    }

    @Test
    public void aNewOrderForAUnitCarriesTheUnitsSerialNumber() throws Exception {
        OrdersSteps.drawer(context, R.id.menuaddneworder);
        View form = OrdersSteps.screenWith(R.id.btnCreateServiceOrder);
        Steps.await(() -> "HYDR".equals(text(form, R.id.edtJobCodeValue)) ? true : null);
        // Searched by equipment (not by model; the switch acts on a finger's tap), the unit picked.
        form.findViewById(R.id.switchSearchEquipment).setPressed(true);
        form.findViewById(R.id.switchSearchEquipment).performClick();
        OrdersSteps.pick(form.findViewById(R.id.edtEquipmentLookup), "U10044", 0);
        // Picking the unit also fills in its owner, Northbrook Cold Stores (C300).
        assertEquals("Northbrook Cold Stores (C300)", text(form, R.id.txtCustomerAddress1));
        OrdersSteps.pick(form.findViewById(R.id.edtAddress), "Depot", 0);
        List<Map<String, Object>> orders = server.store.table("ServiceOrders");
        int before = orders.size();

        form.findViewById(R.id.btnCreateServiceOrder).performClick();
        Map<String, Object> order = Steps.await(() -> orders.size() > before ? orders.get(before) : null);
        // The order carries both the unit number and that unit's serial number.
        assertEquals("U10044 STW25-30551", order.get("UnitNo") + " " + order.get("SerialNo"));
    }
}
