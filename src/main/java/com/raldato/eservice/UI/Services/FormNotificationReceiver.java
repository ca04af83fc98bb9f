/*
 * Passes every broadcast it receives on as an in-app LocalBroadcastManager broadcast with action
 * "LoadTransactionHistoryNotification", so local listeners for that action are told; errors while
 * sending are only printed.
 */
package com.raldato.eservice.UI.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class FormNotificationReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(final Context context, final Intent intent) {

        try {
            Log.e("onReceive","I am here");
            Intent localBroadcast = new Intent("LoadTransactionHistoryNotification");
            LocalBroadcastManager.getInstance(context).sendBroadcast(localBroadcast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
