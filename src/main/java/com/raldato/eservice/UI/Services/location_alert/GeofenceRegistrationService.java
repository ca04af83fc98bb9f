/*
 * Handles geofence transitions delivered on the IntentService worker thread through the
 * PendingIntent built by GeofenceDetectService. On an enter or dwell event for the destination
 * fence, it reads the saved order data and calls TravelBO.WorksiteSMS in an AsyncTask. Afterwards
 * it makes a scheduling call, clears the saved preferences and broadcasts
 * Constants.PENDING_INTENT, which stops GeofenceDetectService.
 */
package com.raldato.eservice.UI.Services.location_alert;

import android.app.IntentService;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldato.eservice.BusinessObjects.TravelBO;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.DestinationSMSPreference;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.List;

public class GeofenceRegistrationService extends IntentService {

    private static final String TAG = "GeoIntentService";

    public GeofenceRegistrationService() {
        super("GeoIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

        // An error event only logs its code; nothing is sent.
        if (geofencingEvent.hasError()) {
            Log.d(TAG, "GeofencingEvent error " + geofencingEvent.getErrorCode());
        } else {
            int transaction = geofencingEvent.getGeofenceTransition();
            List<Geofence> geofences = geofencingEvent.getTriggeringGeofences();
            // Only the first triggering fence is checked. Exit events match neither branch and are
            // ignored.
            Geofence geofence = geofences.get(0);

            if (transaction == Geofence.GEOFENCE_TRANSITION_ENTER && geofence.getRequestId().equals(Constants.GEOFENCE_DEST_ID)) {
                Log.e(TAG, "You have reached your destinaion");
                sendWorksiteSMS();
            } else if (transaction == Geofence.GEOFENCE_TRANSITION_DWELL && geofence.getRequestId().equals(Constants.GEOFENCE_DEST_ID)) {
                Log.e(TAG, "You have reached your destinaion");
                sendWorksiteSMS();
            }

        }
    }

    public void sendWorksiteSMS() {

        try {

            // Read before the task starts so the background step works from final locals.
            final DestinationSMSPreference destinationSMSPreference = DestinationSMSPreference.getInstance(this.getApplicationContext());
            final String SO = destinationSMSPreference.getStringData("SO");
            final String SOS = destinationSMSPreference.getStringData("SOS");
            final boolean Flag = destinationSMSPreference.getBoolData("Flag");

            final TravelBO travelBO = new TravelBO();

            new AsyncTask<Void, Void, String>() {

                @Override
                protected void onPreExecute() {

                }

                @Override
                protected String doInBackground(Void... arg0) {
                    // Stays null when there is no connection, and the send is skipped.
                    String returnMsg = null;
                    if (AppConstants.haveNetworkConnection(GeofenceRegistrationService.this.getApplicationContext())) {
                        returnMsg = travelBO.WorksiteSMS(SO, SOS, Flag);

                    }
                    return returnMsg;
                }

                @Override
                protected void onPostExecute(String returnMsg) {
                    // Runs for any result, including null when offline, so the preferences are
                    // cleared and the detect service is told to stop either way.
                    AppConstants.scheduleBackgroundtask(GeofenceRegistrationService.this.getApplicationContext(), false);
                    destinationSMSPreference.clearData();
                    sendMessage();

                }

            }.execute();
        } catch (Exception ex) {
            Log.e("GeofenceRegService", ex.toString());
        }

    }

    private void sendMessage() {
        Log.e("sender", "Broadcasting message");
        // The action matches the filter GeofenceDetectService registers; the "message" extra is
        // only logged there.
        Intent intent = new Intent(Constants.PENDING_INTENT);
        intent.putExtra("message", "Notification Fired");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
