/*
 * Fetches unactioned-order and uploaded-document counts from the server each time the service is
 * started, stores them in static SessionHelper fields, then sends a local "GetNotificationCount"
 * broadcast. onStartCommand checks connectivity and launches an AsyncTask. Its background step
 * calls ServiceOrderBO, and onPostExecute, on the main thread, parses the returned key/value maps
 * and calls sendCountToBellIcon. onTaskRemoved and onDestroy both make the same AppConstants
 * scheduling call before stopping.
 */
package com.raldato.eservice.UI.Services;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldato.eservice.BusinessObjects.ServiceOrderBO;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GetNotificationCount extends Service {

    private ArrayList<Map<Object, Object>> notificationCount;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            Log.d("GetNotificationCount", "onStartCommand: Service Started");
            // Without a connection no task starts, so the SessionHelper counts keep their previous
            // values and no broadcast goes out.
            if (AppConstants.haveNetworkConnection(this)) {
                GetNotificationCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // START_STICKY asks the system to recreate the service after it is killed; this method
        // never reads the intent it receives.
        return START_STICKY;
    }

    private void sendCountToBellIcon() {
        // The intent carries no extras; the counts themselves exist only in the SessionHelper
        // fields written before this is called.
        Intent intentCount = new Intent("GetNotificationCount");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intentCount);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Log.d("GetNotificationCount", "onCreate: Service Started");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // get unactioned notification count

    private void GetNotificationCount() {
        new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {
            final ServiceOrderBO serviceOrderBO = new ServiceOrderBO();

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected ArrayList<Map<Object, Object>> doInBackground(Void... params) {
                // Starts empty, so a missing connection or a caught exception yields an empty
                // list, which onPostExecute skips without broadcasting.
                ArrayList<Map<Object, Object>> Message = new ArrayList<>();
                try {
                    // Connectivity is checked again here because the network can drop between
                    // onStartCommand and when the task runs.
                    if (AppConstants.haveNetworkConnection(AppConstants.context)) {
                        Message = serviceOrderBO.GetNotificationCount(SessionHelper.LoggedInEmployee.EmployeeData, SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), "10");
                    }
                } catch (Exception e) {
                    EETLog.error(AppConstants.context, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(),
                            LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.DM);
                }

                return Message;
            }

            @Override
            protected void onPostExecute(ArrayList<Map<Object, Object>> getNotificationobj) {
                super.onPostExecute(getNotificationobj);
                notificationCount = getNotificationobj;
                if (notificationCount != null && notificationCount.size() > 0) {

                    // Drops null entries before the loop reads keys; if every entry was null the
                    // loop is skipped, but the broadcast below still fires.
                    notificationCount.removeAll(Collections.singleton(null));
                    if (notificationCount != null && notificationCount.size() > 0) {
                        for (int i = 0; i < notificationCount.size(); i++) {
                            // Keys match case-insensitively. Example: [{Key: "UnactionedCount",
                            // Value: "3"}, {Key: "IdmUploadedCount", Value: "5"}] sets
                            // UnactionedOrders to 3 and DocumentNotificationCount to 5; other keys
                            // are ignored.
                            if (notificationCount.get(i).get("Key").toString().equalsIgnoreCase("UnactionedCount")) {
                                // An empty value leaves the earlier count in place.
                                if (!TextUtils.isEmpty(notificationCount.get(i).get("Value").toString())) {
                                    SessionHelper.UnactionedOrders = Integer.parseInt(notificationCount.get(i).get("Value").toString());
                                }
                            } else {
                                if (notificationCount.get(i).get("Key").toString().equalsIgnoreCase("IdmUploadedCount")) {
                                    if (!TextUtils.isEmpty(notificationCount.get(i).get("Value").toString())) {
                                        SessionHelper.DocumentNotificationCount = Integer.parseInt(notificationCount.get(i).get("Value").toString());

                                    }
                                }
                            }
                        }
                    }
                    // Sent after the counts are written, so the SessionHelper values are already
                    // updated when the broadcast goes out.
                    sendCountToBellIcon();
                    Log.d("onMessageReceived", "onMessageReceived: FROM SERVICE SessionHelper.UnactionedOrders " + SessionHelper.UnactionedOrders
                            + " SessionHelper.DocumentNotificationCount   " + SessionHelper.DocumentNotificationCount);
                }

            }
        }.execute();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {

        Log.d(EventBus.TAG, "onTaskRemoved: Called");
        super.onTaskRemoved(rootIntent);
        // Makes the same call as onDestroy, so it runs whether the task is removed or the service
        // is destroyed.
        AppConstants.scheduleBackgroundtaskDocumetNotifications(this, false);

        stopSelf();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        AppConstants.scheduleBackgroundtaskDocumetNotifications(this, false);

        stopSelf();
    }

}
