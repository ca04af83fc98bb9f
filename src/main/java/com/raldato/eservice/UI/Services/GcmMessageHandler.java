/*
 * Handles GCM data messages along two paths, chosen by whether the payload has an "Action" key.
 * Video-call messages are dropped when VCPref marks the device offline or there is no network. A
 * Connect then either posts a missed-call notice and disconnects the caller if a call is already
 * initiated, or saves the payload to VCPref and fetches an access token in the background before
 * opening IncomingCallActivity. A Disconnect may post a busy or missed-call notice, then reports
 * the disconnect and may broadcast locally to close the call screen. Other messages are order
 * notices handled by sendNotification.
 */
package com.raldato.eservice.UI.Services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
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
import com.raldato.eservice.UI.video_chat.calling.IncomingCallActivity;
import com.raldato.eservice.UI.video_chat.pref.NotificationCountPref;
import com.raldato.eservice.UI.video_chat.pref.UserDetailPref;
import com.raldato.eservice.UI.video_chat.pref.VCPref;
import com.google.android.gms.gcm.GcmListenerService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/* Service class to read from gcm service */
public class GcmMessageHandler extends GcmListenerService {

    /**
     * Video-call messages use long keys and the shared VCPref state. Order notices use short keys
     * (EID, COM, SC, SO, SN, ST, ET, ACT) and go straight to sendNotification without the offline
     * and network checks.
     */
    @Override
    public void onMessageReceived(String from, final Bundle data) {
        if (data.getString("Action")!=null){
            Log.e("GCM", data.getString("Action")+" Request received from "+data.getString("resource_id"));

            // The offline flag is checked first, so an offline device drops a video-call message
            // entirely: no notice, no stored payload and no server call.
            if (isDeviceOffline())
                return;

            // A missing connection also discards the message here, before any VCPref state is read
            // or changed.
            if (!AppConstants.checkNetworkConnection(this))
                return;

            String message = data.getString("message");
            // The payload's RoomName is kept as toEmpCodeAndName, and that is the room that
            // getAccessToken and disconnectUser receive.
            String toEmpCodeAndName= data.getString("RoomName");
            String time = data.getString("time");
            String registrationToken = data.getString("registration_id");
            String ServiceOrderNo=data.getString("Serviceorder");
            String ServiceOrderSegNo=data.getString("SegNo");
            String company=data.getString("Company");
            String serviceCenter=data.getString("CID");
            String EmployeeAvailabilityStatus=data.getString("Status");
            String NotificationType=data.getString("Action");
            String toEmpCode=data.getString("resource_id");
            String toEmpName=data.getString("EmployeeName");
            String ServiceCenter=data.getString("ServiceCenter");

            // notifyFor joins the order and segment numbers, so "1001" and "2" give "1001-2". It
            // is used only in the log line below.
            String notifyFor=ServiceOrderNo+"-"+ServiceOrderSegNo;
            Log.e("GCM Payload", toEmpCodeAndName+", "+notifyFor+", "+company+", "+serviceCenter+", "
                    +EmployeeAvailabilityStatus+", "+NotificationType+", "
                    +toEmpCode+", "+toEmpName+", "+ServiceCenter);

            // Both call flags are read once, before any branch writes VCPref, so every decision
            // below sees the call state as it was when the message arrived. The token task writes
            // these flags later, asynchronously.
            VCPref vcPreference = VCPref.getInstance(this);
            boolean isCallInitiated =vcPreference.getBoolData("isCallInitiated");
            boolean isCallConnected =vcPreference.getBoolData("isCallConnected");

            // The locale is switched before any getResources() string is read, so notices come out
            // in the user's language. culture_lang "1" gives en, "4" gives ja and "5" gives es-MX;
            // any other value leaves the locale as it is.
            LanguagePreference languagePreference=LanguagePreference.getInstance(this);
            if(languagePreference.getStringData("culture_lang").equalsIgnoreCase("1")){
                AppConstants.setCultureLanguageNotificion(this,"en");
            }
            else if(languagePreference.getStringData("culture_lang").equalsIgnoreCase("4")){
                AppConstants.setCultureLanguageNotificion(this,"ja");
            }

            else if(languagePreference.getStringData("culture_lang").equalsIgnoreCase("5")){
                AppConstants.setCultureLanguageNotificion(this,"es","MX");
            }

            // A Connect while a call is already initiated is treated as a second caller. It gets a
            // missed-call notice, and disconnectUser is sent status "5" for that caller. The local
            // kill broadcasts there fire only when the stored RoomName equals this message's room.
            if (NotificationType.equalsIgnoreCase("Connect")){

                if (isCallInitiated){
                    notifyVCUser(getResources().getString(R.string.missedcallfrom)
                            +" "+toEmpCode+" - "+toEmpName );
                    disconnectUser(toEmpCode,toEmpCodeAndName,
                            serviceCenter,"5",company,ServiceOrderNo,ServiceOrderSegNo,ServiceCenter);
                }

                else  {
                    // Every payload field is stored before the token request because
                    // getAccessToken reads "message" back from VCPref for IncomingCallActivity.
                    // CallType "R" selects the missed-call branch when a Disconnect arrives later.
                    vcPreference.saveStringData("message", message);
                    vcPreference.saveStringData("RoomName", toEmpCodeAndName);
                    vcPreference.saveStringData("time", time);
                    vcPreference.saveStringData("registration_id", registrationToken);
                    vcPreference.saveStringData("Serviceorder", ServiceOrderNo);
                    vcPreference.saveStringData("SegNo", ServiceOrderSegNo);
                    vcPreference.saveStringData("Company", company);
                    vcPreference.saveStringData("CID", serviceCenter);
                    vcPreference.saveStringData("Status", EmployeeAvailabilityStatus);
                    vcPreference.saveStringData("Action", NotificationType);
                    vcPreference.saveStringData("toEmpCode", toEmpCode);
                    vcPreference.saveStringData("toEmpName", toEmpName);
                    vcPreference.saveStringData("ServiceCenter", ServiceCenter);
                    // The estimated times are read from the bundle only on this path, so they are
                    // stored only for Connect messages that start a call.
                    String EstimatedStartTime = data.getString("EstStartTime");
                    String EstimatedEndTime = data.getString("EstEndTime");
                    vcPreference.saveStringData("EstStartTime", EstimatedStartTime);
                    vcPreference.saveStringData("EstEndTime", EstimatedEndTime);
                    vcPreference.saveStringData("CallType", "R");


                    // The type is passed as "Connect" here, so this always leads to getAccessToken.
                    sendVideoChatNotification(toEmpCode, toEmpCodeAndName, serviceCenter,
                            EmployeeAvailabilityStatus, company, ServiceOrderNo, ServiceOrderSegNo, ServiceCenter, "Connect");
                }
            }


            else if (NotificationType.equalsIgnoreCase("Disconnect")){

                // The CallType saved in VCPref picks the notice: "C" shows the stored employee as
                // busy, and "R" shows a missed call. Any other value posts nothing. Names come
                // from VCPref, not from this message.
                if (vcPreference.getStringData("CallType").equalsIgnoreCase("C")){
                    // Statuses "5" and "4" always post the notice. Status "6" posts it only while
                    // a call is initiated but not yet connected; for example, "6" with
                    // isCallConnected true posts nothing.
                    if ((EmployeeAvailabilityStatus.equalsIgnoreCase("5") ||
                            EmployeeAvailabilityStatus.equalsIgnoreCase("4") ||
                            (EmployeeAvailabilityStatus.equalsIgnoreCase("6") && isCallInitiated && !isCallConnected))){
                        notifyVCUser(vcPreference.getStringData("toEmpCode")
                                +" - "+vcPreference.getStringData("toEmpName")+" " +getResources().getString(R.string.userisbusy));
                    }


                }
                else if (vcPreference.getStringData("CallType").equalsIgnoreCase("R")){
                    // This branch also accepts status "2", which the "C" branch does not.
                    if ((EmployeeAvailabilityStatus.equalsIgnoreCase("5") ||
                            EmployeeAvailabilityStatus.equalsIgnoreCase("2") ||
                            EmployeeAvailabilityStatus.equalsIgnoreCase("4") ||
                            (EmployeeAvailabilityStatus.equalsIgnoreCase("6") && isCallInitiated && !isCallConnected))){

                        notifyVCUser(getResources().getString(R.string.missedcallfrom)
                                +" "+vcPreference.getStringData("toEmpCode")  +" - "
                                +vcPreference.getStringData("toEmpName"));
                    }

                }

                // The disconnect is reported for every Disconnect message, whether or not a notice
                // was posted above.
                disconnectUser(toEmpCode,toEmpCodeAndName,serviceCenter,
                        EmployeeAvailabilityStatus,company,ServiceOrderNo,ServiceOrderSegNo,ServiceCenter);

            }

        }

        else{
            // Messages without "Action" are order notices, read under short keys and passed
            // unchanged to sendNotification.
            String message = data.getString("message");

            String EmpID = data.getString("EID");
            String Company = data.getString("COM");
            String ServiceCenter = data.getString("SC");
            String ServiceOrderNo = data.getString("SO");
            String ServiceOrderSegNo = data.getString("SN");
            String StartTime = data.getString("ST");
            String EndTime = data.getString("ET");
            String Action = data.getString("ACT");

            sendNotification(message, EmpID, Company, ServiceCenter, ServiceOrderNo, ServiceOrderSegNo, StartTime, EndTime, Action);
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }

    /* Method to create notification and sound */
    private void sendNotification(String message, String employeeid, String company, String serviceCenter, String SO, String SOSNo, String startTime, String endTime, String ACT) {
        // Notification ids come from a counter in the "Activity" SharedPreferences. It is read
        // here and written back incremented at the end, so consecutive order notices get ids 0, 1,
        // 2 and do not replace one another.
        SharedPreferences prefs = this.getSharedPreferences(
                "Activity", MODE_PRIVATE);
        Intent intent = null;
        // msg stays empty when ACT is neither "0" nor "1", or when building the text throws; the
        // notice is then posted with no text.
        String msg="";

        try{
            UserDetailPref userDetailPref=UserDetailPref.getInstance(getApplicationContext());
            // A notice whose EID equals the stored fromEmpCode is dropped while AppMode is "TRUE".
            // That return also skips the calendar update and the counter increment. An error
            // reading the preferences is only logged, and the notice goes ahead.
            if(userDetailPref.getStringData("fromEmpCode").equals(employeeid)&&userDetailPref.getStringData("AppMode").equals("TRUE")){
                return;
            }
        }
        catch(Exception ex){
            Log.e("GCM EX", ex.toString());
        }

        // Dates stay null when the time strings are null or empty, and are passed on as null to
        // the message formatting and to the calendar update.
        Date startDate = null, endDate = null;

        try {
            if (startTime!=null&&!startTime.equalsIgnoreCase("")) {
                // Times are parsed with ServiceDateFormat and passed through
                // GetEmployeeLocalTimeNotification. These converted dates feed the text and the
                // removal path of AddRemoveCalendarEvent, while the add path receives the raw
                // strings.
                startDate = AppConstants.GetEmployeeLocalTimeNotification(AppConstants.StringDateToDate(startTime, AppConstants.ServiceDateFormat), this);
            }
            if (endTime!=null&&!endTime.equalsIgnoreCase("")) {
                endDate = AppConstants.GetEmployeeLocalTimeNotification(AppConstants.StringDateToDate(endTime, AppConstants.ServiceDateFormat), this);
            }

            // The logging has its own try because a null time or date throws here; catching it
            // locally keeps the message building below from being skipped.
            try {
                Log.e("start time", startTime.toString());
                Log.e("end time", endTime.toString());

                Log.e("start", startDate.toString());
                Log.e("end", endDate.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The locale is set again because this path never reaches the switch in the Action
            // branch of onMessageReceived.
            LanguagePreference languagePreference=LanguagePreference.getInstance(this);
            if(languagePreference.getStringData("culture_lang").equalsIgnoreCase("1")){
                AppConstants.setCultureLanguageNotificion(this,"en");
            }
            else if(languagePreference.getStringData("culture_lang").equalsIgnoreCase("4")){
                AppConstants.setCultureLanguageNotificion(this,"ja");
            }

            else if(languagePreference.getStringData("culture_lang").equalsIgnoreCase("5")){
                AppConstants.setCultureLanguageNotificion(this,"es","MX");
            }



            // ACT "0" uses gcm_allocation and "1" uses gcm_deallocation. The $SO$, $SN$, $EID$,
            // $ST$ and $ET$ placeholders are replaced, with times in the hour format from
            // getHourFormatPushNotification. For example, a "$SO$/$SN$" part with SO "1001" and SN
            // "2" becomes "1001/2".
            if(ACT.equalsIgnoreCase("0"))//If allocation request
                msg = getResources().getString(R.string.gcm_allocation)
                        .replace("$SO$",AppConstants.ParseNullEmptyString(SO))
                        .replace("$SN$",AppConstants.ParseNullEmptyString(SOSNo))
                        .replace("$EID$",AppConstants.ParseNullEmptyString(employeeid))
                        .replace("$ST$",AppConstants.ParseNullEmptyString(AppConstants.FormatDateTime(startDate, AppConstants.getHourFormatPushNotification(this))))
                        .replace("$ET$",AppConstants.ParseNullEmptyString(AppConstants.FormatDateTime(endDate, AppConstants.getHourFormatPushNotification(this))));
            else if(ACT.equalsIgnoreCase("1"))//If deallocation request
                msg = getResources().getString(R.string.gcm_deallocation)
                        .replace("$SO$",AppConstants.ParseNullEmptyString(SO))
                        .replace("$SN$",AppConstants.ParseNullEmptyString(SOSNo))
                        .replace("$EID$",AppConstants.ParseNullEmptyString(employeeid))
                        .replace("$ST$",AppConstants.ParseNullEmptyString(AppConstants.FormatDateTime(startDate, AppConstants.getHourFormatPushNotification(this))))
                        .replace("$ET$",AppConstants.ParseNullEmptyString(AppConstants.FormatDateTime(endDate, AppConstants.getHourFormatPushNotification(this))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The id is the counter value before this notice. In the allocation branch it is also the
        // PendingIntent request code.
        int notificationId =prefs.getInt("notificationNumber",0);
        try{
            // Every ACT other than "0" gets a notice whose content intent names no activity. ACT
            // "0" gets one that opens AssignedOrders.
            if(!ACT.equals("0")){
                Log.e("GCM else", msg);
                String title = "eService Tech";

                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationCompat.Builder mBuilder;
                mBuilder = new NotificationCompat.Builder(this)
                        .setSmallIcon(AppConstants.getNotificationIcon())
                        .setContentTitle(title)

                        .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                        .setColor(getResources().getColor(R.color.button_background))
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setContentText(msg)
                        .setAutoCancel(true)
                        .setOngoing(false)
                        .setSound(defaultSoundUri)
                        .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(), 0))
                        .setChannelId("eet_channel_01");

                Notification notification = mBuilder.build();

                notification.defaults |= 0x14;

                NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
                // On Android O and later a notice needs an existing channel, so the channel is
                // created before notify; creating it again with the same id is allowed. Earlier
                // versions ignore the channel id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel("eet_channel_01", "eet", NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(channel);
                }
                notificationManager.notify(notificationId, notification);

            }
            else{
                Log.e("GCM IF", msg);
                // FLAG_ACTIVITY_CLEAR_TOP reuses a running AssignedOrders instead of stacking
                // another. The extras, with caller set to PushNotificationCaller, carry the order
                // identifiers, with the start and end times as received rather than converted.
                intent = new Intent(this, AssignedOrders.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("caller", AppConstants.PushNotificationCaller);
                intent.putExtra("employeeid", employeeid);
                intent.putExtra("company", company);
                intent.putExtra("serviceCenter", serviceCenter);
                intent.putExtra("SO", SO);
                intent.putExtra("SOSNo", SOSNo);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);

                // The notification id as request code gives each allocation notice its own
                // PendingIntent.
                PendingIntent pIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                final String title = "eService Tech";

                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationCompat.Builder mBuilder;
                mBuilder = new NotificationCompat.Builder(this)
                        .setSmallIcon(AppConstants.getNotificationIcon())
                        .setContentTitle(title)

                        .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                        .setColor(getResources().getColor(R.color.button_background))
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setContentText(msg)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setChannelId("eet_channel_01");

                VCPref vcPreference = VCPref.getInstance(this);
                boolean isCallInitiated =vcPreference.getBoolData("isCallInitiated");
                // Opening the orders screen is not offered while a call is in progress
                if (!isCallInitiated)
                    mBuilder.setContentIntent(pIntent);


                // Step 1: To build Notification
                Notification notification = mBuilder.build();

                notification.defaults |= 0x14;




                NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel("eet_channel_01", "eet", NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(channel);
                }
                notificationManager.notify(notificationId, notification);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        try{
            // CDHelper is initialised before the calendar update, which saves or deletes assigned
            // orders through it.
            CDHelper.init(this);
            //To add or remove the calendar event
            AddRemoveCalendarEvent(company,
                    serviceCenter,
                    employeeid,
                    SO,
                    SOSNo,
                    startTime,
                    endTime,
                    ACT,
                    startDate,
                    endDate);
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
        try{
            // The counter advances even when building or posting the notice failed, so the next
            // notice uses the next id. commit() writes synchronously.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("notificationNumber",notificationId+1);
            editor.commit();
        }catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }




    /** Video Chat Implementation**/

    private void sendVideoChatNotification(
            String toEmpCode,
            String toEmpCodeAndName,
            String serviceCenter,
            String EmployeeAvailabilityStatus,
            String company,
            String ServiceOrderNo,
            String ServiceOrderSegNo,
            String ServiceCenter,
            String NotificationType
    ) {

        // A type other than these two does nothing.
        switch (NotificationType) {
            case "Connect":
                getAccessToken(toEmpCodeAndName);
                break;
            case "Disconnect":
                disconnectUser(toEmpCode,toEmpCodeAndName,serviceCenter,
                        EmployeeAvailabilityStatus,company,
                        ServiceOrderNo,ServiceOrderSegNo,
                        ServiceCenter);
                break;
        }
    }

    /*Step 5: Add/remove calendar event */
    private void AddRemoveCalendarEvent(String company,
                                        String serviceCenter,
                                        String EmpID,
                                        String ServiceOrderNo,
                                        String ServiceOrderSegmentNo,
                                        String starttime,
                                        String endTime,
                                        String Action, Date fromDate,Date todate)
    {
        // Action "0" adds the order, and every other Action, "1" included, removes it.
        ArrayList<Map<Object, Object>> lstCalendarEvents = new ArrayList<>();
        //Add Calendar event
        if (Action.equals("0"))
        {
            //Get the allocated service order and store it in the calendar
            ServiceOrderBO bo = new ServiceOrderBO();
            // For an allocation, the full order is fetched through ServiceOrderBO using the
            // logged-in employee's data, the raw start and end strings and the session's image and
            // TPO counts. It is saved only when a non-empty map comes back.
            Map<Object, Object> out = bo.GetServiceOrderByUTC(SessionHelper.LoggedInEmployee.EmployeeData, ServiceOrderNo, ServiceOrderSegmentNo, starttime, endTime, company, serviceCenter, SessionHelper.LoadImageCountMobile(), SessionHelper.LoadTPOCountMobile());
            if (out != null ){
                if (out.size() > 0) {
                    lstCalendarEvents.add(out);
                    CDHelper.SaveAssignedOrdersForNotification(getApplicationContext(), company, serviceCenter, EmpID, lstCalendarEvents);
                }
            }
        }
        else
        {
            // Removal needs no fetch: a single map is built from the message fields. Its times are
            // re-formatted in ServiceDateFormat from the converted dates, so a null date is passed
            // to FormatDateTime as null.
            Map<Object, Object> CalEvent = new HashMap<>();
            CalEvent.put("Company", company);
            CalEvent.put("ServiceCenter", serviceCenter);
            CalEvent.put("ServiceOrderNo", ServiceOrderNo);
            CalEvent.put("ServiceOrderSegmentNo", ServiceOrderSegmentNo);
            CalEvent.put("EstimatedStartTime", AppConstants.FormatDateTime(fromDate, AppConstants.ServiceDateFormat));
            CalEvent.put("EstimatedEndTime", AppConstants.FormatDateTime(todate, AppConstants.ServiceDateFormat));
            lstCalendarEvents.add(CalEvent);
            CDHelper.DeleteAssignedOrders(getApplicationContext(),company, serviceCenter, EmpID, lstCalendarEvents);
        }
    }

    /* Step 7 : Get AccessToken */
    private void getAccessToken(final String RoomName){

        // The token request runs in doInBackground off the main thread, while the VCPref updates
        // and the activity launch run in onPostExecute on the main thread. execute() takes no
        // arguments because RoomName is captured from the enclosing method.
        new AsyncTask<String, String, Map<Object, Object>>() {
            final CommunicationBO communicationBO = new CommunicationBO();
            Map<Object, Object> roomDetails =null;

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected Map<Object, Object> doInBackground(String... strings) {
                UserDetailPref userDetailPref = UserDetailPref.getInstance(GcmMessageHandler.this);
                try{
                    CDHelper.init(GcmMessageHandler.this);
                    // The token is requested for the fromEmpCode stored in UserDetailPref and the
                    // caller's room; an exception leaves roomDetails null.
                    roomDetails=communicationBO.getATForEmployee(userDetailPref.getStringData("fromEmpCode"),RoomName);
                    Log.e("", "");
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }

                return roomDetails;
            }

            @Override
            protected void onPostExecute(Map<Object, Object> res){

                try{
                    // A null or empty result ends here without opening the call screen, leaving
                    // isCallInitiated unchanged.
                    if (res!=null) {
                        if (res != null && res.size() > 0) {
                            VCPref vcPreference = VCPref.getInstance(GcmMessageHandler.this);
                            //Step 7: Start the Incoming call Activity
                            vcPreference.saveStringData("RoomName", (String) res.get("RoomName"));
                            vcPreference.saveStringData("accessToken", (String) res.get("AccessToken"));
                            vcPreference.saveStringData("CommunicationID", (String) res.get("CommunicationID"));
                            vcPreference.saveBoolData("isCallInitiated",true);
                            vcPreference.saveBoolData("isInComingCall",true);

                            Intent intent = new Intent(GcmMessageHandler.this, IncomingCallActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started
                            // from a service context rather than an activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("message", vcPreference.getStringData("message"));
                            intent.putExtra("accessToken", vcPreference.getStringData("accessToken"));
                            intent.putExtra("RoomName", vcPreference.getStringData("RoomName"));

                            startActivity(intent);

                            Log.e("", "");
                        }
                    }
                }

                catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }.execute();
    }

    /*Step 8: DisconnectUser */
    private void disconnectUser(final String toEmpCode,
                                final String RoomName,
                                final String serviceCenter,
                                final String Status,
                                final String company,
                                final String ServiceOrderNo,
                                final String ServiceOrderSegNo,
                                final String ServiceCenter) {

        // The server call uses the current user's fromEmpCode as the sender. The broadcasts in
        // onPostExecute depend only on VCPref state and RoomName, not on the response, so they are
        // sent even when the request failed.
        new AsyncTask<String, String, Map<Object, Object>>() {
            final CommunicationBO communicationBO = new CommunicationBO();
            Map<Object, Object> response=null;
            VCPref vcPreference = VCPref.getInstance(GcmMessageHandler.this);
            UserDetailPref userDetailPref = UserDetailPref.getInstance(GcmMessageHandler.this);

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected Map<Object, Object> doInBackground(String... strings) {
                try{
                    Log.e("GCM_MSG_Handler", "Disconnect");
                    response=communicationBO.disConnectUsers(userDetailPref.getStringData("fromEmpCode"),toEmpCode,RoomName,serviceCenter,Status,company,ServiceOrderNo,ServiceOrderSegNo,ServiceCenter);
                    Log.e("", "");
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
                return response;
            }

            @Override
            protected void onPostExecute(Map<Object, Object> res){
                try {
                    // An incoming call that is still open in the same room gets
                    // "killincomingcall". Otherwise "killvideocall" is sent only when RoomName
                    // matches the stored room, so a disconnect for another room (such as a busy
                    // answer to a second caller) leaves the current call running.
                    if (vcPreference.getBoolData("isCallInitiated")&&vcPreference.getBoolData("isInComingCall")&&vcPreference.getStringData("RoomName").equalsIgnoreCase(RoomName)){
                        Intent intent = new Intent("killincomingcall");
                        LocalBroadcastManager.getInstance(GcmMessageHandler.this).sendBroadcast(intent);
                    }

                    else if (vcPreference.getBoolData("isCallInitiated") && RoomName.equalsIgnoreCase(vcPreference.getStringData("RoomName"))){
                        //call the local broadcast to kill the activity
                        Intent intent = new Intent("killvideocall");
                        LocalBroadcastManager.getInstance(GcmMessageHandler.this).sendBroadcast(intent);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();




    }


    /**
     * Posts a one-off video-call notice under an id from getRandomNotificationId, then appends
     * that id to the comma-separated list in NotificationCountPref; a stored "12,40" plus id 7
     * becomes "12,40,7".
     */
    public void notifyVCUser(String message){

        String title = "eService Tech";
        int notificationId = AppConstants.getRandomNotificationId();
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder;
        mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(AppConstants.getNotificationIcon())
                .setContentTitle(title)

                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setColor(getResources().getColor(R.color.button_background))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentText(message)
                .setAutoCancel(true)
                .setOngoing(false)
                .setSound(defaultSoundUri)
                .setChannelId("eet_channel_01");

        Notification notification = mBuilder.build();


        notification.defaults |= 0x14;

        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("eet_channel_01", "eet", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(notificationId, notification);

        // Keep track of the ids of shown video call notifications
        NotificationCountPref notificationCountPref=NotificationCountPref.getInstance(this);

        // AppConstants.videoNotificationIds is overwritten with the stored list plus the new id,
        // so memory and the preference end up holding the same string. A null or empty stored
        // value starts the list with just this id.
        if (!TextUtils.isEmpty(notificationCountPref.getStringData("getVideoNotificationNumber"))){
            String notificationIds=notificationCountPref.getStringData("getVideoNotificationNumber");

            AppConstants.videoNotificationIds=notificationIds + ","
                    + String.valueOf(notificationId);
        }
        else
            AppConstants.videoNotificationIds=String.valueOf(notificationId);

        notificationCountPref.saveStringData("getVideoNotificationNumber",AppConstants.videoNotificationIds );

    }

    /**
     * An error while reading VCPref counts as online, so the message is still processed.
     */
    public boolean isDeviceOffline(){
        boolean isDeviceOffline = false;
        try {
            VCPref vcPreference = VCPref.getInstance(this);
            isDeviceOffline = vcPreference.getBoolData("isOffline");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDeviceOffline;
    }

}
