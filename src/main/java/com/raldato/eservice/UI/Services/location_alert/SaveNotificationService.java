/*
 * A started Android service that reads a saved destination from preferences, takes the device's
 * last known location, fetches travel distance and duration, works out how many minutes the
 * estimated arrival falls from a grace deadline, and posts a travel-delayed notification before
 * stopping itself. Control runs onCreate, getLocation, the location success listener,
 * getDistanceAndTime with a background fetch, its onPostExecute, then callSaveNotification with a
 * background post, and finally stopSelf. The fields srcLatLong, destLatLong, miles and mins are
 * filled along that path and read together by callSaveNotification. A null location or an empty
 * distance result stops the service early, and onDestroy releases the wake lock held by the start
 * intent.
 */
package com.raldato.eservice.UI.Services.location_alert;

import android.Manifest;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.raldato.eservice.BusinessObjects.GoogleMapAPIs;
import com.raldato.eservice.BusinessObjects.TravelBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.DestinationSMSPreference;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Date;
import java.util.Map;

public class SaveNotificationService extends Service {
    private static final String TAG = "eet_Notification";

    private PendingIntent pendingIntent;

    private FusedLocationProviderClient mFusedLocationClient;

    /**
     * Null until the location listener sets it; callSaveNotification puts its coordinates into the
     * message code, so it must be set before that call.
     */
    LatLng srcLatLong=null;
    /**
     * Static, so it is shared by every instance, and each onCreate rebuilds it from the "Lat" and
     * "Long" preferences.
     */
    static LatLng destLatLong;

    /**
     * Both are set in onPostExecute of the distance fetch and joined into the message code
     * afterwards.
     */
    String miles="";
    int mins=0;

    /** The start intent from RepeatedAlarm, whose wake lock is released when the service ends. */
    private Intent startIntent;

    @Override
    public void onCreate() {
        super.onCreate();
        try{
            Log.e(TAG, "Service Invoked");

            // Must be created before getLocation, which uses the client right away.
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            DestinationSMSPreference destinationSMSPreference = DestinationSMSPreference.getInstance(this);

            // A missing or non-numeric value makes Double.valueOf throw, and the catch below then
            // skips getLocation.
            destLatLong= new LatLng(Double.valueOf(destinationSMSPreference.getStringData("Lat")),
                    Double.valueOf(destinationSMSPreference.getStringData("Long")));

            getLocation(this);

        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e(TAG, "Got message: " + ex.getMessage());
        }
    }

    public void getLocation(final Context context) {
        try {
            // The query goes ahead if either fine or coarse location is granted; only when both
            // are denied is the alert shown instead.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                UIHelper.showInformationAlert(this, getString(R.string.locationPermissionRequired), null);
            } else {
                mFusedLocationClient.getLastLocation()
                        .addOnSuccessListener(new OnSuccessListener<Location>() {
                            @Override
                            public void onSuccess(Location location) {
                                // Got last known location. In some rare situations this can be null.
                                if (location != null) {
                                    // Stored on the field rather than only passed on, because
                                    // callSaveNotification reads it later.
                                    srcLatLong = new LatLng(location.getLatitude(),location.getLongitude());

                                    getDistanceAndTime(context, srcLatLong, destLatLong);

                                    Log.e("Latitude", String.valueOf(srcLatLong.latitude));
                                    Log.e("Longitude", String.valueOf(srcLatLong.longitude));
                                } else {
                                    // With no last known location there is nothing to measure, so
                                    // the service ends here.
                                    stopSelf();
                                }
                            }
                        });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e(TAG, "Got message: " + ex.getMessage());
        }
    }


    private void getDistanceAndTime(final Context context,final LatLng sourceLocation,final LatLng destLocation) {
        // If either point is null the method does nothing and starts no fetch.
        if (sourceLocation != null && destLocation != null) {
            try {
                final GoogleMapAPIs objGoogleMapAPIs = new GoogleMapAPIs(context);
                new AsyncTask<Void, Void, Map<String, String>>() {
                    @Override
                    protected void onPreExecute() {
                    }

                    protected Map<String, String> doInBackground(Void... params) {
                        // Stays null when offline or when the fetch throws; onPostExecute treats
                        // null or empty as failure and stops the service.
                        Map<String, String> disAndTime = null;
                        try {
                            if (AppConstants.haveNetworkConnection(context))
                                disAndTime = objGoogleMapAPIs.getDistanceAndTime(sourceLocation, destLocation);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        return disAndTime;
                    }

                    @Override
                    protected void onPostExecute(Map<String, String> disAndTime) {
                        if (disAndTime != null && disAndTime.size() > 0) {
                            Log.e("ETA",String.valueOf(disAndTime.get("duration")));

                            // The duration arrives as hours in string form; getMinFromHour turns
                            // it into the minutes used for the arrival estimate.
                            Double durationinhour=Double.valueOf(disAndTime.get("durationinhours"));

                            Log.e("ETA in mins",String.valueOf(AppConstants.getMinFromHour(durationinhour)));

                            miles=disAndTime.get("distanceinmiles").trim();



                            // The estimated arrival is built by the helper from the trip length in
                            // minutes.
                            Date estimatedTime = AppConstants.GetEmployeeCurrentDateTime(AppConstants.getMinFromHour(durationinhour));

                            Log.e("ETA",estimatedTime.toString());

                            DestinationSMSPreference destinationSMSPreference = DestinationSMSPreference.getInstance(context);

                            Date estStartTime = AppConstants.StringToDateTime(destinationSMSPreference.getStringData("estStartTime"), AppConstants.ServiceDateFormat);

                            Log.e("estStartDate", estStartTime.toString());

                            // The key also holds the delay flag (saved as a boolean) when no grace
                            // time is set, so anything but whole minutes counts as no grace time.
                            String graceMinutes = destinationSMSPreference.getStringData("TravelDelayGraceTime").trim();
                            // For example "15" gives 15 grace minutes, while "true" or an empty
                            // string gives 0.
                            Date graceTime = AppConstants.GetEmployeeLocalGraceTime(estStartTime, graceMinutes.matches("\\d+") ? Integer.parseInt(graceMinutes) : 0);

                            Log.e("Grace time", graceTime.toString());

                            // The gap between the grace deadline and the estimated arrival comes
                            // back in hours and is turned into whole minutes below.
                            double diff=AppConstants.GetDateDifference(graceTime, estimatedTime);

                            mins = AppConstants.getMinFromHour(diff);

                            Log.e("Time Delayed", String.valueOf(mins));

                            // Runs on the main thread after the fetch, so miles and mins are
                            // already set when callSaveNotification reads them.
                            callSaveNotification();
                        } else {
                            stopSelf();
                        }
                    }
                }.execute();
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("getDistanceAndTime", ex.toString());
            }
        }
    }

    public void callSaveNotification() {
        try {

            DestinationSMSPreference destinationSMSPreference = DestinationSMSPreference.getInstance(getApplicationContext());

            final String company = destinationSMSPreference.getStringData("company");
            final String serviceCenter = destinationSMSPreference.getStringData("serviceCenter");
            final String SO = destinationSMSPreference.getStringData("SO");
            final String SOS =  destinationSMSPreference.getStringData("SOS");
            final String estStartTime = destinationSMSPreference.getStringData("estStartTime");
            final String estEndTime = destinationSMSPreference.getStringData("estEndTime");
            final String lineNo =  destinationSMSPreference.getStringData("lineNo");
            final String employeeNo =  destinationSMSPreference.getStringData("employeeNo");
            final String employeeForemen = destinationSMSPreference.getStringData("employeeForemen");

            // Values are joined by underscores; with mins 12, miles "3.4" and a location of 40.1,
            // -74.2 the code is "NtfTravelDelayed_12_3.4_40.1_-74.2".
            final String messageCode = "NtfTravelDelayed"+"_"+mins+"_"+miles+"_"+srcLatLong.latitude+"_"+srcLatLong.longitude;

            Log.e("messageCode",messageCode);

            final TravelBO travelBO = new TravelBO();

            new AsyncTask<Void, Void, String>() {
                protected void onPreExecute() {
                }

                protected String doInBackground(Void... params) {

                    String message = null;
                    // Offline, no request is sent and message stays null.
                    if (AppConstants.haveNetworkConnection(getApplicationContext())) {

                        message = travelBO.saveNotification( company, serviceCenter,  SO,
                                SOS,  estStartTime,  estEndTime,  lineNo,  employeeNo,
                                employeeForemen,  messageCode);

                    }

                    return message;
                }

                @Override
                protected void onPostExecute(String message) {
                    // Called whatever the result, so the service ends after one attempt whether
                    // the post succeeded, failed or was skipped.
                    stopSelf(); // Stop Service Once the API Called
                }
            }.execute();
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Sticky, so if the system kills the process it may recreate the service, and onCreate
        // runs the whole flow again. The intent is only kept to release its wake lock at destroy,
        // so a null restart intent has no effect.
        startIntent = intent;
        return Service.START_STICKY;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // startIntent is null when the system restarted the sticky service with a null intent, and
        // then there is no wake lock to release.
        if (startIntent != null) {
            RepeatedAlarm.completeWakefulIntent(startIntent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service only works when started.
        return null;
    }
}
