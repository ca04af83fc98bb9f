package com.raldato.eservice.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assume.assumeTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.raldato.eservice.BusinessObjects.TravelBO;
import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Activities.AssignedOrderDetails;
import com.raldato.eservice.UI.Activities.TravelStart;
import com.raldato.eservice.UI.Helper.SessionHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.InetAddress;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import stubserver.GoogleMapsStandIn;
import stubserver.StubServer;

/**
 * Travel start (TravelStart) as the order details open it, its places looked up through the
 * Google Maps stand-in, which the run maps the service's fixed host to (README: stubs/hosts as
 * jdk.net.hosts.file). The map itself (MapFragment) needs Google Play services, which Robolectric
 * has not: onMapReady never comes, so the route drawn, the distance shown on the map and Begin
 * Travel's map snapshot can't be had here. The test goes as far as the route is asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelStartTest {
    private Context context;
    private StubServer server;
    private GoogleMapsStandIn google;
    private SSLSocketFactory before;

    @Before
    public void setUp() throws Exception {
        assumeTrue("the Google Maps host is mapped to this machine (README: stubs/hosts as jdk.net.hosts.file)", mapped());
        context = RuntimeEnvironment.getApplication();
        server = OrdersSteps.logIn(context, "1001", "tech1001");
        // Login also fetches the company's travel setup; and the company has a Google key.
        new TravelBO().getTravelSetup("TCM");
        SessionHelper.currentSettings.Settings.put("APIKeyAndroid", "stub-key");
        google = GoogleMapsStandIn.start(443, server.store);
        before = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(google.trustContext().getSocketFactory());
    }

    @After
    public void tearDown() {
        if (google != null) {
            HttpsURLConnection.setDefaultSSLSocketFactory(before);
            google.stop();
        }
    }

    @Test
    public void beginTravelOpensTravelStartWhereSourceAndDestinationArePickedFromThePlaces() throws Exception {
        AssignedOrderDetails details = OrdersSteps.openOrder(context, "100503 - 1");
        details.findViewById(R.id.btnBeginTravel).performClick();
        Intent intent = Steps.await(() -> Shadows.shadowOf(details).getNextStartedActivity());
        assertEquals(TravelStart.class.getName(), intent.getComponent().getClassName());
        TravelStart travel = Robolectric.buildActivity(TravelStart.class, intent).setup().get();
        assertEquals("100503 - 1", ((TextView) travel.findViewById(R.id.txtServiceOrder)).getText().toString());
        View getRoute = travel.findViewById(R.id.btnGetRoute);
        assertFalse(getRoute.isEnabled());

        assertEquals("Tallow Creek North, 12 Mill Lane, Northbrook", pick(travel.findViewById(R.id.txtSource), "tallow north"));
        assertEquals("Harbourside Marina Trust, 7 Dockside Way, Harbourside", pick(travel.findViewById(R.id.txtDestination), "dockside"));

        // Both places located (Place Details): the route may be asked for.
        Steps.await(() -> getRoute.isEnabled() ? true : null);
        assertFalse(travel.findViewById(R.id.btnBeginTravel).isEnabled());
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
