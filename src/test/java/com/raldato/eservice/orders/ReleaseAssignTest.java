/*
 * Drives the screen of segments still to be released or assigned, as a logged-in service manager
 * against the shared stub server. Each test copies order 100507 into a new unreleased segment and
 * opens the list through the drawer item of the assigned orders. It then finds the row by its
 * "order - segment" label, taps the row's release-and-assign button, and checks the message and
 * the store. The finally blocks remove the inserted orders and assignments so the shared server is
 * left as it was.
 */
package com.raldato.eservice.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Activities.AssignedOrders;
import com.raldato.eservice.UI.Activities.ReleasedOrAssignedOrders;
import com.raldato.eservice.UI.Constants.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** The segments whose release or assignment is still to do (ReleasedOrAssignedOrders), and their retry. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseAssignTest {
    private Context context;
    /**
     * The server returned by logIn is shared with other tests, so every row a test adds is removed
     * again in finally.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Releasing and assigning is a service manager's right (releaseAssignSegment).
        server = OrdersSteps.logIn(context, "2001", "lead2001");
    }

    @Test
    public void anOpenSegmentIsReleasedAndAssignedToTheManager() throws Exception {
        // A segment the manager created that was never released.
        Map<String, Object> open = new LinkedHashMap<>(server.store.first("ServiceOrders", "ServiceOrderNo", "100507"));
        open.put("ServiceOrderNo", "100599");
        open.put("CreatedBy", "2001");
        server.store.insert("ServiceOrders", open);
        try {
            // The drawer tap only records the started intent; the screen is then built from that
            // intent by hand.
            AssignedOrders orders = OrdersSteps.drawer(context, R.id.menureleasedassignedorder);
            Intent intent = Shadows.shadowOf(orders).getNextStartedActivity();
            assertEquals(ReleasedOrAssignedOrders.class.getName(), intent.getComponent().getClassName());
            ReleasedOrAssignedOrders screen = Robolectric.buildActivity(ReleasedOrAssignedOrders.class, intent).setup().get();
            ListView list = screen.findViewById(R.id.listView);
            // The list is filled after setup, so the lambda returns null until an adapter is set.
            Steps.await(() -> list.getAdapter() != null ? true : null);

            View row = null;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View r = list.getAdapter().getView(i, null, list);
                // Rows read "order - segment", so segment 1 of 100599 shows "100599 - 1"; if no
                // row matches, row stays null and the next line throws NullPointerException.
                if ("100599 - 1".equals(((TextView) r.findViewById(R.id.liServiceOrderNo)).getText().toString()))
                    row = r;
            }
            Button retry = row.findViewById(R.id.btnRelaseandAssign);
            // Checking the label shows the button is in its release-and-assign state before it is
            // tapped.
            assertEquals(context.getString(R.string.release_and_assign_to_me), retry.getText().toString());
            retry.performClick();

            String said = Steps.message();
            assertTrue(said, said.startsWith("Segment assigned"));
            // The status is read from the inserted map itself, so this check relies on the store
            // keeping that map and not a copy of it.
            assertEquals("Realesed", open.get("ServiceOrderStatus"));
            // Exactly one assignment of 100599 to the manager 2001 means the tap assigned the
            // segment once.
            assertEquals(1, server.store.where("OrderAssignments", "ServiceOrderNo", "100599", "EmployeeNo", "2001").size());

            // OK opens the segment among the manager's assigned orders.
            OrdersSteps.ok();
            // Starting the next screen happens after OK, so the intent is awaited and not read at
            // once.
            Intent next = Steps.await(() -> Shadows.shadowOf(screen).getNextStartedActivity());
            assertEquals(AppConstants.PushNotificationCaller, next.getStringExtra("caller"));
            assertEquals("100599", next.getStringExtra("SO"));
        } finally {
            // Both tables are cleaned even when an assertion fails, so a failure does not leave
            // 100599 behind for other tests.
            server.store.remove("ServiceOrders", "ServiceOrderNo", "100599");
            server.store.remove("OrderAssignments", "ServiceOrderNo", "100599");
        }
    }

    @Test
    public void aRecycledRowsButtonRetriesTheSegmentItShows() throws Exception {
        // Two unreleased segments, the second not yet scheduled (no estimated start and end).
        Map<String, Object> first = new LinkedHashMap<>(server.store.first("ServiceOrders", "ServiceOrderNo", "100507"));
        first.put("ServiceOrderNo", "100598");
        first.put("CreatedBy", "2001");
        server.store.insert("ServiceOrders", first);
        // Copying first keeps CreatedBy 2001 and everything else; only the number and the empty
        // estimated times differ.
        Map<String, Object> unscheduled = new LinkedHashMap<>(first);
        unscheduled.put("ServiceOrderNo", "100599");
        unscheduled.put("EstStartTime", "");
        unscheduled.put("EstEndTime", "");
        server.store.insert("ServiceOrders", unscheduled);
        try {
            AssignedOrders orders = OrdersSteps.drawer(context, R.id.menureleasedassignedorder);
            Intent intent = Shadows.shadowOf(orders).getNextStartedActivity();
            ReleasedOrAssignedOrders screen = Robolectric.buildActivity(ReleasedOrAssignedOrders.class, intent).setup().get();
            ListView list = screen.findViewById(R.id.listView);
            Steps.await(() -> list.getAdapter() != null ? true : null);

            int shown = -1, other = -1;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                String no = ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.liServiceOrderNo)).getText().toString();
                if ("100599 - 1".equals(no))
                    shown = i;
                else if ("100598 - 1".equals(no))
                    other = i;
            }
            // The row first showed 100598 and is then reused for 100599.
            View row = list.getAdapter().getView(shown, list.getAdapter().getView(other, null, list), list);
            row.findViewById(R.id.btnRelaseandAssign).performClick();

            String said = Steps.message();
            assertTrue(said, said.startsWith("Segment assigned"));
            assertEquals(1, server.store.where("OrderAssignments", "ServiceOrderNo", "100599", "EmployeeNo", "2001").size());
            // No assignment for 100598 proves the reused button acted on the segment it now shows,
            // not the one it was built for.
            assertEquals(0, server.store.where("OrderAssignments", "ServiceOrderNo", "100598").size());
        } finally {
            server.store.remove("ServiceOrders", "ServiceOrderNo", "100598");
            server.store.remove("ServiceOrders", "ServiceOrderNo", "100599");
            server.store.remove("OrderAssignments", "ServiceOrderNo", "100598");
            server.store.remove("OrderAssignments", "ServiceOrderNo", "100599");
        }
    }
}
