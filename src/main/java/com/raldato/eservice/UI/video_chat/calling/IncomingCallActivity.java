/*
 * Provides a full-screen incoming video call screen that can appear over the lock screen, ringing
 * and vibrating for up to 60 seconds. Accept stops the alerts and launches VideoActivity with the
 * token and room from the launching intent. Reject and timeout each store a status in VCPref and
 * start a background disconnect request; timeout also posts a missed-call notification. A local
 * "killincomingcall" broadcast closes the screen without a request. Caller code, name, room and
 * status are shared through VCPref, and the disconnect task reads them before clearing the call
 * flags and broadcasting "RefreshVCList".
 */
package com.raldato.eservice.UI.video_chat.calling;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldato.eservice.BusinessObjects.CommunicationBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.video_chat.pref.NotificationCountPref;
import com.raldato.eservice.UI.video_chat.pref.UserDetailPref;
import com.raldato.eservice.UI.video_chat.pref.VCPref;

import java.util.Map;

public class IncomingCallActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView imgAccept, imgReject;
    private TextView txtCallerName;
    VCPref vcPreference;
    CountDownTimer timer = null;
    Ringtone currentRingtone;
    private Vibrator currentVibrator;

    // Start without a delay
    // Vibrate for 100 milliseconds
    // Sleep for 1000 milliseconds
    private long[] pattern = {0, 100, 1000};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);

        // Lock-screen flags are added here only while the screen is off; onAttachedToWindow adds
        // the same flags unconditionally.
        if (!pm.isScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
        vcPreference = VCPref.getInstance(this);

        // Uses the user's default ringtone; getRingtone can return null, which is why every use
        // below is null-checked.
        currentRingtone = RingtoneManager.getRingtone(this, RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE));
        currentVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        setContentView(R.layout.activity_incoming_video_call);

        InitializeControls();

        // Counts down 60000 ms, ticking every 1000 ms. Each tick restarts the ringtone if it has
        // stopped, so a short tone keeps repeating until the call is handled. When the count ends,
        // onFinish treats the call as missed.
        timer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {

                if (currentRingtone != null && !currentRingtone.isPlaying()) {
                    currentRingtone.play();
                }

                if (currentVibrator != null) {
                    // A repeat index of 0 loops the whole pattern until cancel() is called;
                    // calling vibrate again on each tick restarts that same loop.
                    currentVibrator.vibrate(pattern, 0);
                }
            }

            public void onFinish() {

                if (currentRingtone != null && currentRingtone.isPlaying()) {
                    currentRingtone.stop();
                    // Fields are nulled after stopping so that later exit paths skip them; the
                    // ringtone is nulled only if it was still playing.
                    currentRingtone = null;
                }

                if (currentVibrator != null) {
                    currentVibrator.cancel();
                    currentVibrator = null;
                }

                // Status "2" is saved before callDisConnectUser because the background task reads
                // Status from VCPref and sends it.
                vcPreference.saveStringData("Status", "2");
                sendNotification();
                callDisConnectUser();
                // Unregistering here keeps a late "killincomingcall" broadcast from acting on this
                // finished screen.
                unregisterBroadcastReceiver();
                finish();

            }
        }.start();

    }

    /**
     * Back presses are ignored, so the call screen can only be left through Accept, Reject,
     * timeout or the broadcast.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Added once the window exists, regardless of screen state, so the call screen shows over the
     * keyguard and keeps the screen on.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    private void InitializeControls() {
        txtCallerName = (TextView) findViewById(R.id.txtCallerName);
        imgAccept = (ImageView) findViewById(R.id.imgAccept);
        imgReject = (ImageView) findViewById(R.id.imgReject);

        imgAccept.setOnClickListener(this);
        imgReject.setOnClickListener(this);

        // Selecting the view lets a marquee-ellipsized TextView scroll, if the layout uses
        // marquee; the caller text reads "code - name".
        txtCallerName.setSelected(true);
        txtCallerName.setText(vcPreference.getStringData("toEmpCode") + " - " + vcPreference.getStringData("toEmpName"));
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.imgAccept:

                if (currentRingtone != null && currentRingtone.isPlaying()) {
                    currentRingtone.stop();
                    currentRingtone = null;
                }

                if (currentVibrator != null) {
                    currentVibrator.cancel();
                    currentVibrator = null;
                }

                // Cancelling the timer stops onFinish from later posting a missed-call
                // notification and sending a disconnect for an answered call.
                if (timer != null)
                    timer.cancel();

                // Only isInComingCall is reset on this path; isCallInitiated is not changed here.
                vcPreference.saveBoolData("isInComingCall", false);

                NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    manager.cancelAll();
                }

                Intent callIntent = new Intent(this, VideoActivity.class);
                callIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                callIntent.putExtra("caller", AppConstants.PushNotificationCaller);
                // The token and room come from the intent that launched this screen, while the
                // disconnect task reads RoomName from VCPref.
                callIntent.putExtra("accessToken", this.getIntent().getStringExtra("accessToken"));
                callIntent.putExtra("RoomName", this.getIntent().getStringExtra("RoomName"));
                unregisterBroadcastReceiver();
                startActivity(callIntent);
                finish();

                break;

            case R.id.imgReject:

                if (currentRingtone != null && currentRingtone.isPlaying()) {
                    currentRingtone.stop();
                    currentRingtone = null;
                }

                if (currentVibrator != null) {
                    currentVibrator.cancel();
                    currentVibrator = null;
                }

                if (timer != null)
                    timer.cancel();

                // Both buttons are disabled so repeated taps cannot start more disconnect tasks;
                // the screen finishes only in that task's onPostExecute.
                imgAccept.setEnabled(false);
                imgReject.setEnabled(false);
                // Status "4" is saved so the disconnect task sends it; the timeout path saves "2"
                // instead.
                vcPreference.saveStringData("Status", "4");
                unregisterBroadcastReceiver();
                callDisConnectUser();
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Registered in onResume and removed only by the exit paths through
            // unregisterBroadcastReceiver, not in onPause, so the broadcast can still close the
            // screen while it is paused.
            IntentFilter filter = new IntentFilter("killincomingcall");
            LocalBroadcastManager.getInstance(this).registerReceiver(finishActivityOnDisconnect, filter);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Stops the ringtone, vibration and timer, clears both call flags and finishes; it sends no
     * disconnect request and posts no missed-call notification.
     */
    private BroadcastReceiver finishActivityOnDisconnect = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                if (currentRingtone != null && currentRingtone.isPlaying()) {
                    currentRingtone.stop();
                    currentRingtone = null;
                }

                if (currentVibrator != null) {
                    currentVibrator.cancel();
                    currentVibrator = null;
                }

                if (timer != null)
                    timer.cancel();
                vcPreference.saveBoolData("isCallInitiated", false);
                vcPreference.saveBoolData("isInComingCall", false);
                unregisterBroadcastReceiver();
                finish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    public void callDisConnectUser() {

        new disConnectUser().execute();
    }

    public void sendNotification() {

        // A fresh id per call keeps earlier missed-call notifications from being replaced, as long
        // as the ids differ.
        int notificationId = AppConstants.getRandomNotificationId();
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String msg = getResources().getString((R.string.missedcallfrom)) + " " + vcPreference.getStringData("toEmpCode") + " - " + vcPreference.getStringData("toEmpName");
        Notification notification = new NotificationCompat.Builder(this)
                .setSmallIcon(AppConstants.getNotificationIcon())
                .setContentTitle("eService Tech")
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(msg))
                .setColor(getResources().getColor(R.color.button_background))
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentText(msg)
                .setAutoCancel(true)
                .setOngoing(false)
                .setSound(defaultSoundUri)
                .setChannelId("eet_channel_01")
                .build();

        notification.defaults |= 0x14;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android O on, a notification is shown only on an existing channel. Creating a
        // channel that already exists does not reset its settings, so repeating the call on every
        // notification causes no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Configure the notification channel.
            NotificationChannel notificationChannel = new NotificationChannel("eet_channel_01", "eet", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(notificationId, notification);
        NotificationCountPref notificationCountPref = NotificationCountPref.getInstance(this);

        // Builds a comma-separated list of notification ids and stores it in both
        // AppConstants.videoNotificationIds and NotificationCountPref. For example, a stored "101"
        // plus new id 205 gives "101,205"; if nothing is stored, the result is just "205".
        if (!TextUtils.isEmpty(notificationCountPref.getStringData("getVideoNotificationNumber"))) {
            AppConstants.videoNotificationIds = notificationCountPref.getStringData("getVideoNotificationNumber") + "," + String.valueOf(notificationId);
        } else {
            AppConstants.videoNotificationIds = String.valueOf(notificationId);
        }

        notificationCountPref.saveStringData("getVideoNotificationNumber", AppConstants.videoNotificationIds);
    }

    public void unregisterBroadcastReceiver() {
        try {
            // Any exception is caught and printed, so the exit paths that call this never fail at
            // this step.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishActivityOnDisconnect);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private class disConnectUser extends AsyncTask<String, String, Map<Object, Object>> {

        final CommunicationBO communicationBO = new CommunicationBO();

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Map<Object, Object> doInBackground(String... strings) {

            // The sender code comes from UserDetailPref. All other fields come from VCPref,
            // including the Status just saved by Reject or timeout.
            UserDetailPref userDetailPref = UserDetailPref.getInstance(IncomingCallActivity.this);


            Log.e("Incoming call Activity", "Disconnect");
            Map<Object, Object> responseDisConnectUser = null;
            try {

                responseDisConnectUser = communicationBO.disConnectUsers(userDetailPref.getStringData("fromEmpCode")
                        , vcPreference.getStringData("toEmpCode"), vcPreference.getStringData("RoomName"),
                        vcPreference.getStringData("CID"), vcPreference.getStringData("Status"),
                        vcPreference.getStringData("Company"),
                        vcPreference.getStringData("Serviceorder"), vcPreference.getStringData("SegNo"),
                        vcPreference.getStringData("ServiceCenter"));
                Log.e("", "");
            } catch (Exception ex) {
                // On failure the response stays null, and onPostExecute still runs.
                ex.printStackTrace();
            }
            return responseDisConnectUser;
        }

        @Override
        protected void onPostExecute(Map<Object, Object> response) {

            try {
                // The response is ignored. Whether or not the request succeeded, both call flags
                // are cleared, "RefreshVCList" is broadcast and the screen finishes.
                vcPreference.saveBoolData("isCallInitiated", false);
                vcPreference.saveBoolData("isInComingCall", false);
                Intent intentRefresh = new Intent("RefreshVCList");
                LocalBroadcastManager.getInstance(IncomingCallActivity.this).sendBroadcast(intentRefresh);
                finish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
