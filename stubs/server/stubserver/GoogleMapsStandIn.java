/*
 * Stand-in for the Google Maps web services that the app calls (GoogleMapAPIs: Places Autocomplete,
 * Place Details, Geocoding, Distance Matrix, Directions, at the fixed https host
 * maps.googleapis.com that can't be had here). No real map: the places are the rows of the store's
 * Places table (stubs/data/Places.json: id, name, address, coordinates), and distances, durations
 * and routes are computed from the coordinates asked for (the great-circle distance times a road
 * factor, at a steady speed; the route a straight line of points), in the reply shapes of those
 * services (JSON with "status", distances in metres, durations in seconds with Google's texts).
 *
 * As for the weather stand-in, the app's URLs name the service's host, so it is reached through a
 * setting of the run that maps that host to this machine (stubs/hosts, given to the test JVM as
 * jdk.net.hosts.file; see the README), and it listens there on https, port 443, with a
 * certificate made at start for that host. Clients trust it through trustContext().
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GoogleMapsStandIn extends HttpsStandIn {
    /** The host in the app's Google URLs. */
    public static final String HOST = "maps.googleapis.com";
    /** Roads are longer than the straight line, and travel keeps a steady speed. */
    static final double ROAD_FACTOR = 1.3, METRES_PER_SECOND = 30 * 1609.344 / 3600;

    private final Store store;

    private GoogleMapsStandIn(int port, Store store) throws Exception {
        super(HOST, port, "/maps/api/");
        this.store = store;
    }

    /** Starts on the loopback address (443 for the app's URLs), with the places of the store. */
    public static GoogleMapsStandIn start(int port, Store store) throws Exception {
        return new GoogleMapsStandIn(port, store);
    }

    @Override
    void serve(HttpExchange exchange) throws IOException {
        Object reply;
        try {
            Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
            String path = exchange.getRequestURI().getPath();
            if (q.getOrDefault("key", "").trim().isEmpty())
                reply = status("REQUEST_DENIED", "You must use an API key to authenticate each request to Google Maps Platform APIs.");
            else if (path.endsWith("/place/autocomplete/json"))
                reply = autocomplete(q.getOrDefault("input", ""));
            else if (path.endsWith("/place/details/json"))
                reply = details(q.getOrDefault("placeid", q.getOrDefault("place_id", "")));
            else if (path.endsWith("/geocode/json"))
                reply = geocode(q.getOrDefault("address", ""));
            else if (path.endsWith("/distancematrix/json"))
                reply = distanceMatrix(q.getOrDefault("origins", ""), q.getOrDefault("destinations", ""));
            else if (path.endsWith("/directions/json"))
                reply = directions(q.getOrDefault("origin", ""), q.getOrDefault("destination", ""));
            else
                reply = status("INVALID_REQUEST", "Unknown service " + path);
        } catch (RuntimeException e) {
            reply = status("INVALID_REQUEST", String.valueOf(e.getMessage()));
        }
        try {
            byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    // ---------------------------------------------------------------- the services

    /** The places whose name and address hold every word typed, in the table's order (at most five). */
    Map<String, Object> autocomplete(String input) {
        List<Object> predictions = new ArrayList<>();
        String[] words = input.toLowerCase(Locale.ROOT).trim().split("[\\s,]+");
        for (Map<String, Object> p : store.table("Places")) {
            String text = description(p).toLowerCase(Locale.ROOT);
            boolean all = !input.trim().isEmpty();
            for (String w : words)
                all &= text.contains(w);
            if (all && predictions.size() < 5)
                predictions.add(map("description", description(p), "place_id", p.get("PlaceID"),
                        "structured_formatting", map("main_text", p.get("Name"), "secondary_text", p.get("Address"))));
        }
        Map<String, Object> reply = status(predictions.isEmpty() ? "ZERO_RESULTS" : "OK", null);
        reply.put("predictions", predictions);
        return reply;
    }

    Map<String, Object> details(String placeId) {
        Map<String, Object> p = store.first("Places", "PlaceID", placeId);
        if (p == null)
            return status("NOT_FOUND", null);
        Map<String, Object> reply = status("OK", null);
        reply.put("result", place(p));
        return reply;
    }

    /** The places at the address (its own address, or its name and address, as the app writes them). */
    Map<String, Object> geocode(String address) {
        List<Object> results = new ArrayList<>();
        String wanted = normal(address);
        for (Map<String, Object> p : store.table("Places"))
            if (!wanted.isEmpty() && (wanted.equals(normal(String.valueOf(p.get("Address")))) || wanted.equals(normal(description(p)))))
                results.add(place(p));
        Map<String, Object> reply = status(results.isEmpty() ? "ZERO_RESULTS" : "OK", null);
        reply.put("results", results);
        return reply;
    }

    /** One row per origin, one element per destination ("lat,lng" each, several with "|"). */
    Map<String, Object> distanceMatrix(String origins, String destinations) {
        List<Object> rows = new ArrayList<>();
        for (String o : origins.split("\\|")) {
            List<Object> elements = new ArrayList<>();
            for (String d : destinations.split("\\|")) {
                double metres = roadMetres(point(o), point(d));
                elements.add(map("status", "OK", "distance", distance(metres), "duration", duration(metres)));
            }
            rows.add(map("elements", elements));
        }
        Map<String, Object> reply = status("OK", null);
        reply.put("origin_addresses", List.of(origins.split("\\|")));
        reply.put("destination_addresses", List.of(destinations.split("\\|")));
        reply.put("rows", rows);
        return reply;
    }

    /** One route of one leg and one step: the straight line in ten pieces, as an encoded polyline. */
    Map<String, Object> directions(String origin, String destination) {
        double[] a = point(origin), b = point(destination);
        List<double[]> line = new ArrayList<>();
        for (int i = 0; i <= 10; i++)
            line.add(new double[]{a[0] + (b[0] - a[0]) * i / 10, a[1] + (b[1] - a[1]) * i / 10});
        double metres = roadMetres(a, b);
        String points = encode(line);
        Map<String, Object> step = map("distance", distance(metres), "duration", duration(metres),
                "start_location", latLng(a), "end_location", latLng(b), "polyline", map("points", points),
                "travel_mode", "DRIVING");
        Map<String, Object> leg = map("distance", distance(metres), "duration", duration(metres),
                "start_location", latLng(a), "end_location", latLng(b), "steps", List.of(step));
        Map<String, Object> reply = status("OK", null);
        reply.put("routes", List.of(map("legs", List.of(leg), "overview_polyline", map("points", points), "summary", "")));
        return reply;
    }

    // ---------------------------------------------------------------- helpers

    private static String description(Map<String, Object> p) {
        return p.get("Name") + ", " + p.get("Address");
    }

    private static Map<String, Object> place(Map<String, Object> p) {
        double[] at = {Double.parseDouble(String.valueOf(p.get("Latitude"))), Double.parseDouble(String.valueOf(p.get("Longitude")))};
        return map("place_id", p.get("PlaceID"), "name", p.get("Name"), "formatted_address", p.get("Address"),
                "geometry", map("location", latLng(at)));
    }

    private static String normal(String s) {
        return s.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", " ").trim();
    }

    private static double[] point(String latLng) {
        String[] parts = latLng.trim().split(",");
        if (parts.length != 2)
            throw new IllegalArgumentException("Not a position: " + latLng);
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    private static Map<String, Object> latLng(double[] p) {
        return map("lat", p[0], "lng", p[1]);
    }

    /** The great-circle distance in metres, times the road factor. */
    static double roadMetres(double[] a, double[] b) {
        double r = 6371000, f1 = Math.toRadians(a[0]), f2 = Math.toRadians(b[0]);
        double df = f2 - f1, dl = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(df / 2) * Math.sin(df / 2) + Math.cos(f1) * Math.cos(f2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return Math.round(ROAD_FACTOR * 2 * r * Math.asin(Math.sqrt(h)));
    }

    private static Map<String, Object> distance(double metres) {
        return map("text", String.format(Locale.US, "%.1f mi", metres / 1609.344), "value", (long) metres);
    }

    /** Seconds at the steady speed; the text as Google writes it ("1 hour 5 mins", "1 min"). */
    private static Map<String, Object> duration(double metres) {
        long seconds = Math.round(metres / METRES_PER_SECOND);
        long minutes = Math.max(1, Math.round(seconds / 60.0)), hours = minutes / 60;
        minutes %= 60;
        String text = (hours > 0 ? hours + (hours == 1 ? " hour" : " hours") + (minutes > 0 ? " " : "") : "")
                + (minutes > 0 || hours == 0 ? minutes + (minutes == 1 ? " min" : " mins") : "");
        return map("text", text, "value", seconds);
    }

    /** Google's encoded polyline algorithm format. */
    static String encode(List<double[]> points) {
        StringBuilder sb = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encode(lat - lastLat, sb);
            encode(lng - lastLng, sb);
            lastLat = lat;
            lastLng = lng;
        }
        return sb.toString();
    }

    private static void encode(long v, StringBuilder sb) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }

    private static Map<String, Object> status(String status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        if (message != null)
            m.put("error_message", message);
        return m;
    }
}
