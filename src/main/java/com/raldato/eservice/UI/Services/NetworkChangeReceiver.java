package com.raldato.eservice.UI.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Receives the system's connectivity changes and passes each on in-process as the local broadcast
 * "NetworkStatusChanged", on which BaseActivity redraws the network state and runs its
 * NetworkStatusChanged() hook (offline uploads and so on). The broadcast carries no extras:
 * listeners check the connection themselves.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Log.d("NetworkChangeReceiver", "onReceive: " + (intent != null ? intent.getAction() : null));
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("NetworkStatusChanged"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
