/*
 * A broadcast receiver whose onReceive returns without acting on its context or intent.
 */
package com.raldato.eservice.UI.Services.location_alert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
