/*
 * Keeps one self-rescheduling task on a main-thread Handler: each start drops any pending run and
 * saves at once, then the task posts itself again after the current interval until onDestroy
 * removes it. A save checks the SessionHelper session and permissions on the main thread, asks the
 * fused location client for its cached location, and hands the coordinates to a background task
 * for the network call. The only state shared with other code is SessionHelper's logged-in
 * employee and credentials, read at each save.
 */
package com.raldato.eservice.UI.Services;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.raldato.eservice.BusinessObjects.EmployeeBO;
import com.raldato.eservice.CDModels.Credentials;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Started after log in and clock in, stopped at log out: saves the employee's last known location
 * to the server (EmployeeBO.SaveLocation) at once and then every LocationInterval minutes of the
 * saved credentials (15 when unset). A save is skipped while offline, without a location
 * permission or without a known location.
 */
public class LocationService extends Service {

    private static final String TAG = "LocationService";
    private static final int DEFAULT_INTERVAL_MINUTES = 15;

    /**
     * Runnables posted here run on the main thread, so the server call in sendLocation is moved
     * off it into an AsyncTask.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FusedLocationProviderClient fusedLocationClient;

    private final Runnable saveLocationTask = new Runnable() {
        @Override
        public void run() {
            saveCurrentLocation();
            // The interval is read again each time, so a change in Settings applies from the
            // next save.
            handler.postDelayed(this, getIntervalMinutes() * 60000L);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing before posting keeps a single chain of saves; repeated starts would otherwise
        // each add another repeating chain.
        handler.removeCallbacks(saveLocationTask);
        handler.post(saveLocationTask);
        // A sticky restart may deliver a null intent, which is harmless because the intent is
        // never read.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Without this the task would keep reposting itself after the service is gone.
        handler.removeCallbacks(saveLocationTask);
        super.onDestroy();
    }

    /**
     * The setting is trimmed and parsed: " 30 " gives 30, while "0", "-5" or "abc"
     * (NumberFormatException, caught) give 15.
     */
    private int getIntervalMinutes() {
        try {
            Credentials credentials = SessionHelper.getCredentials();
            if (credentials != null && credentials.getLocationInterval() != null) {
                int minutes = Integer.parseInt(credentials.getLocationInterval().trim());
                if (minutes > 0) {
                    return minutes;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return DEFAULT_INTERVAL_MINUTES;
    }

    private void saveCurrentLocation() {
        try {
            // sendLocation dereferences these same session fields, so the save stops here when any
            // is missing or there is no network.
            if (SessionHelper.LoggedInEmployee == null || SessionHelper.LoggedInEmployee.EmployeeData == null
                    || SessionHelper.getCredentials() == null || !AppConstants.haveNetworkConnection(this)) {
                return;
            }
            // Either fine or coarse permission is enough.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "No location permission");
                return;
            }
            // The cached location arrives asynchronously on the main thread; a null result means
            // none is known and nothing is sent.
            fusedLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    if (location != null) {
                        sendLocation(location.getLatitude(), location.getLongitude());
                    }
                }
            });
        } catch (Exception e) {
            EETLog.error(this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(),
                    LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    private void sendLocation(final double latitude, final double longitude) {
        // Read on the main thread before the task starts, so the background work uses only these
        // copied strings.
        final String employeeNo = SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString().trim();
        final String company = SessionHelper.getCredentials().getCompany();
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                EmployeeBO employeeBO = new EmployeeBO();
                employeeBO.SaveLocation(employeeNo, company, String.valueOf(latitude), String.valueOf(longitude));
                return employeeBO.ErrorText;
            }

            @Override
            protected void onPostExecute(String errorText) {
                // A null or empty ErrorText means the save succeeded.
                if (errorText != null && !errorText.equals("")) {
                    Log.e(TAG, "SaveLocation: " + errorText);
                }
            }
        }.execute();
    }
}
