package com.raldato.eservice.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.ILocationManager;
import android.location.provider.IGeocodeCallback;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.raldato.eservice.BusinessObjects.TravelBO;
import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Activities.AssignedOrderDetails;
import com.raldato.eservice.UI.Activities.TravelStart;
import com.raldato.eservice.UI.Helper.DestinationSMSPreference;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Services.location_alert.GeofenceDetectService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import stubserver.GoogleMapsStandIn;
import stubserver.StubServer;

/**
 * Travel start (TravelStart) as the order details open it, its places looked up through the
 * Google Maps stand-in, which the run maps the service's fixed host to (README: stubs/hosts as
 * jdk.net.hosts.file). The map itself (MapFragment) needs Google Play services, which Robolectric
 * has not: the test hands the screen a map whose renderer does nothing (see blank), as onMapReady would.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelStartTest {
    private Context context;
    private StubServer server;
    private GoogleMapsStandIn google;
    private SSLSocketFactory before;
    private Runnable day;
    private Map<String, Object> employee, was;
    private Object location;

    @Before
    public void setUp() throws Exception {
        assertTrue("the Google Maps host is mapped to this machine (README: stubs/hosts as jdk.net.hosts.file)", mapped());
        context = RuntimeEnvironment.getApplication();
        server = OrdersSteps.logIn(context, "1001", "tech1001");
        day = OrdersSteps.keepDay(server, "1001");
        employee = server.store.first("Employees", "EmployeeNo", "1001");
        was = new HashMap<>(employee);
        // Login also fetches the company's travel setup; and the company has a Google key.
        new TravelBO().getTravelSetup("TCM");
        SessionHelper.currentSettings.Settings.put("APIKeyAndroid", "stub-key");
        google = GoogleMapsStandIn.start(443, server.store);
        before = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(google.trustContext().getSocketFactory());
    }

    /** The server shared by all tests gets the technician's day (travel, clock) back as it was. */
    @After
    public void tearDown() {
        day.run();
        employee.clear();
        employee.putAll(was);
        if (google != null) {
            HttpsURLConnection.setDefaultSSLSocketFactory(before);
            google.stop();
        }
        if (location != null) {
            Map<String, Object> services = ReflectionHelpers.getStaticField(ShadowServiceManager.class, "binderServices");
            services.put(Context.LOCATION_SERVICE, location);
        }
    }

    @Test
    public void travelStartsOnThePickedRouteAndWatchesForArrivalAtTheEquipment() throws Exception {
        AssignedOrderDetails details = OrdersSteps.openOrder(context, "100503 - 1");
        details.findViewById(R.id.btnBeginTravel).performClick();
        Intent intent = Steps.await(() -> Shadows.shadowOf(details).getNextStartedActivity());
        assertEquals(TravelStart.class.getName(), intent.getComponent().getClassName());
        TravelStart travel = Robolectric.buildActivity(TravelStart.class, intent).setup().get();
        travel.onMapReady(map());
        assertEquals("100503 - 1", ((TextView) travel.findViewById(R.id.txtServiceOrder)).getText().toString());
        View getRoute = travel.findViewById(R.id.btnGetRoute);
        assertFalse(getRoute.isEnabled());

        assertEquals("Tallow Creek North, 12 Mill Lane, Northbrook", pick(travel.findViewById(R.id.txtSource), "tallow north"));
        // The equipment's location (its unit U10031 stands at 52.0840, -1.3921) is fetched, then the
        // route's end is picked a few yards off: the arrival watch keeps to the equipment.
        travel.findViewById(R.id.btnEquipmentLocation).performClick();
        assertEquals("Harbourside Marina Trust, second yard, Yard 2, 7 Dockside Way, Harbourside", pick(travel.findViewById(R.id.txtDestination), "marina second"));

        // Both places located (Place Details): the route may be asked for.
        Steps.await(() -> getRoute.isEnabled() ? true : null);
        assertFalse(travel.findViewById(R.id.btnBeginTravel).isEnabled());

        getRoute.performClick();
        View begin = travel.findViewById(R.id.btnBeginTravel);
        Steps.await(() -> begin.isEnabled() ? true : null);
        assertTrue(((TextView) travel.findViewById(R.id.txtDistance)).getText().length() > 0);
        begin.performClick();
        Map<String, Object> travelling = Steps.await(() -> server.store.first("TimeLogs", "EmployeeNo", "1001", "SegmentID", "-5", "IsStarted", "true"));
        assertEquals("100503", travelling.get("ServiceOrderNo"));
        // The arrival watch: the geofence service, started on the order with its target kept.
        Intent watch = Steps.await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(GeofenceDetectService.class.getName(), watch.getComponent().getClassName());
        assertEquals("100503", DestinationSMSPreference.getInstance(context).getStringData("SO"));
        assertEquals("52.084", DestinationSMSPreference.getInstance(context).getStringData("Lat"));
    }

    @Test
    public void travelToAPickedPlaceWatchesForArrivalThoughTheEquipmentWasNotLookedUp() throws Exception {
        // The order has a unit (U10031), but its equipment's location is never fetched: the
        // arrival watch falls back to the worksite address.
        travelStartsTheArrivalWatch();
    }

    @Test
    public void travelForAnOrderWithoutAUnitWatchesForArrival() throws Exception {
        Map<String, Object> order = server.store.first("ServiceOrders", "ServiceOrderNo", "100503", "ServiceOrderSegmentNo", "1");
        Object unit = order.put("UnitNo", "");
        try {
            travelStartsTheArrivalWatch();
        } finally {
            order.put("UnitNo", unit);
        }
    }

    @Test
    public void beginTravelCannotBeTappedAgainWhileTravelStarts() throws Exception {
        geocoderFindsNothing();
        View begin = routed(openTravel().get());
        begin.performClick();
        Steps.await(() -> server.store.first("TimeLogs", "EmployeeNo", "1001", "SegmentID", "-5", "IsStarted", "true"));
        assertFalse("a second tap would start travel twice", begin.isEnabled());
    }

    /** Begin Travel for 100503/1, the geocoder finding nothing: travel starts and the arrival watch with it. */
    private void travelStartsTheArrivalWatch() throws Exception {
        geocoderFindsNothing();
        routed(openTravel().get()).performClick();
        Steps.await(() -> server.store.first("TimeLogs", "EmployeeNo", "1001", "SegmentID", "-5", "IsStarted", "true"));
        Intent watch = Steps.await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(GeofenceDetectService.class.getName(), watch.getComponent().getClassName());
        assertEquals("100503", DestinationSMSPreference.getInstance(context).getStringData("SO"));
    }

    @Test
    public void theScreenClosedWhileTheDistanceIsLookedUpTakesTheAnswerQuietly() throws Exception {
        geocoderFindsNothing();
        ActivityController<TravelStart> screen = openTravel();
        TravelStart travel = screen.get();
        pick(travel.findViewById(R.id.txtSource), "tallow north");
        pick(travel.findViewById(R.id.txtDestination), "marina second");
        View getRoute = travel.findViewById(R.id.btnGetRoute);
        Steps.await(() -> getRoute.isEnabled() ? true : null);
        // The route is looked up first, and its answer on the main thread asks for the distance.
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long done = tasks.getCompletedTaskCount();
        getRoute.performClick();
        for (int i = 0; i < 200 && tasks.getCompletedTaskCount() == done; i++)
            Thread.sleep(50);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 200 && tasks.getCompletedTaskCount() == done + 1; i++)
            Thread.sleep(50);
        // The distance is in, not yet handed to the screen: the user closes it.
        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertTrue(travel.isDestroyed());
    }

    /** Travel start for order 100503/1 as its details open it, with the map that onMapReady gives. */
    private ActivityController<TravelStart> openTravel() throws Exception {
        AssignedOrderDetails details = OrdersSteps.openOrder(context, "100503 - 1");
        details.findViewById(R.id.btnBeginTravel).performClick();
        Intent intent = Steps.await(() -> Shadows.shadowOf(details).getNextStartedActivity());
        ActivityController<TravelStart> screen = Robolectric.buildActivity(TravelStart.class, intent).setup();
        screen.get().onMapReady(map());
        return screen;
    }

    /** Both ends picked from the places, the route asked for: Begin Travel, once it may be tapped. */
    private static View routed(TravelStart travel) throws InterruptedException {
        pick(travel.findViewById(R.id.txtSource), "tallow north");
        pick(travel.findViewById(R.id.txtDestination), "marina second");
        View getRoute = travel.findViewById(R.id.btnGetRoute);
        Steps.await(() -> getRoute.isEnabled() ? true : null);
        getRoute.performClick();
        View begin = travel.findViewById(R.id.btnBeginTravel);
        Steps.await(() -> begin.isEnabled() ? true : null);
        return begin;
    }

    /**
     * Robolectric's location service never answers a geocoding request, so a lookup would wait out
     * its timeout: here it answers at once that it knows no such address. tearDown puts it back.
     */
    private void geocoderFindsNothing() {
        Map<String, Object> services = ReflectionHelpers.getStaticField(ShadowServiceManager.class, "binderServices");
        location = services.get(Context.LOCATION_SERVICE);
        ShadowServiceManager.addBinderService(Context.LOCATION_SERVICE, ILocationManager.class, (ILocationManager) Proxy.newProxyInstance(
                ILocationManager.class.getClassLoader(), new Class<?>[]{ILocationManager.class}, (self, method, args) -> {
                    if (method.getName().equals("forwardGeocode"))
                        ((IGeocodeCallback) args[1]).onResults(new ArrayList<>());
                    Class<?> r = method.getReturnType();
                    return r.isPrimitive() && r != void.class ? Array.get(Array.newInstance(r, 1), 0) : null;
                }));
    }

    /** The map that onMapReady would give: each call of its renderer does nothing, a snapshot is a blank picture. */
    private static GoogleMap map() {
        CameraUpdateFactory.zza(blank(ICameraUpdateFactoryDelegate.class));
        BitmapDescriptorFactory.zza(blank(com.google.android.gms.internal.maps.zze.class));
        return new GoogleMap(blank(IGoogleMapDelegate.class));
    }

    private static <T> T blank(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            if (method.getName().equals("snapshot"))
                method.getParameterTypes()[0].getMethod("onSnapshotReady", Bitmap.class).invoke(args[0], Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
            Class<?> r = method.getReturnType();
            if (method.getName().equals("equals"))
                return self == args[0];
            if (r.isInterface())
                return blank(r);
            return r.isPrimitive() && r != void.class ? Array.get(Array.newInstance(r, 1), 0) : null;
        }));
    }

    /** Types into a places field, waits for the stand-in's suggestions and taps the first; its text. */
    private static String pick(AutoCompleteTextView field, String typed) throws InterruptedException {
        OrdersSteps.pick(field, typed, 0);
        return field.getText().toString();
    }

    private static boolean mapped() {
        try {
            return InetAddress.getByName(GoogleMapsStandIn.HOST).isLoopbackAddress();
        } catch (Exception e) {
            return false;
        }
    }
}
