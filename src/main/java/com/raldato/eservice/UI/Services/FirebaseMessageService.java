/*
 * Receives Firebase Cloud Messaging data messages and routes each one by its payload keys. A
 * message carrying "Action" is video-call signalling: "Connect" stores the call details in VCPref
 * and then fetches an access token that opens IncomingCallActivity, while "Disconnect" may post a
 * busy or missed-call notice and then tells the server and any open call screen to end the call.
 * Messages without "Action" are sorted on "ACT": an image-upload status update, an eForms notice,
 * or a service-order allocation or deallocation notice that also updates the locally stored
 * assigned orders. VCPref flags (isCallInitiated, isInComingCall, CallType, RoomName) are the
 * state shared between the message handler and the background tasks, and a counter in the
 * "Activity" preferences gives order notices their ids.
 */
package com.raldato.eservice.UI.Services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldato.eservice.BusinessObjects.CommunicationBO;
import com.raldato.eservice.BusinessObjects.ServiceOrderBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Activities.AssignedOrders;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.LanguagePreference;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.forms.holder.FormsBaseHolderActivity;
import com.raldato.eservice.UI.video_chat.calling.IncomingCallActivity;
import com.raldato.eservice.UI.video_chat.pref.NotificationCountPref;
import com.raldato.eservice.UI.video_chat.pref.UserDetailPref;
import com.raldato.eservice.UI.video_chat.pref.VCPref;
import com.ralnono.eforms.misc.constants.ChecklistConstants;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A FirebaseMessagingService, so the platform calls onMessageReceived for each data message that
 * reaches the device; onMessageReceived runs off the main thread.
 */
public class FirebaseMessageService extends FirebaseMessagingService {

    /**
     * Picks the branch from the payload: the presence of "Action" selects video-call handling,
     * otherwise "ACT" chooses among the upload update, the eForms notice and the order notice.
     */
    @Override
    public void onMessageReceived(RemoteMessage firebaseMessage) {

        final Map<String, String> data = firebaseMessage.getData();
        // Logs the whole payload, including every key the branches below read.
        Log.d("data", "data: " + data.toString());

        String action = data.get("Action");
        // Only video-call signalling payloads carry "Action"; every other message goes to the else
        // branch at the bottom.
        if (action != null) {
            Log.e("GCM", data.get("Action") + " Request received from " + data.get("resource_id"));

            // If Device is in offline mode do not process the request.
            if (isDeviceOffline()) return;
            // With no connection the message is dropped, not queued, so a Connect or Disconnect
            // received at that moment is lost.
            if (!AppConstants.checkNetworkConnection(this)) return;
            String message = data.get("message");
            String RoomName = data.get("RoomName");
            String time = data.get("time");
            String registration_id = data.get("registration_id");
            String Serviceorder = data.get("Serviceorder");
            String SegNo = data.get("SegNo");
            String Company = data.get("Company");
            String CID = data.get("CID");
            String Status = data.get("Status");
            // Re-reads the same key from the same map, so the value is the one already tested
            // above.
            action = data.get("Action");
            String resource_id = data.get("resource_id");
            String EmployeeName = data.get("EmployeeName");
            String ServiceCenter = data.get("ServiceCenter");

            Log.e("GCM Payload", RoomName + ", " + Serviceorder + "-" + SegNo + ", " + Company + ", " + CID + ", " + Status + ", " + action + ", " + resource_id + ", " + EmployeeName + ", " + ServiceCenter);

            // Both flags are read once, before the branch, so the busy decision for Connect and
            // the Status checks for Disconnect both use the state as it was on arrival.
            VCPref vcPreference = VCPref.getInstance(FirebaseMessageService.this);
            boolean isCallInitiated = vcPreference.getBoolData("isCallInitiated");
            boolean isCallConnected = vcPreference.getBoolData("isCallConnected");

            LanguagePreference sp = LanguagePreference.getInstance(FirebaseMessageService.this);
            // Maps the stored culture code to a locale before any string resource is read: "1"
            // gives en, "4" ja, "5" es-MX and "2" fr-CA; any other value leaves the locale as it
            // is. Without this step the notice text would use whatever locale was active before.
            if (sp.getStringData("culture_lang").equalsIgnoreCase("1")) {

                AppConstants.setCultureLanguageNotificion(this, "en");
            } else if (sp.getStringData("culture_lang").equalsIgnoreCase("4")) {

                AppConstants.setCultureLanguageNotificion(this, "ja");
            } else if (sp.getStringData("culture_lang").equalsIgnoreCase("5")) {

                AppConstants.setCultureLanguageNotificion(this, "es", "MX");
            } else if (sp.getStringData("culture_lang").equalsIgnoreCase("2")) {

                AppConstants.setCultureLanguageNotificion(this, "fr", "CA");
            }

            // Compared ignoring case; an Action other than Connect or Disconnect passes through
            // both branches and does nothing.
            if (action.equalsIgnoreCase("Connect")) {


                // A call is already under way, so the new caller is not accepted: the user only
                // gets a missed-call notice, and the server is told to disconnect the new caller
                // with status "5".
                if (isCallInitiated) {
                    // Cannot accept the call , notify the call user about busy and disconnect the call.
                    String notifyMessage = getResources().getString(R.string.missedcallfrom) + " " + resource_id + " - " + EmployeeName;
                    Log.e("notifyMessage", notifyMessage);
                    notifyVCUser(notifyMessage);
                    // The caller's room and order details come from this payload, not from VCPref,
                    // so the stored details of the current call are left untouched.
                    disconnectUser(resource_id, RoomName, CID, "5", Company, Serviceorder, SegNo, ServiceCenter);
                } else {
                    // Save In preference
                    vcPreference.saveStringData("message", message);
                    // Each payload field overwrites the value saved by the previous Connect;
                    // getAccessToken and the Disconnect branch later read these entries back.
                    vcPreference.saveStringData("RoomName", RoomName);
                    vcPreference.saveStringData("time", time);
                    vcPreference.saveStringData("registration_id", registration_id);
                    vcPreference.saveStringData("Serviceorder", Serviceorder);
                    vcPreference.saveStringData("SegNo", SegNo);
                    vcPreference.saveStringData("Company", Company);
                    vcPreference.saveStringData("CID", CID);
                    vcPreference.saveStringData("Status", Status);
                    vcPreference.saveStringData("Action", action);
                    // The caller's id and name are saved as toEmpCode and toEmpName; the
                    // Disconnect branch uses them to build its notice text, because a Disconnect
                    // payload's own fields are not read for that.
                    vcPreference.saveStringData("toEmpCode", resource_id);
                    vcPreference.saveStringData("toEmpName", EmployeeName);
                    vcPreference.saveStringData("ServiceCenter", ServiceCenter);


                    // The estimated times are read only on this path and only stored; nothing else
                    // here uses them.
                    String estStartTime = data.get("EstStartTime");
                    String estEndTime = data.get("EstEndTime");
                    vcPreference.saveStringData("EstStartTime", estStartTime);
                    vcPreference.saveStringData("EstEndTime", estEndTime);

                    vcPreference.saveStringData("CallType", "R");// R for receive call and "C" for calling from tech
                    // Always passes "Connect", so the switch in sendVideoChatNotification goes
                    // straight to the token request.
                    sendVideoChatNotification(resource_id, RoomName, CID, Status, Company, Serviceorder, SegNo, ServiceCenter, "Connect");
                }

            } else if (action.equalsIgnoreCase("Disconnect")) {
                // CallType decides which notice text applies; a CallType that is neither "C" nor
                // "R" posts no notice, but the disconnect below still runs.
                if (vcPreference.getStringData("CallType").equalsIgnoreCase("C")) {

                    // For an outgoing call, statuses "5" and "4" always give the busy notice, and
                    // "6" gives it only while the call is initiated and not yet connected. For
                    // example, "6" received after the call connected posts nothing.
                    if (Status.equalsIgnoreCase("5") || Status.equalsIgnoreCase("4") || ((Status.equalsIgnoreCase("6")) && isCallInitiated && !isCallConnected)) {

                        // Name and id come from VCPref as saved by the last Connect or outgoing
                        // call, not from the Disconnect payload.
                        String notifyMessage = "" + vcPreference.getStringData("toEmpCode") + " - " + vcPreference.getStringData("toEmpName") + " " + getResources().getString(R.string.userisbusy);
                        Log.e("notifyMessage", notifyMessage);

                        notifyVCUser(notifyMessage);

                    }

                } else if (vcPreference.getStringData("CallType").equalsIgnoreCase("R")) {

                    // For an incoming call, status "2" also counts as missed, next to "5", "4" and
                    // the "6" case that requires an unconnected initiated call.
                    if (Status.equalsIgnoreCase("5") || Status.equalsIgnoreCase("2") || Status.equalsIgnoreCase("4") || ((Status.equalsIgnoreCase("6")) && isCallInitiated && !isCallConnected)) {
                        String notifyMessage = getResources().getString(R.string.missedcallfrom) + " " + vcPreference.getStringData("toEmpCode") + " - " + vcPreference.getStringData("toEmpName");
                        Log.e("notifyMessage", notifyMessage);
                        notifyVCUser(notifyMessage);

                    }

                }

                // Runs for every Disconnect, whatever the CallType and whether or not a notice was
                // posted.
                disconnectUser(resource_id, RoomName, CID, Status, Company, Serviceorder, SegNo, ServiceCenter);

            }


        } else {


            // The null check, the containsKey check and the emptiness check all come before the
            // equalsIgnoreCase call.
            if (data != null && data.containsKey("ACT") && !TextUtils.isEmpty(data.get("ACT")) && data.get("ACT").equalsIgnoreCase("ImageUploadedToIdm")) {

                Log.d("onMessageReceived", "onMessageReceived: " + data.toString());

                // The status update runs in an AsyncTask, so this method returns without waiting
                // for it to finish.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        // A missing "IDM" key counts as true; when the key is present, only the
                        // text "true" in any case gives true, and any other value, such as "1",
                        // gives false.
                        boolean isIDMImage = data.containsKey("IDM") ? Boolean.parseBoolean(data.get("IDM").toString()) : true;
                        // Passes the "PI" and "FN" values as they are, null if either key is
                        // absent.
                        CDHelper.UpdateIDM_PIDnIDMUploadStatus(data.get("PI"), data.get("FN"), isIDMImage);
                        return null;
                    }
                }.execute();

            } else if (data != null && data.containsKey("ACT") && !TextUtils.isEmpty(data.get("ACT")) && data.get("ACT").equalsIgnoreCase("2")) {

                // ACT "2" marks an eForms message and gets its own notice and tap target.
                eFormsCreateNotification(data);

            } else {

                // Every other payload lands here, including one with no "ACT" at all. The short
                // keys map in order to message, employee id, company, service center, order,
                // segment, start time, end time and action code.
                sendNotification(data.get("message"), data.get("EID"), data.get("COM"), data.get("SC"), data.get("SO"), data.get("SN"), data.get("ST"), data.get("ET"), data.get("ACT"));
            }
        }

    }


    /**
     * Stops the service when the user removes the app's task, then lets the base class finish its
     * own handling.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     */
    private void sendNotification(String messageBody, String employeeid, String Company, String serviceCenter, String SO, String SOSNo, String startTime, String endTime, String Act) {
        // This preference file holds the counter that gives each order notice its id; it is read
        // below and incremented at the end of this method.
        SharedPreferences prefs = getSharedPreferences("Activity", MODE_PRIVATE);

        try {
            UserDetailPref userDetailPref = UserDetailPref.getInstance(getApplicationContext());
            //If "AppMode" is "TRUE" then Skip FCM Notification from web
            if (userDetailPref.getStringData("fromEmpCode").equals(employeeid) &&
                    userDetailPref.getStringData("AppMode").equals("TRUE")) {
                return;
            }
        } catch (Exception e) {
            // Any failure during the check is only logged, and the notice is still shown.
            Log.e("GCM EX", e.toString());
        }


        // d1 and d2 stay null when the matching time string is null or empty, and those nulls are
        // passed on to the formatting and calendar steps below.
        Date d1 = null;
        Date d2 = null;
        String message = "";
        try {
            if (startTime != null && ((!startTime.equalsIgnoreCase("")))) {
                // Parses the payload string with the service date format, then converts the result
                // to the employee's local time for display.
                Date parseDate1 = AppConstants.StringDateToDate(startTime, AppConstants.ServiceDateFormat);
                d1 = AppConstants.GetEmployeeLocalTimeNotification(parseDate1, FirebaseMessageService.this);
            }
            if (endTime != null && ((!endTime.equalsIgnoreCase("")))) {
                Date parseDate2 = AppConstants.StringDateToDate(endTime, AppConstants.ServiceDateFormat);
                d2 = AppConstants.GetEmployeeLocalTimeNotification(parseDate2, FirebaseMessageService.this);
            }
            // A separate try block, so a logging failure on a null time or date cannot skip the
            // message building that follows.
            try {
                Log.e("start time", startTime.toString());
                Log.e("end time", endTime.toString());
                Log.e("start", d1.toString());
                Log.e("end", d2.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Sets the locale again, because this path never passes through the locale step at the
            // top of onMessageReceived.
            LanguagePreference sp = LanguagePreference.getInstance(this);
            if (sp.getStringData("culture_lang").equalsIgnoreCase("1")) {

                AppConstants.setCultureLanguageNotificion(this, "en");
            } else if (sp.getStringData("culture_lang").equalsIgnoreCase("4")) {

                AppConstants.setCultureLanguageNotificion(this, "ja");
            } else if (sp.getStringData("culture_lang").equalsIgnoreCase("5")) {

                AppConstants.setCultureLanguageNotificion(this, "es", "MX");
            } else if (sp.getStringData("culture_lang").equalsIgnoreCase("2")) {

                AppConstants.setCultureLanguageNotificion(this, "fr", "CA");
            }


            // Act "0" uses the allocation template and "1" the deallocation one; each $SO$, $SN$,
            // $EID$, $ST$ and $ET$ placeholder is replaced with its value. Any other Act leaves
            // the message empty.
            if (Act.equalsIgnoreCase("0")) {
                message = getResources().getString(R.string.gcm_allocation)
                        .replace("$SO$", AppConstants.ParseNullEmptyString(SO))
                        .replace("$SN$", AppConstants.ParseNullEmptyString(SOSNo))
                        .replace("$EID$", AppConstants.ParseNullEmptyString(employeeid))
                        .replace("$ST$", AppConstants.ParseNullEmptyString(AppConstants.FormatDateTime(d1, AppConstants.getHourFormatPushNotification(FirebaseMessageService.this))))
                        .replace("$ET$", AppConstants.ParseNullEmptyString(AppConstants.FormatDateTime(d2, AppConstants.getHourFormatPushNotification(FirebaseMessageService.this))));
            } else if (Act.equalsIgnoreCase("1")) {
                message = getResources().getString(R.string.gcm_deallocation)
                        .replace("$SO$", AppConstants.ParseNullEmptyString(SO))
                        .replace("$SN$", AppConstants.ParseNullEmptyString(SOSNo))
                        .replace("$EID$", AppConstants.ParseNullEmptyString(employeeid))
                        .replace("$ST$", AppConstants.ParseNullEmptyString(AppConstants.FormatDateTime(d1, AppConstants.getHourFormatPushNotification(FirebaseMessageService.this))))
                        .replace("$ET$", AppConstants.ParseNullEmptyString(AppConstants.FormatDateTime(d2, AppConstants.getHourFormatPushNotification(FirebaseMessageService.this))));
            }
        } catch (
                Exception ex
        ) {
            ex.printStackTrace();
        }


        // The counter starts at 0 when nothing is stored; each notice uses the current value as
        // its id, so each one gets a new id instead of replacing the previous notice.
        int notificationNumber = prefs.getInt("notificationNumber", 0);

        try {
            // Every Act except "0" gets a plain notice whose tap intent is empty; only an
            // allocation ("0") opens AssignedOrders.
            if (!Act.equals("0")) {
                Log.e("GCM else", message);
                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Intent notificationIntent = new Intent();
                PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

                Notification notification = new NotificationCompat.Builder(this)
                        .setSmallIcon(AppConstants.getNotificationIcon())
                        .setContentTitle("eService Tech")
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setColor(getResources().getColor(R.color.button_background))
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setOngoing(false)
                        .setSound(defaultSoundUri)
                        .setContentIntent(contentIntent)
                        .setChannelId("eet_channel_01")
                        .build();

                notification.defaults |= 0x14;

                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Notification channels exist only from Android O onwards, so the channel is
                // created there before notify; creating one that already exists does not change
                // the importance the user has set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel("eet_channel_01", "eet", NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                // Uses the counter value as the notice id.
                notificationManager.notify(notificationNumber, notification);
            } else {
                Log.e("GCM IF", message);
                Intent intent = new Intent(this,
                        AssignedOrders.class);

                // CLEAR_TOP reuses an AssignedOrders instance already on the back stack instead of
                // stacking a new copy on top of it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The caller marker together with the order and time extras lets AssignedOrders
                // know it was opened from a notice, and which order the notice is about.
                intent.putExtra("caller", AppConstants.PushNotificationCaller);
                intent.putExtra("employeeid", employeeid);
                intent.putExtra("company", Company);
                intent.putExtra("serviceCenter", serviceCenter);
                intent.putExtra("SO", SO);
                intent.putExtra("SOSNo", SOSNo);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);

                // The notification number as request code gives each notice its own PendingIntent.
                PendingIntent contentIntent = PendingIntent.getActivity(this, notificationNumber, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                        .setSmallIcon(AppConstants.getNotificationIcon())
                        .setContentTitle("eService Tech")
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setColor(getResources().getColor(R.color.button_background))
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setChannelId("eet_channel_01");

                // While a video call is initiated, the notice is posted with no tap action, so
                // tapping it cannot open AssignedOrders over the call.
                VCPref vcPreference = VCPref.getInstance(FirebaseMessageService.this);
                boolean isCallInitiated = vcPreference.getBoolData("isCallInitiated");
                if (!isCallInitiated) {
                    builder.setContentIntent(contentIntent);
                }

                Notification notification = builder.build();

                notification.defaults |= 0x14;
                NotificationManager notificationManager =

                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel("eet_channel_01", "eet", NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                notificationManager.notify(notificationNumber, notification);
            }
        } catch (
                Exception ex
        ) {
            ex.printStackTrace();
        }
        try {
            // Initialises CDHelper with this service before the calendar and database work below.
            CDHelper.init(this);
            // Runs in its own try block, so a failure here still lets the counter update below go
            // ahead.
            AddRemoveCalendarEvent(Company, serviceCenter, employeeid, SO, SOSNo, startTime, endTime, Act, d1, d2);
        } catch (Exception exx) {
            exx.printStackTrace();
        }
        try {
            // The counter is increased even when showing the notice failed. For example, a first
            // notice uses id 0 and stores 1, so the next notice uses 1; commit writes the value
            // synchronously before the method returns.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("notificationNumber", ++notificationNumber);
            editor.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only "Connect" and "Disconnect" do anything; any other value matches no case and is ignored.
     */
    private void sendVideoChatNotification(String resource_id, String RoomName, String CID, String Status, String Company, String Serviceorder, String SegNo, String ServiceCenter, String Action) {
        switch (Action) {
            case "Connect": {
                // API call to get the accessToken
                getAccessToken(RoomName);
                break;
            }
            case "Disconnect":
                disconnectUser(resource_id, RoomName, CID, Status, Company, Serviceorder, SegNo, ServiceCenter);
                break;
        }
    }

    /**
     * For an allocation ("0") the order is fetched with ServiceOrderBO and saved to the local
     * assigned orders. For any other Act, a key map of the order is built and the matching local
     * rows are deleted.
     */
    private void AddRemoveCalendarEvent(String Company, String serviceCenter, String employeeid, String SO, String SOSNo, String startTime, String endTime, String Act, Date d1, Date d2) {
        ArrayList<Map<Object, Object>> assignedOrderList = new ArrayList<>();
        if (Act.equals("0")) {
            // The lookup uses the employee data held in SessionHelper and passes the raw payload
            // start and end strings, not the converted dates.
            Map<Object, Object> assignedOrdersData = new ServiceOrderBO().GetServiceOrderByUTC(SessionHelper.LoggedInEmployee.EmployeeData, SO, SOSNo, startTime, endTime, Company, serviceCenter, SessionHelper.LoadImageCountMobile(), SessionHelper.LoadTPOCountMobile());
            // A null or empty result saves nothing, so the order is not added.
            if (assignedOrdersData != null && assignedOrdersData.size() > 0) {
                assignedOrderList.add(assignedOrdersData);
                CDHelper.SaveAssignedOrdersForNotification(getApplicationContext(), Company, serviceCenter, employeeid, assignedOrderList);
            }
        } else {
            // The deletion key uses d1 and d2, meaning the local-time dates, formatted back into
            // the service date format; a null date is passed to FormatDateTime as it is.
            Map<Object, Object> map = new HashMap<>();

            map.put("Company", Company);
            map.put("ServiceCenter", serviceCenter);
            map.put("ServiceOrderNo", SO);
            map.put("ServiceOrderSegmentNo", SOSNo);
            map.put("EstimatedStartTime", AppConstants.FormatDateTime(d1, AppConstants.ServiceDateFormat));
            map.put("EstimatedEndTime", AppConstants.FormatDateTime(d2, AppConstants.ServiceDateFormat));

            assignedOrderList.add(map);

            CDHelper.DeleteAssignedOrders(getApplicationContext(), Company, serviceCenter, employeeid, assignedOrderList);

        }
    }


    /**
     * Requests a call access token for this user and the given room in the background; on success
     * it stores the token data, marks the call as an initiated incoming call and opens the
     * incoming-call screen.
     */
    private void getAccessToken(final String RoomName) {
        new AsyncTask<String, String, Map<Object, Object>>() {

            // Each call creates a new task, and each task has its own CommunicationBO.
            final CommunicationBO communicationBO = new CommunicationBO();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Map<Object, Object> doInBackground(String... params) {

                UserDetailPref userDetailPreference = UserDetailPref.getInstance(FirebaseMessageService.this);
                Map<Object, Object> result = null;
                try {
                    // CDHelper is initialised on the background thread before the API call.
                    CDHelper.init(FirebaseMessageService.this);
                    // API call to get the accessToken

                    result = communicationBO.getATForEmployee(userDetailPreference.getStringData("fromEmpCode"), RoomName);
                    Log.e("", "");

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // A failed request returns null, which onPostExecute treats as no token.
                return result;
            }

            @Override
            protected void onPostExecute(Map<Object, Object> getAccessToken) {
                try {
                    // A null or empty result launches nothing and leaves the call flags unchanged,
                    // so the incoming call never shows.
                    if (getAccessToken != null && getAccessToken != null && getAccessToken.size() > 0) {
                        VCPref vcPreference = VCPref.getInstance(FirebaseMessageService.this);
                        // Replaces the stored room name with the one returned by the server, which
                        // is the value disconnectUser later compares against.
                        vcPreference.saveStringData("RoomName", (String) getAccessToken.get("RoomName"));
                        vcPreference.saveStringData("accessToken", (String) getAccessToken.get("AccessToken"));
                        vcPreference.saveStringData("CommunicationID", (String) getAccessToken.get("CommunicationID"));
                        // This is the only place both flags are set together; disconnectUser reads
                        // that pair as a call that is still ringing.
                        vcPreference.saveBoolData("isCallInitiated", true);
                        vcPreference.saveBoolData("isInComingCall", true);
                        Intent callIntent = new Intent(FirebaseMessageService.this, IncomingCallActivity.class);

                        // NEW_TASK is needed because the activity is started from a Service
                        // context, not from an activity.
                        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The extras are read back from VCPref, so they carry the values just
                        // saved.
                        callIntent.putExtra("message", vcPreference.getStringData("message"));
                        callIntent.putExtra("accessToken", vcPreference.getStringData("accessToken"));
                        callIntent.putExtra("RoomName", vcPreference.getStringData("RoomName"));
                        startActivity(callIntent);
                        Log.e("", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                super.onPostExecute(getAccessToken);

            }
        }.execute();
    }

    /**
     * Sends the disconnect to the server in the background, then ends the matching call screen on
     * this device through a local broadcast.
     */
    private void disconnectUser(final String toEmpCode, final String RoomName, final String CID, final String Status, final String Company, final String Serviceorder, final String SegNo, final String ServiceCenter) {
        new AsyncTask<String, String, Map<Object, Object>>() {
            final CommunicationBO communicationBO = new CommunicationBO();
            // Both preference objects are obtained when the task is created, on the thread that
            // calls this method.
            VCPref vcPreference = VCPref.getInstance(FirebaseMessageService.this);
            UserDetailPref userDetailPref = UserDetailPref.getInstance(FirebaseMessageService.this);

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Map<Object, Object> doInBackground(String... params) {
                Log.e("GCM_MSG_Handler", "Disconnect");
                Map<Object, Object> result = null;
                try {
                    // API call to disconnect the users
                    result = communicationBO.disConnectUsers(userDetailPref.getStringData("fromEmpCode"), toEmpCode, RoomName, CID, Status, Company, Serviceorder, SegNo, ServiceCenter);
                    Log.e("", "");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(Map<Object, Object> disConnectUser) {


                try {
                    // Both flags are set together only when the incoming-call screen is launched,
                    // so this case ends a call that is still ringing in the same room (a busy
                    // answer to a second caller leaves the first one ringing). Otherwise only an
                    // active call in the same room is ended. Local broadcasts reach receivers
                    // inside this app only.
                    if (vcPreference.getBoolData("isCallInitiated") && vcPreference.getBoolData("isInComingCall") && vcPreference.getStringData("RoomName").equalsIgnoreCase(RoomName)) {
                        // Receivers registered for "killincomingcall" close the ringing screen.
                        Intent intent = new Intent("killincomingcall");
                        LocalBroadcastManager.getInstance(FirebaseMessageService.this).sendBroadcast(intent);

                    } else {
                        // The second test compares against the stored room, so a disconnect for a
                        // different room leaves the current call alone.
                        if (vcPreference.getBoolData("isCallInitiated") && RoomName.equalsIgnoreCase(vcPreference.getStringData("RoomName"))) {
                            // Receivers registered for "killvideocall" end the active call screen.
                            Intent intent = new Intent("killvideocall");
                            LocalBroadcastManager.getInstance(FirebaseMessageService.this).sendBroadcast(intent);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onPostExecute(disConnectUser);

            }
        }.execute();
    }

    /**
     * Posts a busy or missed-call notice with a random id and adds that id to a comma-separated
     * list kept in NotificationCountPref and in AppConstants.videoNotificationIds.
     */
    public void notifyVCUser(String notifyMessage) {

        int notificationNumber = AppConstants.getRandomNotificationId();

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Notification notification = new NotificationCompat.Builder(this)
                .setSmallIcon(AppConstants.getNotificationIcon())
                .setContentTitle("eService Tech")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notifyMessage))
                .setColor(getResources().getColor(R.color.button_background))
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentText(notifyMessage)
                .setAutoCancel(true)
                .setOngoing(false)
                .setSound(defaultSoundUri)
                .setChannelId("eet_channel_01")
                .build();

        notification.defaults |= 0x14;

        NotificationManager notificationManager =

                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = new NotificationChannel("eet_channel_01", "eet", NotificationManager.IMPORTANCE_DEFAULT);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Unlike order notices, this one has no content intent, so tapping it only dismisses it.
        notificationManager.notify(notificationNumber, notification);

        NotificationCountPref notificationCountPref = NotificationCountPref.getInstance(FirebaseMessageService.this);
        String notificationIds = "";
        // For example, stored "12,57" and a new id 90 give "12,57,90"; with nothing stored the
        // list becomes just "90".
        if (!TextUtils.isEmpty(notificationCountPref.getStringData("getVideoNotificationNumber"))) {

            notificationIds = notificationCountPref.getStringData("getVideoNotificationNumber") + "," + String.valueOf(notificationNumber);
        } else {
            notificationIds = String.valueOf(notificationNumber);
        }
        AppConstants.videoNotificationIds = notificationIds;
        notificationCountPref.saveStringData("getVideoNotificationNumber", AppConstants.videoNotificationIds);
    }

    /**
     * Builds an eForms notice that opens FormsBaseHolderActivity for the order and segment in the
     * payload; no notice is posted if no local segment matches.
     */
    public void eFormsCreateNotification(Map<String, String> data) {

        int notificationId = AppConstants.getRandomNotificationId();

        // Sets the locale before the eForms string resource is read below.
        LanguagePreference sp = LanguagePreference.getInstance(this);
        if (sp.getStringData("culture_lang").equalsIgnoreCase("1")) {

            AppConstants.setCultureLanguageNotificion(this, "en");
        } else if (sp.getStringData("culture_lang").equalsIgnoreCase("4")) {

            AppConstants.setCultureLanguageNotificion(this, "ja");
        } else if (sp.getStringData("culture_lang").equalsIgnoreCase("5")) {

            AppConstants.setCultureLanguageNotificion(this, "es", "MX");
        } else if (sp.getStringData("culture_lang").equalsIgnoreCase("2")) {

            AppConstants.setCultureLanguageNotificion(this, "fr", "CA");
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Map<String, String> notificationData = data;
        String pgCompany = notificationData.get("CM");
        String pgReport = notificationData.get("RN");
        String pgReportURL = notificationData.get("RU");
        String pgServiceOrderNo = notificationData.get("SO");
        String pgSegmentNo = notificationData.get("SN");
        String pgTransactionId = data.get("TI");
        // A missing or empty "TI" becomes "0", so Integer.parseInt below gets a number; a
        // non-numeric TI would still make it throw NumberFormatException.
        pgTransactionId = !TextUtils.isEmpty(pgTransactionId) ? pgTransactionId : "0";
        String message = "";
        String pgTransactionName = notificationData.get("TN");
        String pgEmployeeId = notificationData.get("EID");
        String pgTimeStamp = notificationData.get("time");
        String pgACT = notificationData.get("ACT");

        // The payload text is followed by the localised eForms suffix.
        message = data.get("message") + " " + getApplicationContext().getResources().getString(R.string.eForms_message);

        ArrayList<Map<Object, Object>> ArrServiceOrders = new ArrayList<>();
        ArrayList<Map<Object, Object>> assignedList = new ArrayList<>();
        ArrayList<Map<Object, Object>> allAssignedAndUnassignedList = new ArrayList<>();

        // The segment lookup uses the company and service center from the session credentials, not
        // the "CM" value in the payload.
        ArrayList<Map<Object, Object>> assignedListAll = CDHelper.GetSegmentsOfServiceAllOrders(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), pgServiceOrderNo, pgSegmentNo);
        if (assignedListAll != null && assignedListAll.size() > 0) {
            assignedList.addAll(assignedListAll);
        }

        // The second lookup runs only when the first finds nothing, so results from both are never
        // mixed.
        if (assignedList.size() == 0) {

            ArrayList<Map<Object, Object>> unAssignedListAll = CDHelper.GetSegmentsOfServiceOrder(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), pgServiceOrderNo, pgSegmentNo);
            if (unAssignedListAll != null && unAssignedListAll.size() > 0) {
                assignedList.addAll(unAssignedListAll);
            }
        }

        // If neither lookup finds the segment, the method ends without posting anything.
        if (assignedList.size() > 0) {
            Intent intent = new Intent(this, FormsBaseHolderActivity.class);
            intent.putExtra("ServiceOrderNo", pgServiceOrderNo);
            intent.putExtra("ServiceOrderSegmentNo", pgSegmentNo);
            // UnitNo is taken from the first matching segment and trimmed, or is empty when that
            // segment has no UnitNo.
            intent.putExtra("UnitNo", assignedList.get(0).containsKey("UnitNo") ? assignedList.get(0).get("UnitNo").toString().trim() : "");
            intent.putExtra("Company", pgCompany);
            intent.putExtra("ServiceOrder", assignedList);
            intent.putExtra(ChecklistConstants.FormsIntentKeys.UiCaller.toString(), ChecklistConstants.UICaller.PushNotification.toString());
            intent.putExtra("transIDReport", Integer.parseInt(pgTransactionId));
            intent.putExtra("TemplateName", pgTransactionName);
            // The random id is also used as the request code, which keeps each notice's
            // PendingIntent apart from the others.
            PendingIntent contentIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // eForms notices use their own channel, separate from the order and call notices.
            String channelId = "eet_channel_02";
            Notification notification = new NotificationCompat.Builder(this)
                    .setSmallIcon(AppConstants.getNotificationIcon())
                    .setColor(getResources().getColor(R.color.button_background))
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setContentIntent(contentIntent)
                    .setSound(defaultSoundUri)
                    .setChannelId(channelId)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setContentText(message)
                    .build();

            notification.defaults |= 0x14;

            NotificationManager notificationManager =

                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                NotificationChannel notificationChannel = new NotificationChannel(channelId, "eet2", NotificationManager.IMPORTANCE_DEFAULT);

                notificationManager.createNotificationChannel(notificationChannel);
            }

            notificationManager.notify(notificationId, notification);
        }

    }

    /**
     * Reads the stored offline flag; if reading it throws, the device is treated as online and the
     * message is still processed.
     */
    public boolean isDeviceOffline() {
        try {
            VCPref vcPreference = VCPref.getInstance(FirebaseMessageService.this);
            return vcPreference.getBoolData("isOffline");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }
}
