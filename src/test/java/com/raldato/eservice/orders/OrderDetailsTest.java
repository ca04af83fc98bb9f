/*
 * Drives the order details screen through Robolectric against a stub server that other tests also
 * use, logged in as technician 1002. Each test opens one order through OrdersSteps, taps its
 * buttons and waits with Steps.await for the asynchronous result. It then checks both the screen
 * and the rows in the stub server's store. setUp saves the Action of each of the technician's
 * assignment rows and takes a restore callback from OrdersSteps.keepDay; tearDown writes those
 * values back and runs the callback, so starts and stops made here do not reach later tests.
 */
package com.raldato.eservice.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Activities.AssignedOrderDetails;
import com.raldato.eservice.UI.Activities.CustomerContact;
import com.raldato.eservice.UI.Activities.SegmentDetails;
import com.raldato.eservice.UI.Activities.ServiceOrderWorksite;
import com.raldato.eservice.UI.Activities.ServiceOrderWorksiteDirections;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** One order opened from the list (AssignedOrderDetails): what it shows, and its segment started and ended. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {
    private Context context;
    private StubServer server;

    /** The technician's actions on his segments when the test began, and his time records. */
    private final Map<Map<String, Object>, Object> actions = new IdentityHashMap<>();
    /**
     * Restore callback returned by OrdersSteps.keepDay for technician 1002; tearDown runs it once,
     * after the saved actions are put back.
     */
    private Runnable day;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Returns the stub server whose store the assertions below read; the login is technician
        // 1002.
        server = OrdersSteps.logIn(context, "1002", "tech1002");
        // The rows themselves are the keys, compared by identity: a HashMap would hash each row by
        // its contents, which the tests change, and would merge two rows whose contents are equal.
        for (Map<String, Object> a : server.store.where("OrderAssignments", "EmployeeNo", "1002"))
            actions.put(a, a.get("Action"));
        day = OrdersSteps.keepDay(server, "1002");
    }

    /** The server shared by all tests gets the technician's day back as it was. */
    @After
    public void tearDown() {
        // Each saved value goes back into the very row it came from, whatever the test set in
        // between.
        actions.forEach((a, action) -> a.put("Action", action));
        day.run();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Open time logs (IsStarted "true") of technician 1002 for one service order number; the
     * segment is not part of the match, so open logs on any segment of the order count.
     */
    private List<Map<String, Object>> running(String order) {
        return server.store.where("TimeLogs", "EmployeeNo", "1002", "ServiceOrderNo", order, "IsStarted", "true");
    }

    @Test
    public void startClocksInAndStartsTheSegmentAndStopEndsIt() throws Exception {
        // The order is named as the list shows it, service order number then segment number.
        AssignedOrderDetails screen = OrdersSteps.openOrder(context, "100502 - 1");
        assertEquals("100502 - 1", text(screen, R.id.asdServiceOrderNo));
        assertTrue(text(screen, R.id.asdCustomerName).startsWith("Harbourside Marina Trust"));
        assertEquals("7 Dockside Way, Harbourside", text(screen, R.id.asdWorksiteAddress));
        View start = screen.findViewById(R.id.asdbtnStart), stop = screen.findViewById(R.id.asdbtnStop);

        start.performClick();
        // The condition answers true or null, the form Steps.await waits on; Stop becoming visible
        // marks the start's round trip as finished.
        Steps.await(() -> stop.getVisibility() == View.VISIBLE ? true : null);
        assertEquals(View.GONE, start.getVisibility());
        assertEquals("Started", text(screen, R.id.asdServiceOrderStatus));
        // Exactly one open log, so the start opened a single time record for the order.
        assertEquals(1, running("100502").size());
        assertEquals("-1", running("100502").get(0).get("SegmentID"));
        // The start also clocked the technician in, because AutoClockIn is not turned off in this
        // test; withoutAutoClockInStartAsksToClockInFirst covers the other case.
        assertEquals("true", server.store.first("Employees", "EmployeeNo", "1002").get("IsClockedIn"));

        stop.performClick();
        Steps.await(() -> start.getVisibility() == View.VISIBLE ? true : null);
        assertEquals("Stopped", text(screen, R.id.asdServiceOrderStatus));
        // The stop closed the log instead of leaving a second one open.
        assertEquals(0, running("100502").size());
        // After a stop the app shows a popup, and its text names the order just ended.
        PopupWindow lastActivity = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(lastActivity.isShowing());
        assertTrue(Steps.texts(lastActivity.getContentView()).contains("100502 - 1"));
    }

    @Test
    public void directionsToTheWorksiteLoadTheMapsPageFromTheCurrentLocation() throws Exception {
        // The company's Google key (setting APIKeyAndroid).
        SessionHelper.currentSettings.Settings.put("APIKeyAndroid", "stub-key");
        // The worksite button checks for the key set just above before it starts the worksite
        // screen.
        AssignedOrderDetails details = OrdersSteps.openOrder(context, "100503 - 2");
        details.findViewById(R.id.asdbtnWorksite).performClick();
        Intent intent = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(ServiceOrderWorksite.class.getName(), intent.getComponent().getClassName());
        ServiceOrderWorksite worksite = Robolectric.buildActivity(ServiceOrderWorksite.class, intent).setup().get();
        // The address arrives after the screen is built, so the test waits until the field is no
        // longer empty.
        Steps.await(() -> text(worksite, R.id.asdwWorksiteAddress).isEmpty() ? null : true);
        assertEquals("7 Dockside Way, Harbourside", text(worksite, R.id.asdwWorksiteAddress));

        // No location fix under test: the page starts from the current location.
        worksite.findViewById(R.id.asdwbtnDirections).performClick();
        intent = Shadows.shadowOf(worksite).getNextStartedActivity();
        ServiceOrderWorksiteDirections directions = Robolectric.buildActivity(ServiceOrderWorksiteDirections.class, intent).setup().get();
        WebView page = directions.findViewById(R.id.asdwdwvDirection);
        // The destination is the worksite address percent-encoded, for example "7 Dockside Way,
        // Harbourside" becomes 7%20Dockside%20Way%2C%20Harbourside, with each space as %20 and the
        // comma as %2C.
        assertEquals("http://maps.google.com/maps?saddr=Current+Location&daddr=7%20Dockside%20Way%2C%20Harbourside",
                Shadows.shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void withoutAGoogleKeyTheWorksiteIsNotOpened() throws Exception {
        // This test does not set APIKeyAndroid, so the tap ends in a message and not in a new
        // screen.
        AssignedOrderDetails details = OrdersSteps.openOrder(context, "100503 - 2");
        details.findViewById(R.id.asdbtnWorksite).performClick();
        assertEquals(null, Shadows.shadowOf(details).getNextStartedActivity());
        assertTrue(Steps.message().contains(context.getString(R.string.GoogleMapApiNotAvailable)));
    }

    @Test
    public void theCustomersContactsAreListedSearchedAndCalled() throws Exception {
        AssignedOrderDetails details = OrdersSteps.openOrder(context, "100503 - 2");
        details.findViewById(R.id.asdbtnSegmentDetails).performClick();
        Intent intent = Shadows.shadowOf(details).getNextStartedActivity();
        SegmentDetails segment = Robolectric.buildActivity(SegmentDetails.class, intent).setup().get();
        segment.findViewById(R.id.showContactDetails).performClick();
        // The contacts screen starts only after its data loads, so its intent is awaited and not
        // read at once.
        intent = Steps.await(() -> Shadows.shadowOf(segment).getNextStartedActivity());
        CustomerContact contacts = Robolectric.buildActivity(CustomerContact.class, intent).setup().get();

        ListView list = contacts.findViewById(R.id.custContactList);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Oskar Tamm", ((TextView) row.findViewById(R.id.custContactUserName)).getText().toString());
        assertEquals("harbourmaster@marina.example", ((TextView) row.findViewById(R.id.custContactEmail)).getText().toString());

        ((TextView) contacts.findViewById(R.id.ccSearch)).setText("nobody");
        assertEquals(0, list.getAdapter().getCount());
        ((TextView) contacts.findViewById(R.id.ccSearch)).setText("oskar");
        assertEquals(1, list.getAdapter().getCount());

        // With the call permission granted, a tap on the telephone number calls it.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        // A fresh row view from the filtered adapter, built after the permission was granted.
        row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.custTelephoneNumber).performClick();
        Intent call = Shadows.shadowOf(contacts).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // ACTION_CALL dials directly with the contact's number as a tel: URI.
        assertEquals("tel:555-0241", call.getDataString());
    }

    @Test
    public void startingWhileAnotherSegmentRunsEndsThatOneFirst() throws Exception {
        AssignedOrderDetails running = OrdersSteps.openOrder(context, "100502 - 1");
        running.findViewById(R.id.asdbtnStart).performClick();
        // The first start must reach the store before the second order is opened.
        Steps.await(() -> running("100502").isEmpty() ? null : true);

        AssignedOrderDetails next = OrdersSteps.openOrder(context, "100503 - 2");
        next.findViewById(R.id.asdbtnStart).performClick();
        // Starting while a segment runs asks for confirmation first; tapping the positive button
        // lets the app end the running segment and start the new one.
        assertTrue(Steps.message().contains(context.getString(R.string.activetasktaskstartmsg)));
        OrdersSteps.tap(R.id.txtConfirmPositiveButton);

        Steps.await(() -> next.findViewById(R.id.asdbtnStop).getVisibility() == View.VISIBLE ? true : null);
        // The old order has no open log and the new one has one, so one segment ran at a time.
        assertEquals(0, running("100502").size());
        assertEquals(1, running("100503").size());
        assertEquals("Started", text(next, R.id.asdServiceOrderStatus));
    }

    @Test
    public void withoutAutoClockInStartAsksToClockInFirst() throws Exception {
        // The setting is read at the tap, so it is changed before the order is opened.
        SessionHelper.currentSettings.Settings.put("AutoClockIn", "false");
        AssignedOrderDetails details = OrdersSteps.openOrder(context, "100503 - 2");
        details.findViewById(R.id.asdbtnStart).performClick();
        // The refusal is worded for the segment's start too (not for travel alone).
        assertEquals("Clock In | Please clock in first. | OK | ", Steps.message());
        // The refusal leaves no open log and keeps Start on screen.
        assertEquals(0, running("100503").size());
        assertEquals(View.VISIBLE, details.findViewById(R.id.asdbtnStart).getVisibility());
    }

    @Test
    public void theOrderDownloadedFromAllOrdersIsKeptForOfflineWork() throws Exception {
        // Opened with the all-orders caller, which the screen uses to show the download icon.
        AssignedOrderDetails details = OrdersSteps.openOrder(context, "100502 - 1", AppConstants.AllOrderListCaller);
        details.findViewById(R.id.img_download).performClick();

        // The order's information, which only the download keeps.
        assertEquals("PO-100502", Steps.await(() -> CDHelper.GetServiceOrderInfo("TCM", "100502", "1")).getCustomerPO());
    }

    @Test
    public void aNewSegmentTakesTheOrdersEquipmentAndCustomer() throws Exception {
        AssignedOrderDetails details = OrdersSteps.openOrder(context, "100502 - 1");
        // The icon takes no tap in the device's first second up (its double-tap guard).
        SystemClock.sleep(1000);
        details.findViewById(R.id.img_add_segment).performClick();
        View form = OrdersSteps.screenWith(R.id.btnCreateServiceOrder);
        // The new-segment form is prefilled from the order's equipment model and customer.
        assertEquals("EX210", ((TextView) form.findViewById(R.id.txtModelCodeValue)).getText().toString());
        assertEquals("Harbourside Marina Trust (C200)", ((TextView) form.findViewById(R.id.txtCustomerAddress1)).getText().toString());
        OrdersSteps.pick(form.findViewById(R.id.edtAddress), "Dockside", 0);

        form.findViewById(R.id.btnCreateServiceOrder).performClick();
        // The new segment is found in the store as segment 2 of the same order.
        Map<String, Object> added = Steps.await(() -> server.store.first("ServiceOrders", "ServiceOrderNo", "100502", "ServiceOrderSegmentNo", "2"));
        // The added order and its assignment are removed before the assertion, so a failed check
        // still leaves the store without them.
        server.store.table("ServiceOrders").remove(added);
        server.store.table("OrderAssignments").removeIf(a -> "100502".equals(a.get("ServiceOrderNo")) && "2".equals(a.get("ServiceOrderSegmentNo")));
        assertEquals("C200", added.get("CustomerCode"));
    }
}
