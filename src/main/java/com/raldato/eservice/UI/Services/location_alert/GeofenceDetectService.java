/*
 * Registers one circular geofence around a saved destination and keeps it until the service is
 * destroyed. onCreate registers a local receiver for the Constants.PENDING_INTENT action and
 * connects a GoogleApiClient. Once it is connected, onConnected adds the geofence and requests
 * frequent location updates, which are only logged; the geofence's transitions start
 * GeofenceRegistrationService through a cached PendingIntent. When that broadcast arrives, the
 * receiver stops the service. onDestroy then unregisters the receiver, removes the geofence with
 * the same PendingIntent and disconnects the client, which these callbacks share as a field.
 */
package com.raldato.eservice.UI.Services.location_alert;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.DestinationSMSPreference;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

public class GeofenceDetectService extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "eet_GeofenceService";

    private GoogleApiClient googleApiClient = null;
    private GeofencingRequest geofencingRequest;
    private PendingIntent pendingIntent;
    /**
     * Receives the broadcast GeofenceRegistrationService sends after handling an arrival; stopping
     * here leads to onDestroy, which removes the geofence.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");

            Log.e(TAG, "Got message: " + message);

            stopSelf();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Setup happens once in onCreate, so repeated starts do not add the geofence again.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.e(TAG, "Service Invoked");

        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter(Constants.PENDING_INTENT));

        // The client is built only if absent; reconnect() starts a connection, and the geofence is
        // added only when onConnected fires.
        if (googleApiClient == null)
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();

        googleApiClient.reconnect();
    }

    private void startLocationMonitor() {

        Log.e(TAG, "start location monitor");
        // Asks for a fix about every 3 seconds and accepts them as often as every second; the
        // listener only logs each position.
        LocationRequest locationRequest = LocationRequest.create()
                .setInterval(3 * 1000)
                .setFastestInterval(1 * 1000)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Location APIs throw SecurityException when location permission is not granted; the
        // request is then only logged.
        try {
            LocationServices.FusedLocationApi
                    .requestLocationUpdates(googleApiClient, locationRequest, new LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {
                            Log.e(TAG, "Location Change Lat Lng " + location.getLatitude() + " " + location.getLongitude());
                        }

                    });

        } catch (SecurityException se) {
            Log.e(TAG, se.getMessage());
        }

    }

    private void startGeofencing() {
        Log.e(TAG, "Start geofencing monitoring call");
        pendingIntent = getGeofencePendingIntent();

        // INITIAL_TRIGGER_ENTER fires an enter event at once if the device is already inside the
        // region when it is added.
        geofencingRequest = new GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofence(getGeofence())
                .build();

        if (!googleApiClient.isConnected()) {
            Log.e(TAG, "Google API client not connected");
        } else {
            try {
                // If the system rejects the geofence, the callback stops the service, which runs
                // onDestroy's teardown.
                LocationServices.GeofencingApi.addGeofences(googleApiClient, geofencingRequest, pendingIntent).setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        if (status.isSuccess()) {
                            Log.e(TAG, "Successfully Geofencing Connected");
                        } else {
                            Log.e(TAG, "Failed to add Geofencing " + status.getStatus());
                            stopSelf();
                        }
                    }
                });
            } catch (SecurityException se) {
                Log.e(TAG, se.getMessage());
            }
        }

    }

    private Geofence getGeofence() {
        DestinationSMSPreference mDest = DestinationSMSPreference.getInstance(this.getApplicationContext());
        String latitude = mDest.getStringData("Lat");
        String longitude = mDest.getStringData("Long");


        // When both coordinates are empty the centre is (0.0, 0.0); otherwise the saved strings
        // are parsed as degrees.
        LatLng destination = new LatLng(0.0, 0.0);
        if (TextUtils.isEmpty(latitude) && TextUtils.isEmpty(longitude)) {
            destination = new LatLng(0.0, 0.0);
        } else {
            destination = new LatLng(Double.valueOf(latitude),
                    Double.valueOf(longitude));
        }
        float radius = 0;
        // Radius is the NotificationMiles setting converted to meters by
        // AppConstants.milesToMeter; any exception, such as a missing setting or a value like
        // "abc", falls back to 1000 meters.
        try {
            String strRadius = SessionHelper.currentSettings.Settings.get("NotificationMiles").toString().trim();
            double dblRadius = Double.parseDouble(strRadius);
            radius = (float) AppConstants.milesToMeter(dblRadius);

        } catch (Exception ex) {
            ex.printStackTrace();
            radius = 1000;
        }

        // The fixed request ID lets GeofenceRegistrationService recognise this fence. It never
        // expires, so it lasts until stopGeoFencing removes it, and alerts may lag by up to 1000
        // ms.
        return new Geofence.Builder()
                .setRequestId(Constants.GEOFENCE_DEST_ID)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setCircularRegion(destination.latitude, destination.longitude, radius)
                .setNotificationResponsiveness(1000)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                .build();
    }

    private PendingIntent getGeofencePendingIntent() {
        // Cached so adding and removing use the same PendingIntent, since removeGeofences removes
        // the fences registered with it; request code 0 with FLAG_UPDATE_CURRENT reuses a matching
        // system PendingIntent and updates its extras.
        if (pendingIntent != null)
            return pendingIntent;

        Intent intent = new Intent(this, GeofenceRegistrationService.class);
        return PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    private void stopGeoFencing() {
        Log.e(TAG, "Stop Geofencing");
        // Without a connected client, removal is skipped and only logged.
        if (!googleApiClient.isConnected()) {
            Log.e(TAG, "Google API client not connected");
            return;
        }
        pendingIntent = getGeofencePendingIntent();
        LocationServices.GeofencingApi.removeGeofences(googleApiClient, pendingIntent).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                if (status.isSuccess()) {
                    Log.e(TAG, "Stop geofencing");
                } else {
                    Log.e(TAG, "Not stop geofencing");
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);

        stopGeoFencing();

        // A connected or connecting client is disconnected; otherwise the reference is simply
        // dropped.
        if (googleApiClient.isConnected() || googleApiClient.isConnecting()) {
            Log.e(TAG, "Connected");
            googleApiClient.disconnect();
        } else {
            Log.e(TAG, "Not Connected");
            googleApiClient = null;
        }

        Log.e(TAG, "Service Destroyed");
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.e(TAG, "Google Api Client Connected");
        // Both steps need the connected client that this callback signals.
        startGeofencing();
        startLocationMonitor();
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.e(TAG, "Google Connection Suspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only logged; because onConnected never runs, no geofence or location updates are set up.
        Log.e(TAG, "Connection Failed:" + connectionResult.getErrorMessage());
    }
}
