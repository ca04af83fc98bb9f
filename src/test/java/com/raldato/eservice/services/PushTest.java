/*
 * Drives the app's push handling the way the platform delivers a push, then checks what it leaves
 * on the device: rows in the local order and attachment tables, notices posted through the
 * shadowed NotificationManager, and the intents those notices carry. Each test builds a data map
 * and sends it through push (the FCM path, via Technician) or gcmPush (the GCM handler). It then
 * reads the effects back with storedOrder, notice and tap. setUp logs technician 1001 in before
 * every test. orderPush copies the start and end times from the stub server's assignment row, so a
 * pushed order agrees with what the server holds. Effects that may land later are polled with
 * Steps.await.
 */
package com.raldato.eservice.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.raldato.eservice.BusinessObjects.FileBO;
import com.raldato.eservice.BusinessObjects.ServiceOrderBO;
import com.raldato.eservice.CDModels.AssignedOrders;
import com.raldato.eservice.CDModels.AssignedOrdersDao;
import com.raldato.eservice.CDModels.Attachments;
import com.raldato.eservice.CDModels.AttachmentsDao;
import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Services.GcmMessageHandler;
import com.raldato.eservice.UI.forms.holder.FormsBaseHolderActivity;
import com.raldato.eservice.UI.video_chat.pref.UserDetailPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * The order, document and form pushes, handed to FirebaseMessageService.onMessageReceived as FCM
 * hands them over: a RemoteMessage made from the data keys of the push, against technician 1001
 * of TCM/TC01 behind log in.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Application app;
    /**
     * The stub server that setUp's log in returns; its store supplies the assignment rows that
     * orderPush and the date assertions read.
     */
    private StubServer server;

    /**
     * Runs before each test, so each one starts logged in as 1001, on Wi-Fi, with AppMode "FALSE"
     * as Technician.loggedIn saves it; the offline test overrides that.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = Technician.loggedIn(app);
    }

    @Test
    public void newOrderPushStoresTheOrderAndPostsANoticeThatOpensIt() {
        // ACT "0" is the assignment push; the notice text names the order as order-segment, here
        // 100502-1.
        push(orderPush("100502", "1", "0"));

        AssignedOrders stored = storedOrder("100502", "1");
        assertNotNull("the order is stored on the device", stored);
        // The stored estimated start must equal the assignment's EstimatedStartTime parsed with
        // AppConstants.ServiceDateFormat, which is the ST value orderPush sent.
        assertEquals("with the times of the assignment", AppConstants.StringToDateTime(assignment("100502", "1").get("EstimatedStartTime").toString(),
                AppConstants.ServiceDateFormat), stored.getEstStartTime());
        // Matched by prefix only; the text after "(" is not checked.
        Notification notice = notice("Service order 100502-1 has been assigned to 1001 (");
        // getSavedIntent reads the intent wrapped in the notice's PendingIntent without firing it.
        Intent open = Shadows.shadowOf(notice.contentIntent).getSavedIntent();
        // Fully qualified because the CDModels.AssignedOrders imported above is a different class
        // with the same simple name.
        assertEquals(com.raldato.eservice.UI.Activities.AssignedOrders.class.getName(), open.getComponent().getClassName());
        assertEquals(AppConstants.PushNotificationCaller, open.getStringExtra("caller"));
        assertEquals("100502", open.getStringExtra("SO"));
        assertEquals("1", open.getStringExtra("SOSNo"));
    }

    @Test
    public void eachOfTwoOrderNoticesOpensItsOwnOrder() {
        push(orderPush("100501", "1", "0"));
        push(orderPush("100502", "1", "0"));

        // tap fires each notice's PendingIntent and reads the activity actually started, so after
        // the second push the first notice must still open 100501 and not the order pushed last.
        assertEquals("100501", tap(notice("Service order 100501-1 has been assigned")).getStringExtra("SO"));
        assertEquals("100502", tap(notice("Service order 100502-1 has been assigned")).getStringExtra("SO"));
    }

    @Test
    public void eachOfTwoOrderNoticesThroughGcmOpensItsOwnOrder() {
        // Same two pushes through the GCM handler, whose bundle lacks the "from" and message id
        // keys that Technician.push adds.
        gcmPush(orderPush("100501", "1", "0"));
        gcmPush(orderPush("100502", "1", "0"));

        assertEquals("100501", tap(notice("Service order 100501-1 has been assigned")).getStringExtra("SO"));
        assertEquals("100502", tap(notice("Service order 100502-1 has been assigned")).getStringExtra("SO"));
    }

    @Test
    public void orderRemovedPushDeletesTheStoredOrder() {
        push(orderPush("100502", "1", "0"));
        assertNotNull(storedOrder("100502", "1"));

        // ACT "1" for the same order and segment is the removal push.
        push(orderPush("100502", "1", "1"));

        assertNull("the order is gone from the device", storedOrder("100502", "1"));
        // notice throws an AssertionError when no posted text starts so, so this call alone
        // asserts that the removal notice was posted.
        notice("Service order 100502-1 is no longer assigned to 1001 (");
    }

    @Test
    public void uploadStatusPushMarksTheDocumentAsInTheDocumentStore() throws Exception {
        // the order's pictures on the device, as the document gallery keeps them
        ArrayList<Map<Object, Object>> files = new FileBO().GetAllFiles("TCM", "100501", "1", "U10021", "Images", "1001");
        // Stores the rows GetAllFiles returned for order 100501/1 under TCM/TC01, so the upload
        // push has attachment rows to update.
        CDHelper.SaveAttachmentsData("TCM", "TC01", "100501", "1", "Images", files);

        Map<String, String> data = new LinkedHashMap<>();
        // PI is the id expected in IDM_PID afterwards, FN the file name the query below matches,
        // and IDM the expected upload status.
        data.put("ACT", "ImageUploadedToIdm");
        data.put("PI", "IDM-77");
        data.put("FN", "boom_hose_after.jpg");
        data.put("IDM", "true");
        push(data);

        // Polls until exactly one row with that file name carries PID IDM-77; a null return keeps
        // polling, so a duplicate row or an unchanged PID keeps waiting.
        Attachments file = Steps.await(() -> {
            List<Attachments> rows = CDHelper.initIfDaoIsNull().getAttachmentsDao().queryBuilder()
                    .where(AttachmentsDao.Properties.FileName.eq("boom_hose_after.jpg")).list();
            return rows.size() == 1 && "IDM-77".equals(rows.get(0).getIDM_PID()) ? rows.get(0) : null;
        });
        // Compared as Boolean.TRUE, so a null status fails here as well as a false one.
        assertEquals(Boolean.TRUE, file.getIDMUploadStatus());
    }

    @Test
    public void formPushPostsANoticeThatOpensTheFormsOfTheOrder() throws Exception {
        // the order is on the device, as the assigned orders list leaves it
        ArrayList<Map<Object, Object>> orders = new ArrayList<>();
        // Builds the order map from the assignment's own times, as the order list would, and saves
        // it locally. The form push below then finds order 100501; the next test leaves its order
        // unsaved.
        orders.add(new ServiceOrderBO().GetServiceOrderByUTC(SessionHelper.LoggedInEmployee.EmployeeData, "100501", "1",
                assignment("100501", "1").get("EstimatedStartTime").toString(),
                assignment("100501", "1").get("EstimatedEndTime").toString(), "TCM", "TC01", false, false));
        CDHelper.SaveAssignedOrders(app, "TCM", "TC01", orders);

        Map<String, String> data = new LinkedHashMap<>();
        // ACT "2" is the form push. TI becomes transIDReport on the intent, here 1, and TN is the
        // form name shown in the report title.
        data.put("ACT", "2");
        data.put("SO", "100501");
        data.put("SN", "1");
        data.put("CM", "TCM");
        data.put("TI", "1");
        data.put("TN", "Hydraulic repair checklist");
        data.put("EID", "1001");
        data.put("message", "Hydraulic repair checklist was sent back.");
        push(data);

        // The notice text is the pushed message followed by a fixed prompt.
        Notification notice = notice("Hydraulic repair checklist was sent back. Tap to open the form.");
        assertEquals("eet_channel_02", notice.getChannelId());
        Intent open = Shadows.shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(FormsBaseHolderActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("100501", open.getStringExtra("ServiceOrderNo"));
        // The push carries no unit, so "U10021" has to come from the stored order; it is the same
        // unit the upload test passes to GetAllFiles.
        assertEquals("U10021", open.getStringExtra("UnitNo"));
        // Default 0 makes a missing extra fail rather than pass.
        assertEquals(1, open.getIntExtra("transIDReport", 0));
        // the notice opens the form's report, under the form's name
        FormsBaseHolderActivity forms = Robolectric.buildActivity(FormsBaseHolderActivity.class, open).setup().get();
        TextView title = forms.findViewById(R.id.txtFormHolderTitle);
        // The title may be filled after setup returns, so the test waits for the "Form Reports"
        // suffix before comparing the whole text.
        Steps.await(() -> title.getText().toString().endsWith("Form Reports") ? true : null);
        assertEquals("Hydraulic repair checklist Form Reports", title.getText().toString());
    }

    @Test
    public void formPushForAnOrderNotOnTheDevicePostsNothing() {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("ACT", "2");
        data.put("SO", "100506");
        data.put("SN", "1");
        data.put("CM", "TCM");
        // An empty TI and an order never saved on the device; no notice may be posted at all.
        data.put("TI", "");
        data.put("message", "A form");
        push(data);

        assertEquals(0, notices().getAllNotifications().size());
    }

    @Test
    public void orderPushIsNotShownWhileTheTechnicianWorksOffline() {
        // the app is in offline mode (UserDetailPref AppMode)
        UserDetailPref.getInstance(app).saveStringData("AppMode", "TRUE");

        // Only the absence of notices is asserted, not whether the order was stored.
        push(orderPush("100502", "1", "0"));

        assertEquals(0, notices().getAllNotifications().size());
    }

    // ------------------------------------------------------------------ steps

    /** The push of an order (de)allocation, as the server sends it for an assignment of stubs/data. */
    private Map<String, String> orderPush(String so, String sn, String act) {
        // The assignment row is read from the stub store, so ST and ET carry exactly the server's
        // times as strings.
        Map<String, Object> a = assignment(so, sn);
        Map<String, String> data = new LinkedHashMap<>();
        // The order notices checked above read "Service order ... has been assigned", not this
        // message, so the handler composes its own notice text for order pushes.
        data.put("message", "Order " + so);
        data.put("EID", "1001");
        data.put("COM", "TCM");
        data.put("SC", "TC01");
        data.put("SO", so);
        data.put("SN", sn);
        data.put("ST", a.get("EstimatedStartTime").toString());
        data.put("ET", a.get("EstimatedEndTime").toString());
        data.put("ACT", act);
        return data;
    }

    private Map<String, Object> assignment(String so, String sn) {
        // The first row matching all three key and value pairs: order, segment and employee 1001.
        return server.store.first("OrderAssignments", "ServiceOrderNo", so, "ServiceOrderSegmentNo", sn, "EmployeeNo", "1001");
    }

    private void push(Map<String, String> data) {
        Technician.push(app, data);
    }

    /** GCM's delivery of the same push to GcmMessageHandler: the data keys as the message bundle. */
    private void gcmPush(Map<String, String> data) {
        // Unlike Technician.push, no "from" or message id keys are added; the sender id goes in as
        // the first argument instead.
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> e : data.entrySet())
            bundle.putString(e.getKey(), e.getValue());
        Robolectric.buildService(GcmMessageHandler.class).create().get().onMessageReceived("409182736455", bundle);
    }

    /** Taps the notice: the screen it opens. */
    private Intent tap(Notification notice) {
        try {
            notice.contentIntent.send();
        } catch (PendingIntent.CanceledException e) {
            // A cancelled PendingIntent fails the test instead of escaping as a checked exception.
            throw new AssertionError(e);
        }
        // Reads the next activity start recorded by the shadowed application, the one the send
        // just caused.
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    private AssignedOrders storedOrder(String so, String sn) {
        List<AssignedOrders> rows = CDHelper.initIfDaoIsNull().getAssignedOrdersDao().queryBuilder()
                .where(AssignedOrdersDao.Properties.EmployeeNo.eq("1001"), AssignedOrdersDao.Properties.ServiceOrder.eq(so),
                        AssignedOrdersDao.Properties.SegmentNo.eq(sn)).list();
        // null when the order, segment and employee 1001 have no row, which is what the removal
        // test asserts.
        return rows.isEmpty() ? null : rows.get(0);
    }

    private ShadowNotificationManager notices() {
        // The shadow records every notice posted through the system NotificationManager.
        return Shadows.shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE));
    }

    /** The posted notice whose text starts so. */
    private Notification notice(String start) {
        // Collects the texts of the non-matching notices so the failure message lists what was
        // posted; the first match, in getAllNotifications order, is returned.
        StringBuilder posted = new StringBuilder();
        for (Notification n : notices().getAllNotifications()) {
            if (text(n).startsWith(start))
                return n;
            posted.append(text(n)).append(" | ");
        }
        throw new AssertionError("No notice \"" + start + "...\" among: " + posted);
    }

    private static String text(Notification notice) {
        // String.valueOf turns a notice without EXTRA_TEXT into "null" instead of a null that
        // startsWith would throw on.
        return String.valueOf(notice.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
