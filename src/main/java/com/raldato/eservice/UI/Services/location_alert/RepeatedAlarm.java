package com.raldato.eservice.UI.Services.location_alert;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

/**
 * On every alarm, starts SaveNotificationService, where the work runs, holding a wake lock so the
 * device stays awake for it (released by completeWakefulIntent, else after a minute).
 */
public class RepeatedAlarm extends WakefulBroadcastReceiver {


    public static String ACTION_ALARM = "com.raldato.eservice";

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.e("Repeated Alarm", "Called");
        Intent saveNotificationWorkerService = new Intent(context, SaveNotificationService.class);
        startWakefulService(context, saveNotificationWorkerService);
    }
}
