/*
 * Drives the ServiceOrderTasks activity for technician 1002 and checks each tap on a task row
 * against the stub server's TimeLogs, Employees and Tasks tables. open builds the intent that the
 * order details screen would send, using an assigned order map. button, tapRowButton and rowText
 * find a row by its TaskCode and build it afresh through the list's adapter, so every lookup
 * reflects the adapter's data at that moment. A started task shows up as one TimeLogs row with
 * IsStarted "true" for the employee, and a stopped task as that row turned "false". While offline,
 * no TimeLogs rows reach the server until offline mode is switched off.
 */
package com.raldato.eservice.labor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Activities.ServiceOrderTasks;
import com.raldato.eservice.UI.Constants.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * The task list of an order segment, as the order details' Tasks button opens it, for technician
 * 1002 (TCM/TC01), who is not clocked in: the row buttons Start, Stop and Update progress.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrderTasksTest {
    private Context context;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Every test starts logged in as 1002; the returned stub server is kept to query its
        // store.
        server = LaborSteps.logIn(context, "1002");
    }

    /** What the order details' Tasks button starts for the order segment. */
    private ServiceOrderTasks open(String so, String sos) throws Exception {
        Map<Object, Object> order = LaborSteps.assignedOrder(so, sos);
        Intent intent = new Intent(context, ServiceOrderTasks.class);
        // Each extra is read from the order map with toString, so a key the map lacks throws a
        // NullPointerException here.
        intent.putExtra("ServiceOrderNo", order.get("ServiceOrderNo").toString());
        intent.putExtra("ServiceOrderSegmentNo", order.get("ServiceOrderSegmentNo").toString());
        intent.putExtra("EstimatedStartTime", order.get("EstimatedStartTime").toString());
        intent.putExtra("EstimatedEndTime", order.get("EstimatedEndTime").toString());
        intent.putExtra("Company", order.get("Company").toString());
        intent.putExtra("ServiceCenter", order.get("ServiceCenter").toString());
        // putExtra takes a Serializable, which Map is not as a type, so the order is copied into a
        // HashMap.
        intent.putExtra("ServiceOrder", new HashMap<>(order));
        // The caller extra marks the screen as opened from the order details.
        intent.putExtra("caller", AppConstants.OrderDetailsCaller);
        ServiceOrderTasks screen = Robolectric.buildActivity(ServiceOrderTasks.class, intent).setup().get();
        LaborSteps.waitIdle();
        return screen;
    }

    /** A button of the task's row as the list shows it. */
    private static View button(ListView list, String taskCode, int button) {
        // The row is built anew with a null convertView, so nothing is recycled and its buttons
        // show the adapter's state at this call; this is why the tests look a button up again
        // after each tap.
        return list.getAdapter().getView(LaborSteps.row(list, "TaskCode", taskCode), null, list).findViewById(button);
    }

    /** A tap on a button of the task's row. */
    private static void tapRowButton(ListView list, String taskCode, int button) {
        button(list, taskCode, button).performClick();
    }

    private static String rowText(ListView list, String taskCode) {
        // Steps.texts gathers the row's shown text so the percentage can be searched in it.
        return Steps.texts(list.getAdapter().getView(LaborSteps.row(list, "TaskCode", taskCode), null, list));
    }

    @Test
    public void startsAndStopsATask() throws Exception {
        ServiceOrderTasks screen = open("100503", "2");
        ListView list = screen.findViewById(R.id.lvServiceOrderTasks);

        tapRowButton(list, "LBT", R.id.asdtbtnStart);
        LaborSteps.waitIdle();
        // Exactly one running log is expected for the employee, and it names the task and the
        // order that were tapped.
        List<Map<String, Object>> running = server.store.where("TimeLogs", "EmployeeNo", "1002", "IsStarted", "true");
        assertEquals(1, running.size());
        assertEquals("LBT", running.get(0).get("TaskCode"));
        assertEquals("100503", running.get(0).get("ServiceOrderNo"));
        // Not clocked in, the technician is clocked in first (AutoClockIn).
        assertEquals("true", String.valueOf(server.store.first("Employees", "EmployeeNo", "1002").get("IsClockedIn")));
        assertEquals(View.VISIBLE, button(list, "LBT", R.id.asdtbtnStop).getVisibility());

        tapRowButton(list, "LBT", R.id.asdtbtnStop);
        LaborSteps.waitIdle();
        // The stop is checked on the very log that was started, by its TimeLogID.
        Map<String, Object> log = server.store.first("TimeLogs", "TimeLogID", String.valueOf(running.get(0).get("TimeLogID")));
        assertEquals("false", log.get("IsStarted"));
        assertEquals(View.VISIBLE, button(list, "LBT", R.id.asdtbtnStart).getVisibility());
    }

    /** Another task may start only after the running one ends: the user is asked, and yes ends it. */
    @Test
    public void startingAnotherTaskEndsTheRunningOneFirst() throws Exception {
        ServiceOrderTasks screen = open("100503", "2");
        ListView list = screen.findViewById(R.id.lvServiceOrderTasks);
        tapRowButton(list, "LBT", R.id.asdtbtnStart);
        LaborSteps.waitIdle();
        // The TimeLogID of the running LBT log, kept so it can be checked after GEN starts.
        String first = String.valueOf(server.store.first("TimeLogs", "EmployeeNo", "1002", "IsStarted", "true").get("TimeLogID"));

        tapRowButton(list, "GEN", R.id.asdtbtnStart);
        // Starting GEN while LBT runs first shows a confirmation; its text must contain the active
        // task message.
        String question = Steps.message();
        assertTrue(question, question.contains(context.getString(R.string.activetasktaskstartmsg)));
        // The positive button of the confirm dialog answers yes, which ends LBT before GEN starts.
        LaborSteps.tapInDialog(R.id.txtConfirmPositiveButton);
        LaborSteps.waitIdle();

        assertEquals("false", server.store.first("TimeLogs", "TimeLogID", first).get("IsStarted"));
        List<Map<String, Object>> running = server.store.where("TimeLogs", "EmployeeNo", "1002", "IsStarted", "true");
        // Still one running log, now for GEN: the two never run at once.
        assertEquals(1, running.size());
        assertEquals("GEN", running.get(0).get("TaskCode"));

        tapRowButton(list, "GEN", R.id.asdtbtnStop);
        LaborSteps.waitIdle();
        // After GEN stops, no log of the employee is left running.
        assertEquals(0, server.store.where("TimeLogs", "EmployeeNo", "1002", "IsStarted", "true").size());
    }

    /** In the app's offline mode a start and a stop are kept on the device, then sent when back online. */
    @Test
    public void keepsAStartAndStopMadeOfflineAndSendsThem() throws Exception {
        ServiceOrderTasks screen = open("100503", "2");
        ListView list = screen.findViewById(R.id.lvServiceOrderTasks);
        LaborSteps.offlineMode(context, true);
        LaborSteps.waitIdle();
        // The count of LBT logs already on the server, so the offline start and stop can be shown
        // to add none.
        int before = server.store.where("TimeLogs", "EmployeeNo", "1002", "TaskCode", "LBT").size();

        tapRowButton(list, "LBT", R.id.asdtbtnStart);
        LaborSteps.waitIdle();
        // The row switches to Stop even though nothing was sent to the server.
        assertEquals(View.VISIBLE, button(list, "LBT", R.id.asdtbtnStop).getVisibility());
        tapRowButton(list, "LBT", R.id.asdtbtnStop);
        LaborSteps.waitIdle();
        assertEquals(View.VISIBLE, button(list, "LBT", R.id.asdtbtnStart).getVisibility());
        // Both taps were made offline, so the server's count is unchanged.
        assertEquals(before, server.store.where("TimeLogs", "EmployeeNo", "1002", "TaskCode", "LBT").size());

        LaborSteps.offlineMode(context, false);
        // Waits until at least one more LBT log has reached the server.
        Steps.await(() -> server.store.where("TimeLogs", "EmployeeNo", "1002", "TaskCode", "LBT").size() > before ? true : null);
        // Logs sent from the device are marked AddedFrom OFFLINE; the last of them must be
        // stopped, not left running.
        List<Map<String, Object>> logs = server.store.where("TimeLogs", "EmployeeNo", "1002", "TaskCode", "LBT", "AddedFrom", "OFFLINE");
        assertEquals("false", logs.get(logs.size() - 1).get("IsStarted"));
    }

    @Test
    public void updatesATasksCompletionPercentage() throws Exception {
        ServiceOrderTasks screen = open("100502", "1");
        ListView list = screen.findViewById(R.id.lvServiceOrderTasks);

        tapRowButton(list, "FILT", R.id.asdtbtnUpdateProgress);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.txtPercentage)).setText("40");
        LaborSteps.tapInDialog(R.id.txtUpdateButton);
        LaborSteps.waitIdle();

        // The server's task row holds the new percentage, as a string.
        assertEquals("40", server.store.first("Tasks", "ServiceOrderNo", "100502", "ServiceOrderSegmentNo", "1", "TaskCode", "FILT")
                .get("CompletionPercentage"));
        // The row built again from the adapter shows 40% as well.
        assertTrue(rowText(list, "FILT"), rowText(list, "FILT").contains("40%"));
    }
}
