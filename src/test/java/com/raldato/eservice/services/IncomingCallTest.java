/*
 * Plays incoming video calls to technician 1001 under Robolectric. call() has CommunicationBO
 * place the call on the stub server and delivers the server's newest push for 1001 to the app;
 * ringingScreen() then waits for the activity that push starts, and the test drives
 * IncomingCallActivity. Outcomes are read back from the stub store: the CallHistory row by
 * CommunicationID, the PushMessages sent to each technician, and the text of the posted
 * notifications. Statuses are compared as the strings the server stores, for example 4 after a
 * reject and 2 after ringing out.
 */
package com.raldato.eservice.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.raldato.eservice.BusinessObjects.CommunicationBO;
import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.video_chat.calling.IncomingCallActivity;
import com.raldato.eservice.UI.video_chat.calling.VideoActivity;
import com.raldato.eservice.UI.video_chat.pref.VCPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * A video call that another technician places to 1001: the server's Connect push reaches
 * FirebaseMessageService, which fetches the call's token and opens IncomingCallActivity; there the
 * call is answered, rejected or left to ring out.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {
    private Application app;
    private StubServer server;

    /**
     * Each test starts with technician 1001 logged in.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = Technician.loggedIn(app);
    }

    @Test
    public void incomingCallRingsWithTheCallerAndRejectTellsTheServer() throws Exception {
        String cid = call("1002", "Bram Okafor");
        IncomingCallActivity ringing = Robolectric.buildActivity(IncomingCallActivity.class, ringingScreen()).setup().get();
        // The caller is shown as number - name.
        assertEquals("1002 - Bram Okafor", ((TextView) ringing.findViewById(R.id.txtCallerName)).getText().toString());

        ringing.findViewById(R.id.imgReject).performClick();

        Steps.await(() -> ringing.isFinishing() ? true : null);
        // Reject stores status 4 and an end time on the call row, pushes the same status to the
        // caller 1002 and clears isCallInitiated.
        assertEquals("4", callRow(cid).get("Status"));
        assertFalse(callRow(cid).get("EndTime").toString().isEmpty());
        assertEquals("the caller is told", "4", lastPush("1002").get("Status"));
        assertFalse(VCPref.getInstance(app).getBoolData("isCallInitiated"));
    }

    @Test
    public void incomingCallThatRingsOutIsAMissedCall() throws Exception {
        String cid = call("1002", "Bram Okafor");
        IncomingCallActivity ringing = Robolectric.buildActivity(IncomingCallActivity.class, ringingScreen()).setup().get();

        // Advances the main looper by 61 seconds with nobody answering, after which the call is
        // stored as status 2 with a missed-call notice.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);

        Steps.await(() -> "2".equals(callRow(cid).get("Status")) ? true : null);
        assertTrue(ringing.isFinishing());
        assertTrue(notices().contains("Missed video call from 1002 - Bram Okafor"));
    }

    @Test
    public void acceptOpensTheCallInTheRoomOfThePush() throws Exception {
        call("1002", "Bram Okafor");
        Intent ring = ringingScreen();
        IncomingCallActivity ringing = Robolectric.buildActivity(IncomingCallActivity.class, ring).setup().get();

        ringing.findViewById(R.id.imgAccept).performClick();

        // Accept starts VideoActivity with the room of the ringing intent and an access token,
        // then finishes the ringing screen.
        Intent call = Shadows.shadowOf(ringing).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(AppConstants.PushNotificationCaller, call.getStringExtra("caller"));
        assertEquals(ring.getStringExtra("RoomName"), call.getStringExtra("RoomName"));
        assertNotNull(call.getStringExtra("accessToken"));
        assertTrue(ringing.isFinishing());
    }

    @Test
    public void secondCallWhileRingingIsAnsweredBusyAndTheFirstKeepsRinging() throws Exception {
        call("1002", "Bram Okafor");
        IncomingCallActivity ringing = Robolectric.buildActivity(IncomingCallActivity.class, ringingScreen()).setup().get();

        // A second call arrives while the first rings; it is answered busy, status 5, and shows as
        // missed.
        String second = call("2001", "Dario Menne");

        Steps.await(() -> "5".equals(callRow(second).get("Status")) ? true : null);
        assertTrue(notices().contains("Missed video call from 2001 - Dario Menne"));
        // One more second of looper time shows the second call did not end the first ring.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse("the first call still rings", ringing.isFinishing());
    }

    @Test
    public void callerHangingUpBeforeAnswerClosesTheRingingScreen() throws Exception {
        String cid = call("1002", "Bram Okafor");
        IncomingCallActivity ringing = Robolectric.buildActivity(IncomingCallActivity.class, ringingScreen()).setup().get();

        // the caller's app ends the call before it is answered: the server pushes Disconnect
        Map<String, Object> connect = lastPush("1001");
        // The caller's side ends the call with status 6 on the server, then the resulting push to
        // 1001 is delivered.
        new CommunicationBO().disConnectUsers("1002", "1001", connect.get("RoomName").toString(), cid, "6", "TCM", "", "", "TC01");
        push(lastPush("1001"));

        Steps.await(() -> ringing.isFinishing() ? true : null);
        assertTrue(notices().contains("Missed video call from 1002 - Bram Okafor"));
        assertFalse(VCPref.getInstance(app).getBoolData("isCallInitiated"));
    }

    @Test
    public void acceptTappedAfterRejectDoesNotJoinTheRejectedCall() throws Exception {
        call("1002", "Bram Okafor");
        IncomingCallActivity ringing = Robolectric.buildActivity(IncomingCallActivity.class, ringingScreen()).setup().get();

        // Real touch events rather than performClick, so both taps go through the view's touch
        // handling in sequence.
        tap(ringing.findViewById(R.id.imgReject));
        tap(ringing.findViewById(R.id.imgAccept));

        Steps.await(() -> ringing.isFinishing() ? true : null);
        assertNull(Shadows.shadowOf(ringing).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ steps

    /** A finger's tap on the view, as the user gives it. */
    private static void tap(View view) {
        // Down and up 50 ms apart at (5,5) in the view's coordinates; the looper then runs any
        // click work they posted.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The other technician's app places the call; the server's Connect push for 1001 is delivered. Gives the call's id. */
    private String call(String from, String fromName) {
        // Places a video call from the given number to 1001 in TCM/TC01; the returned map holds
        // the CommunicationID.
        Map<Object, Object> placed = new CommunicationBO().connectUsers(from, "1001", fromName, "Aino Varga", "video",
                AppConstants.Device_Type, "", "0", "1", "TCM", "", "", "", "", "TC01");
        // The newest push recorded for 1001, the Connect, is delivered to the app's push handler.
        push(lastPush("1001"));
        return placed.get("CommunicationID").toString();
    }

    /** The ringing screen that the push handler opens once it has the call's token. */
    private Intent ringingScreen() throws InterruptedException {
        // Waits until the app has started an activity and checks it is the ringing screen.
        Intent intent = Steps.await(() -> Shadows.shadowOf(app).getNextStartedActivity());
        assertEquals(IncomingCallActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private Map<String, Object> lastPush(String to) {
        // The last entry is the newest; with no push sent yet, get(-1) throws.
        List<Map<String, Object>> pushes = server.store.where("PushMessages", "To", to);
        return pushes.get(pushes.size() - 1);
    }

    private Map<String, Object> callRow(String cid) {
        return server.store.first("CallHistory", "CommunicationID", cid);
    }

    private void push(Map<String, Object> recorded) {
        Technician.push(app, recorded);
    }

    private String notices() {
        StringBuilder texts = new StringBuilder();
        // Joins the text of every posted notification with " | " so a test can look for one with
        // contains.
        for (Notification n : Shadows.shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications())
            texts.append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append(" | ");
        return texts.toString();
    }
}
