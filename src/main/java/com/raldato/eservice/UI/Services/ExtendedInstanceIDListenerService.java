/*
 * Starts RegistrationIntentService again whenever the Instance ID token is refreshed, and stops
 * itself before the base handling runs when the app's task is removed.
 */
package com.raldato.eservice.UI.Services;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class ExtendedInstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }
}
