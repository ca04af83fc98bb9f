package com.raldato.eservice.UI.video_chat.calling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldato.eservice.BusinessObjects.CommunicationBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.video_chat.pref.UserDetailPref;
import com.raldato.eservice.UI.video_chat.pref.VCPref;

import java.util.Date;
import java.util.Locale;

/**
 * The in-call screen, for a call made from VideoChatList (caller "VCList") or answered on the
 * incoming-call screen (caller AppConstants.PushNotificationCaller). It joins the room named by
 * the "RoomName" extra with the "accessToken" extra and shows the call: who is on the other side
 * (from VCPref) and how long it has lasted.
 * <p>
 * No calling SDK is part of the app: the call's picture and sound are a device, so the screen shows
 * a plain stand-in view where the other party's video would be, and joining the room means holding
 * its token and name. Hanging up (the button or back) tells the server (DisConnectUsers, status
 * "7" for a call that was connected, "6" for one that never was) and records the call
 * (SaveCallHistory). When the other side ends the call, the push handler has told the server
 * already and sends the local broadcast "killvideocall", on which this screen just closes. Either
 * way the call flags in VCPref are cleared and "RefreshVCList" is broadcast.
 */
public class VideoActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "VideoActivity";

    private TextView txtVideoCallerName, txtVideoRoomName;
    private Chronometer chronoCallDuration;
    private Button btnEndCall;
    private VCPref vcPreference;
    private String caller, accessToken, roomName;
    private Date callStartTime;
    private long callStartElapsed;
    private boolean isCallEnding = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The call may have been answered over the lock screen; it stays lit while it lasts.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_call);

        vcPreference = VCPref.getInstance(this);
        caller = getIntent().getStringExtra("caller");
        accessToken = getIntent().getStringExtra("accessToken");
        roomName = getIntent().getStringExtra("RoomName");
        if (TextUtils.isEmpty(roomName)) {
            roomName = vcPreference.getStringData("RoomName");
        }
        Log.d(TAG, "Call from " + caller + " in room " + roomName);

        InitializeControls();

        LocalBroadcastManager.getInstance(this).registerReceiver(killVideoCall, new IntentFilter("killvideocall"));

        connectToRoom();
    }

    private void InitializeControls() {
        txtVideoCallerName = (TextView) findViewById(R.id.txtVideoCallerName);
        txtVideoRoomName = (TextView) findViewById(R.id.txtVideoRoomName);
        chronoCallDuration = (Chronometer) findViewById(R.id.chronoCallDuration);
        btnEndCall = (Button) findViewById(R.id.btnEndCall);
        btnEndCall.setOnClickListener(this);

        txtVideoCallerName.setSelected(true);
        txtVideoCallerName.setText(vcPreference.getStringData("toEmpCode") + " - " + vcPreference.getStringData("toEmpName"));
    }

    /**
     * Joins the room: with a token and a room name its clock starts. An accepted incoming call
     * counts as connected at once; a placed one only once the other side joins, which the stand-in
     * media never reports. Without them there is nothing to join and the call ends at once.
     */
    private void connectToRoom() {
        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(roomName)) {
            Log.e(TAG, "No access token or room name");
            endCall();
            return;
        }
        vcPreference.saveBoolData("isCallConnected", AppConstants.PushNotificationCaller.equals(caller));
        callStartTime = AppConstants.GetEmployeeCurrentDateTime();
        callStartElapsed = SystemClock.elapsedRealtime();
        txtVideoRoomName.setText(roomName);
        chronoCallDuration.setBase(callStartElapsed);
        chronoCallDuration.start();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnEndCall) {
            endCall();
        }
    }

    /** Back hangs up, as the button does. */
    @Override
    public void onBackPressed() {
        endCall();
    }

    /** Hangs up: tells the server and records the call, then closes (once, however often asked). */
    public void endCall() {
        if (isCallEnding) {
            return;
        }
        isCallEnding = true;
        chronoCallDuration.stop();
        btnEndCall.setEnabled(false);
        new disConnectUser(vcPreference.getBoolData("isCallConnected")).execute();
    }

    /** The other side ended the call and the server knows it: only close. */
    private final BroadcastReceiver killVideoCall = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isCallEnding) {
                return;
            }
            isCallEnding = true;
            chronoCallDuration.stop();
            finishCall();
        }
    };

    /** Clears the call flags, has the call list reloaded and closes the screen. */
    private void finishCall() {
        try {
            vcPreference.saveBoolData("isCallInitiated", false);
            vcPreference.saveBoolData("isCallConnected", false);
            vcPreference.saveBoolData("isInComingCall", false);
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("RefreshVCList"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(killVideoCall);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (chronoCallDuration != null) {
            chronoCallDuration.stop();
        }
        super.onDestroy();
    }

    /** "HH:mm:ss" of the time since the call connected; "00:00:00" for a call that never did. */
    private String getCallDuration(boolean wasConnected) {
        long seconds = wasConnected ? Math.max(0, (SystemClock.elapsedRealtime() - callStartElapsed) / 1000) : 0;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private class disConnectUser extends AsyncTask<String, String, Void> {

        final CommunicationBO communicationBO = new CommunicationBO();
        final boolean wasConnected;
        final String status;
        final String duration;
        final Date endTime;

        disConnectUser(boolean wasConnected) {
            this.wasConnected = wasConnected && callStartTime != null;
            this.status = this.wasConnected ? "7" : "6";
            this.duration = getCallDuration(this.wasConnected);
            this.endTime = AppConstants.GetEmployeeCurrentDateTime();
        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                UserDetailPref userDetailPref = UserDetailPref.getInstance(VideoActivity.this);
                String ownCode = userDetailPref.getStringData("fromEmpCode");
                String otherCode = vcPreference.getStringData("toEmpCode");
                String communicationId = vcPreference.getStringData("CID");
                vcPreference.saveStringData("Status", status);

                communicationBO.disConnectUsers(ownCode, otherCode, roomName, communicationId, status,
                        vcPreference.getStringData("Company"), vcPreference.getStringData("Serviceorder"),
                        vcPreference.getStringData("SegNo"), vcPreference.getStringData("ServiceCenter"));

                // "C": this device called; "R": it received the call.
                boolean isCaller = !vcPreference.getStringData("CallType").equalsIgnoreCase("R");
                Date startTime = callStartTime != null ? callStartTime : endTime;
                communicationBO.saveCallHistory(isCaller ? ownCode : otherCode, isCaller ? otherCode : ownCode, "video",
                        isCaller ? AppConstants.Device_Type : "", isCaller ? "" : AppConstants.Device_Type,
                        AppConstants.FormatDateTime(startTime, AppConstants.ServiceDateFormat),
                        AppConstants.FormatDateTime(endTime, AppConstants.ServiceDateFormat),
                        duration, communicationId, status);
                if (communicationBO.ErrorText != null && !communicationBO.ErrorText.equals("")) {
                    Log.e(TAG, "End call: " + communicationBO.ErrorText);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The screen closes whatever the server answered.
            finishCall();
        }
    }
}
