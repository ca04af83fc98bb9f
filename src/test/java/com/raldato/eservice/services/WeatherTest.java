/*
 * Opens the weather dialog over an empty AppCompatActivity, against a local WeatherStandIn server
 * on port 443, and checks the texts it renders in metric units and again after a tap on the
 * current temperature switches units. setUp first requires WeatherStandIn.HOST to resolve to a
 * loopback address. It then logs the technician in, starts the server and swaps the process-wide
 * default HTTPS socket factory for one that accepts the server's certificate. tearDown puts the
 * saved factory back and stops the server. The second test hands a parsed forecast to a dialog
 * that was already dismissed, and passes as long as that call does not throw.
 */
package com.raldato.eservice.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.weatherInfo.WeatherInfoFragment;
import com.raldato.eservice.weatherInfo.fututre.ForecastWeatherInfo;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import stubserver.WeatherStandIn;

/**
 * The travel screen's weather dialog (WeatherInfoFragment, opened with the destination's "lat" and
 * "long" as TravelStart opens it) against the weather stand-in, which the run maps the service's
 * fixed host to (README: stubs/hosts as jdk.net.hosts.file). TravelStart itself opens the dialog
 * only after a Google route result, which can't be had here, so the dialog is shown over a plain
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    /**
     * Set in setUp; it stays null when setUp stops before the server starts, and tearDown relies
     * on that to skip both restoring the factory and stopping.
     */
    private WeatherStandIn weather;
    /**
     * The default HTTPS socket factory from before the swap, kept so later tests in the same JVM
     * get it back.
     */
    private SSLSocketFactory before;

    @Before
    public void setUp() throws Exception {
        // Checked before anything is started, so an unmapped host fails here with a clear message
        // and leaves nothing to undo.
        assertTrue("the weather host is mapped to this machine (README: stubs/hosts as jdk.net.hosts.file)", mapped());
        Technician.loggedIn(RuntimeEnvironment.getApplication());
        // Port 443 is the HTTPS default, so a URL to the mapped host that gives no port reaches
        // this server.
        weather = WeatherStandIn.start(443);
        before = HttpsURLConnection.getDefaultSSLSocketFactory();
        // Every HttpsURLConnection that relies on the default factory now trusts the server's
        // certificate; without it the TLS handshake with the server would fail.
        HttpsURLConnection.setDefaultSSLSocketFactory(weather.trustContext().getSocketFactory());
    }

    @After
    public void tearDown() {
        // A null server means setUp never got as far as the swap, so there is neither a factory to
        // restore nor a server to stop.
        if (weather != null) {
            HttpsURLConnection.setDefaultSSLSocketFactory(before);
            weather.stop();
        }
    }

    @Test
    public void weatherDialogShowsTheWeatherAndForecastOfTheDestination() throws Exception {
        // the forecast's slots: 06:00, 09:00, 12:00 ... (the service's times, 24-hour)
        weather.forecastFromHour = 6;
        // With slots every three hours from 06:00, slot 0 is 06:00, slot 1 is 09:00 and slot 2 is
        // 12:00, which the list shows as 12:00 PM.
        View dialog = showWeatherOf("40.7357", "-74.1724");

        TextView temperature = dialog.findViewById(R.id.textViewCurrentWeatherValue);
        RecyclerView forecast = dialog.findViewById(R.id.forCastRecycleView);
        // Waits until the forecast adapter has items before any text is read, because the dialog
        // fills the list once the response arrives; a null from the lambda means keep waiting.
        Steps.await(() -> forecast.getAdapter().getItemCount() > 0 ? true : null);
        // Metric is the starting unit: temperatures in degrees Celsius, wind in km/h.
        assertEquals("11.5 \u2103", temperature.getText().toString());
        assertEquals("Few clouds", text(dialog, R.id.textViewCurrentWeatherType));
        assertEquals("15.0 \u2103 - 9.0 \u2103", text(dialog, R.id.temperatureValueTextView));
        assertEquals("28.48 km/h", text(dialog, R.id.windSpeedValueTextView));
        assertEquals("64%", text(dialog, R.id.humidityValueTextView));
        // Coordinates are rounded to two decimals and given hemispheres, so -74.1724 becomes 74.17
        // W, followed by the country code the server reports.
        assertEquals("40.74 N 74.17 W, ZZ", text(dialog, R.id.textViewCurrentWeatherLocation));
        assertEquals("six forecast slots", 6, forecast.getAdapter().getItemCount());
        // The time is in 12-hour form with AM or PM, then a condition and a one-decimal
        // temperature; the pattern leaves the exact hour open.
        assertTrue(slot(forecast, 0), slot(forecast, 0).matches("\\d\\d:00 [AP]M \\| [A-Z][a-z ]+ \\d+\\.\\d \u2103 \\| "));
        assertTrue("noon: " + slot(forecast, 2), slot(forecast, 2).startsWith("12:00 PM | "));

        // A tap on the current temperature switches the dialog to Fahrenheit and mph, the forecast
        // list included, as the assertions below expect.
        temperature.performClick();

        assertEquals("52.8 \u2109", temperature.getText().toString());
        assertEquals("59.1 \u2109 - 48.3 \u2109", text(dialog, R.id.temperatureValueTextView));
        assertEquals("17.69 mph", text(dialog, R.id.windSpeedValueTextView));
        // slot() binds a fresh holder, so the last slot shows whatever unit the adapter holds
        // after the switch.
        assertTrue(slot(forecast, 5), slot(forecast, 5).contains(" \u2109 | "));
    }

    /** A forecast that comes back after the dialog was closed is dropped. */
    @Test
    public void aForecastArrivingAfterTheDialogClosedIsDropped() throws Exception {
        // The same opening as showWeatherOf, but the fragment itself is kept so it can be
        // dismissed and then called directly.
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WeatherInfoFragment fragment = new WeatherInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("lat", "40.7357");
        bundle.putString("long", "-74.1724");
        fragment.setArguments(bundle);
        fragment.show(screen.getSupportFragmentManager().beginTransaction(), "");
        Steps.await(fragment::getView);
        fragment.dismiss();
        // Waits until the fragment is no longer added, so the callback below runs against a
        // fragment without a host.
        Steps.await(() -> fragment.isAdded() ? null : true);

        // A one-slot forecast delivered late; the test fails only if this call throws.
        fragment.onForecastWebServiceSuccess(new Gson().fromJson(
                "{\"cod\":\"200\",\"list\":[{\"dt_txt\":\"2026-12-18 06:00:00\",\"main\":{\"temp\":285.0},"
                        + "\"weather\":[{\"main\":\"Clear\",\"icon\":\"01d\"}]}]}", ForecastWeatherInfo.class));
    }

    // ------------------------------------------------------------------ steps

    /** The dialog as TravelStart shows it for a destination; its content view. */
    private View showWeatherOf(String lat, String lng) throws InterruptedException {
        // A bare AppCompatActivity hosts the dialog, which needs nothing from the screen beneath
        // it.
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WeatherInfoFragment fragment = new WeatherInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("lat", lat);
        bundle.putString("long", lng);
        fragment.setArguments(bundle);
        fragment.show(screen.getSupportFragmentManager().beginTransaction(), "");
        // getView stays null until the dialog has created its view; await returns the view once it
        // exists.
        return Steps.await(fragment::getView);
    }

    /** The texts of a forecast slot as the list shows it. */
    @SuppressWarnings("unchecked")
    private static String slot(RecyclerView forecast, int position) {
        // The unchecked cast lets the adapter's own holder type be passed back to createViewHolder
        // and bindViewHolder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) forecast.getAdapter();
        // A fresh holder is created and bound for the position, so the texts do not depend on
        // which children the RecyclerView has laid out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(forecast, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return Steps.texts(holder.itemView);
    }

    private static String text(View dialog, int id) {
        // Throws ClassCastException when the id is not a TextView and NullPointerException when
        // the dialog has no such view.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static boolean mapped() {
        try {
            // True only when the host resolves to loopback, that is when the hosts mapping is in
            // effect; any lookup failure counts as not mapped.
            return InetAddress.getByName(WeatherStandIn.HOST).isLoopbackAddress();
        } catch (Exception e) {
            return false;
        }
    }
}
