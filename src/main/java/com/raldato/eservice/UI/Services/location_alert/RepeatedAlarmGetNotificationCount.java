/*
 * On each alarm, starts the GetNotificationCount service, whose onStartCommand fetches the counts.
 * It calls context.startService rather than startWakefulService, so no wake lock is taken for that
 * work.
 */
package com.raldato.eservice.UI.Services.location_alert;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.raldato.eservice.UI.Services.GetNotificationCount;

public class RepeatedAlarmGetNotificationCount  extends WakefulBroadcastReceiver {

    public static String ACTION_ALARM = "com.raldato.eservice";

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("GetNotificationCount", "RepeatedAlarmGetNotificationCount");
        Intent saveNotificationWorkerService = new Intent(context, GetNotificationCount.class);
        context.startService(saveNotificationWorkerService);
    }
}
