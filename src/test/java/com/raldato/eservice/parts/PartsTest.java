/*
 * Drives the service-order parts screens under Robolectric against the StubServer that logIn
 * returns before each test, and checks both what the screens show and the PartLines rows the
 * server ends up holding. Each test builds its first screen from an intent made by
 * OrderScreens.parts. When a button starts another screen, Robolectric only records the started
 * intent, so the test reads it back from the shadow activity and builds the next screen from it.
 * Waits go through Steps.await with a supplier that yields null until the awaited state appears.
 * List rows are located by their text through the index and row helpers.
 */
package com.raldato.eservice.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.raldato.eservice.BusinessObjects.PartsBO;
import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Activities.AddParts;
import com.raldato.eservice.UI.Activities.PartsInventoryByWarehouse;
import com.raldato.eservice.UI.Activities.PartsInventoryByWarehouseLocation;
import com.raldato.eservice.UI.Activities.ServiceOrderParts;
import com.raldato.eservice.UI.Fragments.AddPartsBSFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** The part lines of an order segment: add, pick and confirm, return and its receipt, edit, remove, inventory. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    /**
     * The application context, taken again before every test and used to build intents and read
     * string resources.
     */
    private Context context;
    /**
     * The stub back end returned by OrderScreens.logIn; its store holds the PartLines table that
     * the tests read and change.
     */
    private StubServer server;

    /**
     * Runs before each test, so every test starts logged in and holds the server handle that
     * OrderScreens.logIn returns.
     */
    @Before
    public void logIn() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = OrderScreens.logIn(context);
    }

    /**
     * Order 100502 segment 1 starts with no part lines; one is added through the add screen and
     * must then appear both in the list and in the store.
     */
    @Test
    public void addedPartIsListed() throws Exception {
        ServiceOrderParts parts = Robolectric.buildActivity(ServiceOrderParts.class, OrderScreens.parts(context, "100502", "1")).setup().get();
        TextView noParts = parts.findViewById(R.id.asoptxtNoServiceOrderPartsMessage);
        // Waiting for the empty-list message proves the segment has no parts before anything is
        // added.
        Steps.await(() -> noParts.getVisibility() == View.VISIBLE ? true : null);

        parts.findViewById(R.id.btnAddPart).performClick();
        // The add button only records the start of AddParts, so the test builds that screen from
        // the recorded intent.
        Intent next = shadowOf(parts).getNextStartedActivity();
        AddParts add = Robolectric.buildActivity(AddParts.class, next).setup().get();
        Spinner warehouses = add.findViewById(R.id.WarehouseSpinner);
        // The warehouse spinner fills asynchronously; the test waits for more than one entry so
        // the default warehouse can be checked after the pick.
        Steps.await(() -> warehouses.getAdapter() != null && warehouses.getCount() > 1 ? true : null);
        // OrderScreens.pick is given the typed prefix DB-12 and the suggestion to choose, DB-1250.
        OrderScreens.pick(add.findViewById(R.id.actvPart), "DB-12", "DB-1250");
        OrderScreens.idle();
        // Picking a part fills a default quantity of 1 and selects North main store, which the
        // list and the store later show as warehouse code WN1.
        assertEquals("1", ((TextView) add.findViewById(R.id.txtQuantity)).getText().toString());
        assertEquals("North main store", warehouses.getSelectedItem().toString());
        ((TextView) add.findViewById(R.id.txtQuantity)).setText("2");
        add.findViewById(R.id.btnSaveAndClose).performClick();
        // Waiting on isFinishing makes sure the save has run before the parts list is read.
        Steps.await(() -> add.isFinishing() ? true : null);

        // The row is found by description and then by part code, and must show the quantity 2
        // typed above and the warehouse code.
        String row = row(OrderScreens.rows(parts.findViewById(R.id.lvServiceOrderParts), "Drive belt 1250 mm"), "(DB-1250)");
        assertTrue(row, row.contains("Qty 2 | WN1"));
        // The store row is checked too, so the line must have reached the server and not only the
        // list.
        Map<String, Object> line = server.store.first("PartLines", "ServiceOrderNo", "100502", "PartCode", "DB-1250");
        assertEquals("2", line.get("Quantity"));
        assertEquals("WN1", line.get("Warehouse"));
    }

    /**
     * Picking HF-2040 offers one replacement part; choosing it must swap the picked part for
     * HF-2040X before the line is saved.
     */
    @Test
    public void chosenReplacementPartIsAddedInsteadOfThePickedOne() throws Exception {
        Intent intent = OrderScreens.parts(context, "100504", "1");
        // The intent keeps the order and segment extras made for the parts screen but is pointed
        // at AddParts, so the add screen opens directly.
        intent.setClass(context, AddParts.class);
        AddParts add = Robolectric.buildActivity(AddParts.class, intent).setup().get();
        Spinner warehouses = add.findViewById(R.id.WarehouseSpinner);
        Steps.await(() -> warehouses.getAdapter() != null && warehouses.getCount() > 1 ? true : null);
        OrderScreens.pick(add.findViewById(R.id.actvPart), "HF-20", "HF-2040 - ");
        TextView replacements = add.findViewById(R.id.txtRPCount);
        // The replacement count appears only after the picked part is looked up, so the test waits
        // until it reads 1.
        Steps.await(() -> "1".equals(replacements.getText().toString()) ? true : null);
        OrderScreens.idle();

        add.findViewById(R.id.btnReplacementParts).performClick();
        Dialog choice = OrderScreens.dialog();
        ListView parts = choice.findViewById(R.id.lvReplacementParts);
        // The adapter's first view is built by hand to read its texts, without relying on the
        // dialog's layout.
        assertTrue(Steps.texts(parts.getAdapter().getView(0, null, parts)).contains("HF-2040X"));
        OrderScreens.tap(parts, 0);
        choice.findViewById(R.id.btnSelect).performClick();
        // Selecting the replacement rewrites both the part field and its description on the add
        // screen.
        assertEquals("HF-2040X", ((TextView) add.findViewById(R.id.actvPart)).getText().toString());
        assertEquals("Hydraulic filter element, high capacity", ((TextView) add.findViewById(R.id.asaptxtPartDescription)).getText().toString());
        add.findViewById(R.id.btnSaveAndClose).performClick();
        Steps.await(() -> add.isFinishing() ? true : null);

        // Exactly one line holds the replacement code and none holds the code that was first
        // picked.
        assertEquals(1, server.store.where("PartLines", "ServiceOrderNo", "100504", "PartCode", "HF-2040X").size());
        assertTrue(server.store.where("PartLines", "ServiceOrderNo", "100504", "PartCode", "HF-2040").isEmpty());
    }

    @Test
    public void pickAndConfirmDeliversTheParts() throws Exception {
        ServiceOrderParts parts = Robolectric.buildActivity(ServiceOrderParts.class, OrderScreens.parts(context, "100501", "1")).setup().get();
        ListView list = parts.findViewById(R.id.lvServiceOrderParts);
        // Waiting for the O-ring kit row makes sure the list has loaded before the button is
        // pressed.
        OrderScreens.rows(list, "O-ring kit, metric (OR-KIT-M)");

        parts.findViewById(R.id.btnPickNConfirm).performClick();
        // The text handed to rows is the state expected after confirmation; the OR-KIT-M row is
        // then taken from the rows it returns.
        String row = row(OrderScreens.rows(list, "Delivered | : 1 | To be delivered | : 0"), "OR-KIT-M");
        assertTrue(row, row.contains("Delivered | : 1 | To be delivered | : 0"));
        assertEquals("1", server.store.first("PartLines", "LineNumber", "2").get("Delivered"));
        assertEquals("0", server.store.first("PartLines", "LineNumber", "2").get("ToBeDelivered"));
    }

    /**
     * Returns one GR-400 on order 100505 through the part's menu, then checks that the receipt
     * lists it with its warehouse.
     */
    @Test
    public void returnedPartShowsOnTheReceipt() throws Exception {
        ServiceOrderParts parts = Robolectric.buildActivity(ServiceOrderParts.class, OrderScreens.parts(context, "100505", "1")).setup().get();
        ListView list = parts.findViewById(R.id.lvServiceOrderParts);
        List<String> rows = OrderScreens.rows(list, "GR-400");
        // Tapping a row opens the part's action menu as a dialog; its Return entry opens a second
        // dialog.
        OrderScreens.tap(list, index(rows, "GR-400"));
        Dialog menu = OrderScreens.dialog();
        menu.findViewById(R.id.tv_return).performClick();

        Dialog returning = OrderScreens.dialog();
        Spinner warehouse = returning.findViewById(R.id.WarehouseSpinner);
        Steps.await(() -> warehouse.getAdapter() != null ? true : null);
        // The return dialog proposes North van stock, which the stored line records as warehouse
        // WN2.
        assertEquals("North van stock", warehouse.getSelectedItem().toString());
        ((EditText) returning.findViewById(R.id.ed_returnQuantity)).setText("1");
        returning.findViewById(R.id.btn_return).performClick();
        // The return dialog closing is taken as the end of the return.
        Steps.await(() -> returning.isShowing() ? null : true);
        // The return is stored as its own PartLines row, told apart from the original line by its
        // WarehouseType of To Warehouse.
        Map<String, Object> returned = server.store.first("PartLines", "ServiceOrderNo", "100505", "PartCode", "GR-400", "WarehouseType", "To Warehouse");
        assertEquals("1", returned.get("Quantity"));
        assertEquals("WN2", returned.get("Warehouse"));

        // The receipt button is pressed only once the list shows the returned line.
        OrderScreens.rows(list, "Grease cartridge 400 g (GR-400)\nLubrix Oils | Qty 1");
        parts.findViewById(R.id.btnReceipt).performClick();
        Dialog receipt = OrderScreens.dialog();
        // The receipt's texts are read again until the part description appears, and that text is
        // kept for the asserts.
        String shown = Steps.await(() -> {
            String texts = Steps.texts(receipt.getWindow().getDecorView());
            return texts.contains("Grease cartridge 400 g") ? texts : null;
        });
        assertTrue(shown, shown.contains("100505 | 1"));
        assertTrue(shown, shown.contains("Grease cartridge 400 g | 1 | Warehouse: | WN2 | To Warehouse"));
        // Only a return was made, so the receipt shows no From Warehouse entry.
        assertTrue(shown, !shown.contains("From Warehouse"));
    }

    /**
     * Edits a part line's quantity through the part menu, then removes the line after a
     * confirmation, leaving the segment with no parts.
     */
    @Test
    public void partQuantityIsEditedThenThePartRemoved() throws Exception {
        // The line is added through PartsBO before the screen opens, so the list starts with an
        // HO-20L line.
        new PartsBO().AddPart("TCM", "100503", "1", "HO-20L", "1", "WN1");
        ServiceOrderParts parts = Robolectric.buildActivity(ServiceOrderParts.class, OrderScreens.parts(context, "100503", "1")).setup().get();
        ListView list = parts.findViewById(R.id.lvServiceOrderParts);
        OrderScreens.tap(list, index(OrderScreens.rows(list, "HO-20L"), "HO-20L"));
        // The first dialog is the part menu; its edit button brings up the quantity dialog read
        // below.
        OrderScreens.dialog().findViewById(R.id.txtEditQuantityButton).performClick();
        Dialog edit = OrderScreens.dialog();
        assertEquals("HO-20L | Hydraulic oil 20 L", ((TextView) edit.findViewById(R.id.txtPartDetails)).getText().toString());
        ((EditText) edit.findViewById(R.id.txtQuantity)).setText("3");
        edit.findViewById(R.id.txtUpdateButton).performClick();
        // Waits for the row to show the new quantity before the store is checked.
        OrderScreens.rows(list, "Qty 3");
        assertEquals("3", server.store.first("PartLines", "ServiceOrderNo", "100503", "PartCode", "HO-20L").get("Quantity"));

        // The part menu is opened a second time, now for removal, which asks for a confirmation
        // first.
        OrderScreens.tap(list, index(OrderScreens.rows(list, "HO-20L"), "HO-20L"));
        OrderScreens.dialog().findViewById(R.id.txtRemoveButton).performClick();
        Dialog confirm = OrderScreens.dialog();
        assertTrue(Steps.texts(confirm.getWindow().getDecorView()).contains("Yes"));
        confirm.findViewById(R.id.txtConfirmPositiveButton).performClick();
        TextView noParts = parts.findViewById(R.id.asoptxtNoServiceOrderPartsMessage);
        Steps.await(() -> noParts.getVisibility() == View.VISIBLE ? true : null);
        // The empty-list message names the order and segment, ending in 100503 - 1.
        assertTrue(noParts.getText().toString().endsWith("100503 - 1."));
        assertTrue(server.store.where("PartLines", "ServiceOrderNo", "100503", "PartCode", "HO-20L").isEmpty());
    }

    /**
     * The part menu's inventory button opens the stock of HF-2040 by warehouse: three rows, with
     * WN1's row showing 16.
     */
    @Test
    public void partMenuShowsInventoryByWarehouse() throws Exception {
        ServiceOrderParts parts = Robolectric.buildActivity(ServiceOrderParts.class, OrderScreens.parts(context, "100501", "1")).setup().get();
        ListView list = parts.findViewById(R.id.lvServiceOrderParts);
        OrderScreens.tap(list, index(OrderScreens.rows(list, "HF-2040"), "(HF-2040)"));
        OrderScreens.dialog().findViewById(R.id.txtViewInventoryButton).performClick();

        Intent next = shadowOf(parts).getNextStartedActivity();
        PartsInventoryByWarehouse inventory = Robolectric.buildActivity(PartsInventoryByWarehouse.class, next).setup().get();
        List<String> rows = OrderScreens.rows(inventory.findViewById(R.id.lvServiceOrderPartsInventory), "WN1");
        assertEquals(3, rows.size());
        // The part description is read from the whole content view, outside the list.
        assertTrue(Steps.texts(inventory.findViewById(android.R.id.content)).contains("Hydraulic filter element"));
        String north = row(rows, "WN1");
        assertTrue(north, north.contains("16"));
    }

    /**
     * Opens the warehouse inventory screen directly, then taps WN1 to reach that warehouse's stock
     * by location.
     */
    @Test
    public void warehouseRowShowsInventoryByLocation() throws Exception {
        Intent intent = new Intent(context, PartsInventoryByWarehouse.class);
        intent.putExtra("ServiceOrderNo", "100501");
        intent.putExtra("ServiceOrderSegmentNo", "1");
        intent.putExtra("PartCode", "HF-2040");
        intent.putExtra("PartDescription", "Hydraulic filter element");
        PartsInventoryByWarehouse inventory = Robolectric.buildActivity(PartsInventoryByWarehouse.class, intent).setup().get();
        ListView warehouses = inventory.findViewById(R.id.lvServiceOrderPartsInventory);
        OrderScreens.tap(warehouses, index(OrderScreens.rows(warehouses, "WN1"), "WN1"));

        Intent next = shadowOf(inventory).getNextStartedActivity();
        // The tapped warehouse's code travels to the location screen in the WarehouseCode extra.
        assertEquals("WN1", next.getStringExtra("WarehouseCode"));
        PartsInventoryByWarehouseLocation bins = Robolectric.buildActivity(PartsInventoryByWarehouseLocation.class, next).setup().get();
        List<String> rows = OrderScreens.rows(bins.findViewById(R.id.lvPartsInventoryWarehouseLocation), "A-01-01");
        // WN1 holds the part in two locations; A-01-02 shows 4, and the screen names the warehouse
        // as North main store.
        assertEquals(2, rows.size());
        assertTrue(row(rows, "A-01-02"), row(rows, "A-01-02").contains("4"));
        assertTrue(Steps.texts(bins.findViewById(android.R.id.content)).contains("North main store"));
    }

    /**
     * Order 100501 has no returned line, so its screen hides the receipt button and still offers
     * pick and confirm; order 100505 has a To Warehouse line and shows the receipt button.
     */
    @Test
    public void receiptIsOfferedOnlyWhereAPartWasReturned() throws Exception {
        ServiceOrderParts noReturns = Robolectric.buildActivity(ServiceOrderParts.class, OrderScreens.parts(context, "100501", "1")).setup().get();
        OrderScreens.rows(noReturns.findViewById(R.id.lvServiceOrderParts), "HF-2040");
        // Idling the looper after the rows appear lets pending main-thread work run before the
        // button visibility is read.
        OrderScreens.idle();
        assertEquals(View.GONE, noReturns.findViewById(R.id.btnReceipt).getVisibility());
        assertEquals(View.VISIBLE, noReturns.findViewById(R.id.btnPickNConfirm).getVisibility());

        ServiceOrderParts returned = Robolectric.buildActivity(ServiceOrderParts.class, OrderScreens.parts(context, "100505", "1")).setup().get();
        OrderScreens.rows(returned.findViewById(R.id.lvServiceOrderParts), "To Warehouse");
        OrderScreens.idle();
        assertEquals(View.VISIBLE, returned.findViewById(R.id.btnReceipt).getVisibility());
    }

    @Test
    public void returnAboveTheMaximumIsRefused() throws Exception {
        ServiceOrderParts parts = Robolectric.buildActivity(ServiceOrderParts.class, OrderScreens.parts(context, "100501", "1")).setup().get();
        ListView list = parts.findViewById(R.id.lvServiceOrderParts);
        OrderScreens.tap(list, index(OrderScreens.rows(list, "(HF-2040)"), "(HF-2040)"));
        OrderScreens.dialog().findViewById(R.id.tv_return).performClick();
        Dialog returning = OrderScreens.dialog();
        Spinner warehouse = returning.findViewById(R.id.WarehouseSpinner);
        Steps.await(() -> warehouse.getAdapter() != null ? true : null);
        ((EditText) returning.findViewById(R.id.ed_returnQuantity)).setText("3");
        returning.findViewById(R.id.btn_return).performClick();

        assertTrue(Steps.message().contains("The return quantity cannot be more than the maximum quantity that can be returned."));
        assertTrue(returning.isShowing());
        assertEquals("2", server.store.first("PartLines", "LineNumber", "1").get("Delivered"));
    }

    @Test
    public void quantityRefusedByTheServerIsShownAndKept() throws Exception {
        ServiceOrderParts parts = Robolectric.buildActivity(ServiceOrderParts.class, OrderScreens.parts(context, "100501", "1")).setup().get();
        ListView list = parts.findViewById(R.id.lvServiceOrderParts);
        OrderScreens.tap(list, index(OrderScreens.rows(list, "(FS-0310)"), "(FS-0310)"));
        OrderScreens.dialog().findViewById(R.id.txtEditQuantityButton).performClick();
        Dialog edit = OrderScreens.dialog();
        ((EditText) edit.findViewById(R.id.txtQuantity)).setText("0");
        edit.findViewById(R.id.txtUpdateButton).performClick();

        assertTrue(Steps.message().contains("The quantity must be a whole number greater than 0."));
        assertTrue(row(OrderScreens.rows(list, "(FS-0310)"), "(FS-0310)").contains("Qty 3"));
        assertEquals("3", server.store.first("PartLines", "LineNumber", "3").get("Quantity"));
    }

    /**
     * Pressing save on an empty add screen must show the missing-fields message, keep the screen
     * open and add no PartLines row.
     */
    @Test
    public void partIsNotAddedWithoutPartAndQuantity() throws Exception {
        Intent intent = OrderScreens.parts(context, "100502", "1");
        intent.setClass(context, AddParts.class);
        AddParts add = Robolectric.buildActivity(AddParts.class, intent).setup().get();
        Spinner warehouses = add.findViewById(R.id.WarehouseSpinner);
        Steps.await(() -> warehouses.getAdapter() != null && warehouses.getCount() > 1 ? true : null);
        // The row count before the press is the baseline for the final assert.
        int lines = server.store.table("PartLines").size();
        add.findViewById(R.id.btnSaveAndClose).performClick();

        assertTrue(Steps.message().contains("Please enter the part, the quantity and the warehouse."));
        assertTrue(!add.isFinishing());
        assertEquals(lines, server.store.table("PartLines").size());
    }

    /**
     * The add-parts bottom sheet is shown over the parts screen and pressed with no input; it must
     * show the fill-all-fields string and stay open.
     */
    @Test
    public void partSheetAsksForThePartAndQuantityBeforeAdding() throws Exception {
        ServiceOrderParts parts = Robolectric.buildActivity(ServiceOrderParts.class, OrderScreens.parts(context, "100502", "1")).setup().get();
        OrderScreens.idle();
        // The sheet is created and shown by the test itself, through the screen's support fragment
        // manager.
        AddPartsBSFragment sheet = new AddPartsBSFragment();
        sheet.show(parts.getSupportFragmentManager(), null);
        Steps.await(() -> sheet.getDialog() != null && sheet.getDialog().isShowing() ? true : null);
        sheet.getDialog().findViewById(R.id.btnAddRFQ).performClick();

        assertTrue(Steps.message().contains(context.getString(R.string.plsfillupallfields)));
        assertTrue(sheet.getDialog().isShowing());
    }

    /**
     * Types 1, period and 5 as key presses; the field drops the period and keeps 15, so only whole
     * quantities can be entered.
     */
    @Test
    public void partQuantityTakesWholeNumbersOnly() throws Exception {
        Intent intent = OrderScreens.parts(context, "100502", "1");
        intent.setClass(context, AddParts.class);
        AddParts add = Robolectric.buildActivity(AddParts.class, intent).setup().get();
        EditText quantity = add.findViewById(R.id.txtQuantity);
        quantity.requestFocus();
        for (int key : new int[]{KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5}) {
            quantity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            quantity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }

        assertEquals("15", quantity.getText().toString());
    }

    /**
     * Returns the position of the first row whose text contains the given text, so index(["A", "B
     * (X)"], "(X)") is 1; a miss fails the test with all the rows in the message.
     */
    private static int index(List<String> rows, String containing) {
        for (int i = 0; i < rows.size(); i++)
            if (rows.get(i).contains(containing))
                return i;
        throw new AssertionError("No row shows " + containing + ": " + rows);
    }

    /**
     * Text of the first matching row, found through index, so a miss fails the same way.
     */
    private static String row(List<String> rows, String containing) {
        return rows.get(index(rows, containing));
    }

    /**
     * Coming back to the parts screen and then returning from an add must reload the list exactly
     * once more.
     */
    @Test
    public void partAddedAfterComingBackToTheScreenRefreshesItOnce() throws Exception {
        ActivityController<ServiceOrderParts> screen = Robolectric.buildActivity(ServiceOrderParts.class, OrderScreens.parts(context, "100504", "1")).setup();
        ServiceOrderParts parts = screen.get();
        // The load count is awaited until it reaches 2 after setup, so the later count starts from
        // a settled value.
        Steps.await(() -> OrderScreens.loads(parts) == 2 ? true : null);
        OrderScreens.idle();
        // The user has been on another screen and comes back.
        screen.pause().stop().restart().resume();
        // The loads counted after coming back are the baseline for the final assert.
        int loads = OrderScreens.loads(parts);

        parts.findViewById(R.id.btnAddPart).performClick();
        // The parts screen is paused and stopped while AddParts runs in front of it.
        screen.pause().stop();
        AddParts add = Robolectric.buildActivity(AddParts.class, shadowOf(parts).getNextStartedActivity()).setup().get();
        Spinner warehouses = add.findViewById(R.id.WarehouseSpinner);
        Steps.await(() -> warehouses.getAdapter() != null && warehouses.getCount() > 1 ? true : null);
        OrderScreens.pick(add.findViewById(R.id.actvPart), "DB-12", "DB-1250");
        OrderScreens.idle();
        add.findViewById(R.id.btnSaveAndClose).performClick();
        Steps.await(() -> add.isFinishing() ? true : null);
        // Restarting and resuming the parts screen is the return from the add screen, now with the
        // new part saved.
        screen.restart().resume();

        OrderScreens.rows(parts.findViewById(R.id.lvServiceOrderParts), "(DB-1250)");
        OrderScreens.idle();
        // One load more than the baseline: returning after the add triggers a single reload.
        assertEquals(loads + 1, OrderScreens.loads(parts));
    }

    /**
     * With the warehouse lookup failing, a part and quantity are filled in, but the save must
     * still ask for the warehouse.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void partIsNotAddedWhenTheWarehousesDidNotLoad() throws Exception {
        // The current GetAllWarehouse handler is read out of the private soapOps map so it can be
        // restored in the finally block.
        Field field = StubServer.class.getDeclaredField("soapOps");
        field.setAccessible(true);
        StubServer.SoapOp warehouses = ((Map<String, StubServer.SoapOp>) field.get(server)).get("IPartService/GetAllWarehouse");
        // The replacement handler throws a Fault, so the add screen's warehouse request fails.
        server.soap("IPartService/GetAllWarehouse", r -> { throw new StubServer.Fault("The warehouses are not available"); });
        try {
            Intent intent = OrderScreens.parts(context, "100502", "1");
            intent.setClass(context, AddParts.class);
            AddParts add = Robolectric.buildActivity(AddParts.class, intent).setup().get();
            // The message raised by the failed load is read here, so the check below reads the
            // message from the save.
            Steps.message();
            ((TextView) add.findViewById(R.id.actvPart)).setText("DB-1250");
            ((TextView) add.findViewById(R.id.txtQuantity)).setText("1");
            add.findViewById(R.id.btnSaveAndClose).performClick();
            assertTrue(Steps.message().contains("Please enter the part, the quantity and the warehouse."));
        } finally {
            // Puts the original handler back whatever the outcome of the test.
            server.soap("IPartService/GetAllWarehouse", warehouses);
        }
    }
}
