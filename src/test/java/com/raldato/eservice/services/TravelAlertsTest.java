/*
 * Sets up the saved state that starting travel to order 100501/1 leaves, then plays the two
 * background paths it arms and checks what reaches the stub server and the shadowed system
 * services. Arrival is played by building GeofenceRegistrationService with a geofence intent
 * filled as Play services fills it. The delay path fires the scheduled alarm, then runs
 * SaveNotificationService with its private location client swapped by reflection, since
 * Robolectric has no Play services. Results are read from the server's WorksiteMessages and
 * TravelNotifications rows for 100501. They are compared with counts taken before each action, so
 * rows already in the store don't count.
 */
package com.raldato.eservice.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.PowerManager;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.DestinationSMSPreference;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Services.location_alert.GeofenceRegistrationService;
import com.raldato.eservice.UI.Services.location_alert.RepeatedAlarm;
import com.raldato.eservice.UI.Services.location_alert.SaveNotificationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import stubserver.GoogleMapsStandIn;
import stubserver.StubServer;

/**
 * What travel to order 100501/1 leaves running: the geofence round the worksite, whose arrival
 * (GeofenceRegistrationService, handed the geofence intent as Google Play services fills it) sends
 * IServiceOrder/WorkSiteSMS, and the travel-delay alarm (RepeatedAlarm → SaveNotificationService).
 */
@RunWith(RobolectricTestRunner.class)
public class TravelAlertsTest {
    /**
     * The worksite, saved as the destination and used as the fence centre; arrive reports a
     * position 0.001 degree of latitude north, about 111 m, well inside the 1609 m radius.
     */
    private static final double LAT = 40.7357, LNG = -74.1724;
    private Application app;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Logged in as 1001 through Technician, on Wi-Fi, with the language and user details
        // saved.
        server = Technician.loggedIn(app);
        // what TravelStart.startGeofenceService keeps when travel begins, the delay check armed
        DestinationSMSPreference destination = DestinationSMSPreference.getInstance(app);
        // Cleared first so keys left by an earlier test can't mix into this destination.
        destination.clearData();
        destination.saveStringData("SO", "100501");
        destination.saveStringData("SOS", "1");
        destination.saveBoolData("Flag", true);
        destination.saveStringData("Lat", String.valueOf(LAT));
        destination.saveStringData("Long", String.valueOf(LNG));
        destination.saveStringData("employeeNo", "1001");
        destination.saveBoolData("TravelDelayGraceTime", true);
        destination.saveStringData("company", "TCM");
        destination.saveStringData("serviceCenter", "TC01");
        destination.saveStringData("estStartTime", "2026-12-17T08:00:00");
        destination.saveStringData("estEndTime", "2026-12-17T12:00:00");
        destination.saveStringData("TravelDelayGraceTime", "15");
        // Arms the repeating alarm that the delay tests read back with getNextScheduledAlarm and
        // that arrival must cancel.
        AppConstants.scheduleBackgroundtask(app, true);
    }

    @Test
    public void arrivalAtTheWorksiteSendsTheSmsAndEndsTheTravelAlerts() throws Exception {
        // Counted first, so only a row added by the arrival counts.
        int sent = sms().size();

        arrive(Geofence.GEOFENCE_TRANSITION_ENTER);

        // Waits until the count grows, then takes the newest row.
        Map<String, Object> message = Steps.await(() -> sms().size() > sent ? sms().get(sms().size() - 1) : null);
        assertEquals("1001", message.get("EmployeeNo"));
        assertEquals("1", message.get("ServiceOrderSegmentNo"));
        assertEquals("the customer is to be told", "true", message.get("SendCustomerMsg"));
        // Arrival clears the saved destination; the test waits for SO to read empty.
        Steps.await(() -> DestinationSMSPreference.getInstance(app).getStringData("SO").isEmpty() ? true : null);
        // With travel over, no alarm may stay scheduled.
        assertNull("the delay check is stopped", alarms().getNextScheduledAlarm());
    }

    @Test
    public void leavingTheFenceSendsNothing() throws Exception {
        int sent = sms().size();

        ServiceController<GeofenceRegistrationService> handled = arrive(Geofence.GEOFENCE_TRANSITION_EXIT);

        // The service stopping itself marks the transition as handled, so the count check below is
        // not made too early; idling the main looper runs any work it posted.
        Steps.await(() -> Shadows.shadowOf(handled.get()).isStoppedBySelf() ? true : null);
        ShadowLooper.idleMainLooper();
        assertEquals(sent, sms().size());
        // An exit leaves the saved destination in place.
        assertEquals("100501", DestinationSMSPreference.getInstance(app).getStringData("SO"));
    }

    @Test
    public void delayAlarmSendsTheDelayFromTheDeviceLocation() throws Exception {
        // Fine location is granted so the check may ask for the device's location.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // 5 * 60 * 1000 = 300000 ms, a five-minute repeat.
        assertEquals(5 * 60 * 1000L, alarm.interval);
        assertEquals(RepeatedAlarm.class.getName(), Shadows.shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        alarm.operation.send();
        // Idling the main looper delivers the alarm's broadcast, which starts the check service.
        ShadowLooper.idleMainLooper();

        // The intent RepeatedAlarm started; the service is built from it below, as the system
        // would start it.
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(SaveNotificationService.class.getName(), started.getComponent().getClassName());
        // the distance matrix: the Google Maps stand-in, with the company's key
        SessionHelper.currentSettings.Settings.put("APIKeyAndroid", "stub-key");
        GoogleMapsStandIn google = GoogleMapsStandIn.start(443, server.store);
        SSLSocketFactory before = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(google.trustContext().getSocketFactory());
        try {
            // create, then onStartCommand with flags 0 and start id 1.
            SaveNotificationService check = Robolectric.buildService(SaveNotificationService.class, started).create().startCommand(0, 1).get();
            int sent = delays().size();
            // Robolectric has no Play services to give the last location: the device is some
            // 20 km from the worksite, as Play services would say
            deviceAt(check, 40.6, -74.3);
            check.getLocation(check);

            Map<String, Object> message = Steps.await(() -> delays().size() > sent ? delays().get(delays().size() - 1) : null);
            // the delay in minutes, the road miles (the stand-in's distance matrix) and the device's position
            assertTrue(message.get("MessageCode").toString(), message.get("MessageCode").toString().matches("NtfTravelDelayed_-?\\d+_14\\.97_40\\.6_-74\\.3"));
            // The check stops itself once the notification is sent.
            Steps.await(() -> Shadows.shadowOf(check).isStoppedBySelf() ? true : null);
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(before);
            google.stop();
        }
    }

    @Test
    public void delayAlarmKeepsTheDeviceAwakeForTheCheck() throws Exception {
        // Location permission is not granted here; only the wake lock is checked.
        alarms().getNextScheduledAlarm().operation.send();
        ShadowLooper.idleMainLooper();

        Intent started = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(SaveNotificationService.class.getName(), started.getComponent().getClassName());
        // The latest wake lock created while the alarm was handled must still be held once the
        // service has been started.
        PowerManager.WakeLock awake = ShadowPowerManager.getLatestWakeLock();
        assertTrue("the device may not sleep before the check is done", awake != null && awake.isHeld());
        // destroy runs onDestroy, after which the same lock must no longer be held.
        Robolectric.buildService(SaveNotificationService.class, started).create().startCommand(0, 1).destroy();
        assertFalse("the wake lock is released once the check ends", awake.isHeld());
    }

    @Test
    public void delayAlarmWithoutALastLocationEndsTheCheck() throws Exception {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Built without an intent, unlike the alarm-started check above.
        SaveNotificationService check = Robolectric.buildService(SaveNotificationService.class).create().startCommand(0, 1).get();
        // Play services has no last location yet: the next alarm must start a new check
        Field client = SaveNotificationService.class.getDeclaredField("mFusedLocationClient");
        client.setAccessible(true);
        // A client whose last-location task completes with null, as Play services gives before any
        // fix.
        client.set(check, new FusedLocationProviderClient(check) {
            @Override
            public Task<Location> getLastLocation() {
                return Tasks.forResult(null);
            }
        });
        check.getLocation(check);

        // Without a location the check must still stop itself rather than stay running.
        Steps.await(() -> Shadows.shadowOf(check).isStoppedBySelf() ? true : null);
    }

    // ------------------------------------------------------------------ steps

    /**
     * Google Play services reports a transition of the destination fence: it starts the fence's
     * PendingIntent (GeofenceRegistrationService) with the transition, the fence marshalled into
     * the geofence list and the location that triggered it.
     */
    private ServiceController<GeofenceRegistrationService> arrive(int transition) {
        // Request id "EET_DEST", enter and exit transitions, no expiry, radius 1609 m around the
        // worksite.
        Geofence fence = new Geofence.Builder().setRequestId("EET_DEST").setCircularRegion(LAT, LNG, 1609)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).build();
        ArrayList<byte[]> fences = new ArrayList<>();
        // The fence goes into the list as serialized bytes; the cast relies on the built fence
        // being a SafeParcelable.
        fences.add(SafeParcelableSerializer.serializeToBytes((SafeParcelable) fence));
        Location here = new Location("fused");
        here.setLatitude(LAT + 0.001);
        here.setLongitude(LNG);
        Intent event = new Intent(app, GeofenceRegistrationService.class)
                .putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", fences)
                .putExtra("com.google.android.location.intent.extra.triggering_location", here);
        // The controller is returned so the exit test can check that the service stopped itself.
        return Robolectric.buildService(GeofenceRegistrationService.class, event).create().startCommand(0, 1);
    }

    /** The device's last location, as Google Play services gives it to the service's location client. */
    private static void deviceAt(SaveNotificationService service, double lat, double lng) throws Exception {
        Location here = new Location("fused");
        here.setLatitude(lat);
        here.setLongitude(lng);
        // The field is private, so it is opened with setAccessible before the fake client is set.
        Field client = SaveNotificationService.class.getDeclaredField("mFusedLocationClient");
        client.setAccessible(true);
        client.set(service, new FusedLocationProviderClient(service) {
            @Override
            public Task<Location> getLastLocation() {
                // getLastLocation completes at once with the given position.
                return Tasks.forResult(here);
            }
        });
    }

    private java.util.List<Map<String, Object>> delays() {
        // The travel-delay notifications the server recorded for order 100501.
        return server.store.where("TravelNotifications", "ServiceOrderNo", "100501");
    }

    private java.util.List<Map<String, Object>> sms() {
        // The worksite messages the server recorded for order 100501.
        return server.store.where("WorksiteMessages", "ServiceOrderNo", "100501");
    }

    private ShadowAlarmManager alarms() {
        return Shadows.shadowOf((AlarmManager) app.getSystemService(Application.ALARM_SERVICE));
    }
}
