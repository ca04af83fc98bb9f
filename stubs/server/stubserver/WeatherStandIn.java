/*
 * Stand-in for the weather service that the travel screen's weather dialog calls (OpenWeatherMap's
 * /data/2.5/weather and /data/2.5/forecast, at a fixed https host that can't be had here). A plain
 * stand-in: no real weather, but values computed from the coordinates asked for, in the reply
 * shapes and units of that service (temperatures in kelvin, wind in m/s, as when no "units" is
 * given), so that the same place always gets the same weather.
 *
 * The app's URLs name the service's host, so the stand-in is reached through a setting of the run
 * that maps that host to this machine (stubs/hosts, given to the test JVM as jdk.net.hosts.file;
 * see the README), and it listens there on https, port 443, with a certificate made at start for
 * that host. Clients trust it through trustContext().
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WeatherStandIn extends HttpsStandIn {
    /** The host in the app's weather URLs. */
    public static final String HOST = "api.openweathermap.org";
    private static final String[][] SKIES = {
            {"800", "Clear", "clear sky", "01"}, {"801", "Clouds", "few clouds", "02"},
            {"802", "Clouds", "scattered clouds", "03"}, {"500", "Rain", "light rain", "10"},
            {"521", "Rain", "shower rain", "09"}, {"211", "Thunderstorm", "thunderstorm", "11"},
            {"701", "Mist", "mist", "50"}};
    /** The hour (UTC) of the forecast's first step; null: the next three-hour step from now. */
    public volatile Integer forecastFromHour;

    private WeatherStandIn(int port) throws Exception {
        super(HOST, port, "/data/2.5/");
    }

    /** Starts on the loopback address; 443 for the app's URLs. */
    public static WeatherStandIn start(int port) throws Exception {
        return new WeatherStandIn(port);
    }

    @Override
    void serve(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
            String path = exchange.getRequestURI().getPath();
            Object reply;
            int status = 200;
            if (q.getOrDefault("appid", "").isEmpty()) {
                status = 401;
                reply = message(401, "Invalid API key.");
            } else if (!q.containsKey("lat") || !q.containsKey("lon")) {
                status = 400;
                reply = message(400, "Nothing to geocode");
            } else {
                double lat = Double.parseDouble(q.get("lat")), lon = Double.parseDouble(q.get("lon"));
                if (path.endsWith("/weather"))
                    reply = current(lat, lon);
                else if (path.endsWith("/forecast"))
                    reply = forecast(lat, lon, forecastFromHour);
                else {
                    status = 404;
                    reply = message(404, "Internal error");
                }
            }
            byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (RuntimeException e) {
            byte[] body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(400, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    /** The weather now: colder away from the equator, the sky and the wind from the place. */
    static Map<String, Object> current(double lat, double lon) {
        double temp = baseKelvin(lat, lon);
        Map<String, Object> main = new LinkedHashMap<>();
        main.put("temp", round(temp));
        main.put("temp_min", round(temp - 2.5));
        main.put("temp_max", round(temp + 3.5));
        main.put("humidity", 40 + (int) Math.round(Math.abs(lon)) % 50);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("coord", map("lon", lon, "lat", lat));
        reply.put("weather", List.of(sky(lat, lon, 0, true)));
        reply.put("main", main);
        reply.put("wind", map("speed", round(1 + (Math.abs(lat) + Math.abs(lon)) % 9)));
        reply.put("sys", map("country", "ZZ"));
        reply.put("name", String.format(Locale.US, "%.2f %s %.2f %s", Math.abs(lat), lat < 0 ? "S" : "N", Math.abs(lon), lon < 0 ? "W" : "E"));
        reply.put("cod", 200);
        return reply;
    }

    /** Five days in three-hour steps from the next step (UTC), or from the hour given: warmest mid-afternoon. */
    static Map<String, Object> forecast(double lat, double lon, Integer fromHour) {
        LocalDateTime at = LocalDateTime.now(ZoneOffset.UTC).withMinute(0).withSecond(0).withNano(0);
        at = fromHour == null ? at.plusHours(3 - at.getHour() % 3) : at.plusDays(1).withHour(fromHour);
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < 40; i++, at = at.plusHours(3)) {
            double temp = baseKelvin(lat, lon) + 4 * Math.sin(2 * Math.PI * (at.getHour() - 9) / 24.0);
            Map<String, Object> step = new LinkedHashMap<>();
            step.put("dt", at.toEpochSecond(ZoneOffset.UTC));
            step.put("main", map("temp", round(temp)));
            step.put("weather", List.of(sky(lat, lon, i / 8, at.getHour() >= 6 && at.getHour() < 18)));
            step.put("dt_txt", at.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            list.add(step);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("cod", "200");
        reply.put("message", 0);
        reply.put("cnt", list.size());
        reply.put("list", list);
        return reply;
    }

    private static double baseKelvin(double lat, double lon) {
        return 303.15 - 0.4 * Math.abs(lat) - (Math.abs(lon) % 3);
    }

    private static Map<String, Object> sky(double lat, double lon, int day, boolean daytime) {
        String[] s = SKIES[(int) ((Math.abs(lat) * 10 + Math.abs(lon) * 10 + day) % SKIES.length)];
        return map("id", Integer.parseInt(s[0]), "main", s[1], "description", s[2], "icon", s[3] + (daytime ? "d" : "n"));
    }

    private static Map<String, Object> message(int cod, String text) {
        return map("cod", cod, "message", text);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
