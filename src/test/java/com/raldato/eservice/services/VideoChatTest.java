/*
 * Walks video chat through Robolectric-built activities: the assigned orders list, the order's
 * details, the chat list and the call screen. Each is driven by clicks, and the next started
 * intent is read off each. Calls and their outcomes are checked in the stub server's store, and
 * pushes the server records for 1001 are fed back through Technician.push to reach the app. setUp
 * marks employee 1002 clocked in and tearDown puts back the value it replaced, because the store's
 * rows are changed in place. Results that may come later are polled with Steps.await.
 */
package com.raldato.eservice.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.raldato.eservice.BusinessObjects.CommunicationBO;
import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Activities.AssignedOrderDetails;
import com.raldato.eservice.UI.Activities.AssignedOrders;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.video_chat.VideoChatList;
import com.raldato.eservice.UI.video_chat.calling.IncomingCallActivity;
import com.raldato.eservice.UI.video_chat.calling.VideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * Video chat from an order: AssignedOrderDetails' video button fetches the contacts and the call
 * history and opens VideoChatList, whose Recents and Contacts tabs list them; tapping a contact
 * places the call (ICommunication/ConnectUsers) and opens the call screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoChatTest {
    private Application app;
    private StubServer server;
    /**
     * The IsClockedIn value of employee 1002 before setUp changed it, as Map.put returns it,
     * possibly null.
     */
    private Object bramClockedIn;

    /**
     * Logs 1001 in, then makes 1002 callable by setting IsClockedIn to "true" and keeping the old
     * value for tearDown.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = Technician.loggedIn(app);
        // Bram (1002) is at work: clocked in and logged in
        bramClockedIn = server.store.first("Employees", "EmployeeNo", "1002").put("IsClockedIn", "true");
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so later tests see the employee row as before; a null old
        // value is put back as a null entry.
        server.store.first("Employees", "EmployeeNo", "1002").put("IsClockedIn", bramClockedIn);
    }

    @Test
    public void videoChatListsRecentsAndContactsAndPlacesACall() throws Exception {
        VideoChatList list = videoChatOf("100502", "1");

        ListView recents = list.findViewById(R.id.videoRecentCallList);
        // Recents counts calls with 1001 on either side and shows at most one page; with, say, 12
        // such calls and a page size of 10, 10 rows.
        int calls = server.store.where("CallHistory", "CallerEmployeeCode", "1001").size()
                + server.store.where("CallHistory", "ReceiverEmployeeCode", "1001").size();
        assertEquals(Math.min(calls, AppConstants.VideoChatPageSize), recents.getAdapter().getCount());
        // rows' text doubles as the failure message, so a miss shows what the list held.
        assertTrue(rows(recents), rows(recents).contains("2001 - Dario Menne"));

        // Switches to the Contacts tab, whose layout must then be visible.
        list.findViewById(R.id.btnVCContact).performClick();
        ListView contacts = list.findViewById(R.id.videoContactList);
        assertEquals(View.VISIBLE, list.findViewById(R.id.contactsLay).getVisibility());
        // Must start with 2001, the contact the assertion text names as foreman.
        assertTrue("the foreman first: " + rows(contacts), rows(contacts).startsWith("2001 - Dario Menne"));
        int bram = position(contacts, "1002 - Bram Okafor");

        // Position and id are passed the same, as the adapter rows are looked up by index.
        contacts.performItemClick(null, bram, bram);

        Intent call = Steps.await(() -> Shadows.shadowOf(list).getNextStartedActivity());
        assertEquals(VideoActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("VCList", call.getStringExtra("caller"));
        // The room name on the call intent finds exactly one history row, the call just placed,
        // with caller 1001, callee 1002 and order 100502.
        List<Map<String, Object>> placed = server.store.where("CallHistory", "RoomName", call.getStringExtra("RoomName"));
        assertEquals(1, placed.size());
        assertEquals("1001", placed.get(0).get("CallerEmployeeCode"));
        assertEquals("1002", placed.get(0).get("ReceiverEmployeeCode"));
        assertEquals("100502", placed.get(0).get("ServiceOrder"));
        assertNotNull(call.getStringExtra("accessToken"));
    }

    @Test
    public void calleeRejectingTheCallClosesTheCallScreenWithABusyNotice() throws Exception {
        Intent placed = callBram();
        // The call screen is opened with the placed call's intent, as the list started it.
        VideoActivity call = Robolectric.buildActivity(VideoActivity.class, placed).setup().get();

        // Bram's phone rings and he rejects: the server pushes Disconnect (status 4) to 1001
        String room = placed.getStringExtra("RoomName");
        // disConnectUsers needs the CommunicationID of the call's history row.
        String cid = server.store.first("CallHistory", "RoomName", room).get("CommunicationID").toString();
        // Sent as 1002 toward 1001; the server then records a push to 1001, read next.
        new CommunicationBO().disConnectUsers("1002", "1001", room, cid, "4", "TCM", "100502", "1", "TC01");
        List<Map<String, Object>> pushes = server.store.where("PushMessages", "To", "1001");
        // The newest push to 1001 is delivered; Technician.push leaves out its "To" key.
        Technician.push(app, pushes.get(pushes.size() - 1));

        Steps.await(() -> call.isFinishing() ? true : null);
        // Gathers every notice text so the failure message shows what was posted.
        StringBuilder notices = new StringBuilder();
        for (Notification n : Shadows.shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications())
            notices.append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append(" | ");
        assertTrue(notices.toString(), notices.toString().contains("1002 - Bram Okafor is busy and cannot take your video call."));
    }

    @Test
    public void callEndedBeforeTheCalleeAnswersIsRecordedAsNotConnected() throws Exception {
        Intent placed = callBram();
        VideoActivity call = Robolectric.buildActivity(VideoActivity.class, placed).setup().get();

        // Bram never answers: 1001 hangs up
        call.findViewById(R.id.btnEndCall).performClick();

        Steps.await(() -> call.isFinishing() ? true : null);
        // A call ended before the callee answered is recorded with Status "6" and a zero duration.
        Map<String, Object> row = server.store.first("CallHistory", "RoomName", placed.getStringExtra("RoomName"));
        assertEquals("6", row.get("Status"));
        assertEquals("00:00:00", row.get("Duration"));
    }

    @Test
    public void refreshShowsTheNoUsersMessageWhileNobodyCanBeCalled() throws Exception {
        VideoChatList list = videoChatOf("100502", "1");
        list.findViewById(R.id.btnVCContact).performClick();
        // These rows are changed in place and put back in finally, so later tests see them
        // unchanged.
        List<Map<String, Object>> users = server.store.table("VideoChatUsers");
        // Each value is prefixed rather than replaced, so finally can strip the prefix and restore
        // the exact old value.
        try {
            // video chat is switched off for everybody
            for (Map<String, Object> u : users)
                u.put("VideoChatEnabled", "false;" + u.get("VideoChatEnabled"));

            // as the call screens send it when a call ends
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("RefreshVCList"));

            // After the refresh broadcast the no-users message must appear while the contact list
            // hides.
            View none = list.findViewById(R.id.noUsersMsg);
            Steps.await(() -> none.getVisibility() == View.VISIBLE ? true : null);
            assertEquals(View.GONE, list.findViewById(R.id.videoContactList).getVisibility());
        } finally {
            // substring cuts the six characters of "false;" that the loop above added.
            for (Map<String, Object> u : users)
                u.put("VideoChatEnabled", u.get("VideoChatEnabled").toString().substring("false;".length()));
        }

        // switched on again: the next refresh lists the contacts again
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("RefreshVCList"));
        // A second refresh after the restore must bring the contact list back.
        ListView contacts = list.findViewById(R.id.videoContactList);
        Steps.await(() -> contacts.getVisibility() == View.VISIBLE ? true : null);
        assertEquals(View.GONE, list.findViewById(R.id.noUsersMsg).getVisibility());
        assertTrue(rows(contacts).contains("1002 - Bram Okafor"));
    }

    @Test
    public void secondTapWhileTheCallIsPlacedPlacesNoSecondCall() throws Exception {
        VideoChatList list = videoChatOf("100502", "1");
        list.findViewById(R.id.btnVCContact).performClick();
        ListView contacts = list.findViewById(R.id.videoContactList);
        int bram = position(contacts, "1002 - Bram Okafor");
        // Calls from 1001 to 1002 counted before both taps.
        int before = server.store.where("CallHistory", "CallerEmployeeCode", "1001", "ReceiverEmployeeCode", "1002").size();

        contacts.performItemClick(null, bram, bram);
        // The second tap comes before the first call's screen has opened.
        contacts.performItemClick(null, bram, bram);

        Steps.await(() -> Shadows.shadowOf(list).getNextStartedActivity());
        // The pause gives a second call, if one were placed, time to reach the server; idling the
        // main looper then runs posted work.
        Thread.sleep(500);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Exactly one new history row, and no second call screen started.
        assertEquals(before + 1, server.store.where("CallHistory", "CallerEmployeeCode", "1001", "ReceiverEmployeeCode", "1002").size());
        assertEquals(null, Shadows.shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void contactNotClockedInCannotBeCalled() throws Exception {
        VideoChatList list = videoChatOf("100502", "1");
        list.findViewById(R.id.btnVCContact).performClick();
        ListView contacts = list.findViewById(R.id.videoContactList);
        // The test takes 2001 as the contact who is not clocked in, since setUp clocks in only
        // 1002.
        int dario = position(contacts, "2001 - Dario Menne");

        contacts.performItemClick(null, dario, dario);

        // The refusal text is shown and no call screen starts.
        assertTrue(Steps.message().contains("This person cannot take a video call now"));
        assertEquals(null, Shadows.shadowOf(list).getNextStartedActivity());
        // no call was placed, so a call from Bram still rings rather than being answered busy
        new CommunicationBO().connectUsers("1002", "1001", "Bram Okafor", "Aino Varga", "video",
                AppConstants.Device_Type, "", "0", "1", "TCM", "", "", "", "", "TC01");
        // The call from 1002 records a push to 1001; delivering it must open the incoming-call
        // screen, not a busy answer.
        List<Map<String, Object>> pushes = server.store.where("PushMessages", "To", "1001");
        Technician.push(app, pushes.get(pushes.size() - 1));
        Intent ringing = Steps.await(() -> Shadows.shadowOf(app).getNextStartedActivity());
        assertEquals(IncomingCallActivity.class.getName(), ringing.getComponent().getClassName());
    }

    // ------------------------------------------------------------------ steps

    /** Technician 1001 calls Bram (1002) from order 100502's video chat: the call screen's intent. */
    private Intent callBram() throws InterruptedException {
        // Same path as the first test: Contacts tab, tap on 1002, then the call screen's intent.
        VideoChatList list = videoChatOf("100502", "1");
        list.findViewById(R.id.btnVCContact).performClick();
        ListView contacts = list.findViewById(R.id.videoContactList);
        int bram = position(contacts, "1002 - Bram Okafor");
        contacts.performItemClick(null, bram, bram);
        return Steps.await(() -> Shadows.shadowOf(list).getNextStartedActivity());
    }

    /** From the assigned orders list: the order, then its video chat button. */
    private VideoChatList videoChatOf(String so, String sn) throws InterruptedException {
        // Opened as after log in, with LoginCaller as the caller.
        AssignedOrders orders = Robolectric.buildActivity(AssignedOrders.class,
                new Intent(app, AssignedOrders.class).putExtra("caller", AppConstants.LoginCaller)).setup().get();
        ListView ordersList = orders.findViewById(R.id.lvServiceOrders);
        // Polls until SessionHelper.AssginedOrders is filled and holds the order and segment; its
        // index is the list row to click.
        int row = Steps.await(() -> {
            if (SessionHelper.AssginedOrders == null)
                return null;
            for (int i = 0; i < SessionHelper.AssginedOrders.size(); i++)
                if (so.equals(SessionHelper.AssginedOrders.get(i).get("ServiceOrderNo"))
                        && sn.equals(SessionHelper.AssginedOrders.get(i).get("ServiceOrderSegmentNo")))
                    return i;
            return null;
        });
        ordersList.performItemClick(null, row, row);
        Intent details = Shadows.shadowOf(orders).getNextStartedActivity();
        AssignedOrderDetails order = Robolectric.buildActivity(AssignedOrderDetails.class, details).setup().get();
        View video = order.findViewById(R.id.btnVideoChat);
        // The video button must be shown and enabled before it is clicked.
        assertEquals(View.VISIBLE, video.getVisibility());
        assertTrue(video.isEnabled());

        video.performClick();

        Intent chat = Steps.await(() -> Shadows.shadowOf(order).getNextStartedActivity());
        assertEquals(VideoChatList.class.getName(), chat.getComponent().getClassName());
        // The chat list is built from the intent the details screen started.
        return Robolectric.buildActivity(VideoChatList.class, chat).setup().get();
    }

    private static String rows(ListView list) {
        // Concatenates the texts of every row, each view built fresh through getView with no
        // recycled view.
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            texts.append(Steps.texts(list.getAdapter().getView(i, null, list)));
        return texts.toString();
    }

    /**
     * The first row whose texts contain the name; a miss fails with every row's text.
     */
    private static int position(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (Steps.texts(list.getAdapter().getView(i, null, list)).contains(name))
                return i;
        throw new AssertionError("No row " + name + " in " + rows(list));
    }
}
