package com.raldato.eservice.BusinessObjects;

import android.util.Xml;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Converts WCF (DataContractSerializer) SOAP responses into maps and lists, maps back into
 * data-contract XML, and reads the Google Maps web-service JSON replies.
 * <p>
 * Reading rules (element names are compared by local name, whatever their prefix):
 * <ul>
 * <li>an element without child elements becomes its text: a String, "" when empty or i:nil;</li>
 * <li>an element with child elements becomes a {@code Map<Object,Object>} of child name to value,
 * in document order; if it has two or more children and they all share one name it is a list
 * instead (a data contract never repeats a member name);</li>
 * <li>a child named in the caller's list keys always becomes an {@code ArrayList} with one entry
 * per grandchild (a map, or a String for text-only items), also when it has one item or none.</li>
 * </ul>
 * Parse failures are thrown as unchecked exceptions whose message describes the problem.
 */
public class ParseEntities {

    private static final String XSI_NS = "http://www.w3.org/2001/XMLSchema-instance";

    /**
     * A list read from XML that remembers the name of its item elements, so that
     * {@link #DictionaryToXML(Map, String)} writes the same names back.
     */
    static final class ElementList extends ArrayList<Object> {
        private static final long serialVersionUID = 1L;
        String itemName;
    }

    // ------------------------------------------------------------------------------------------
    // SOAP response readers

    /** The result element's children as a map; null for a null stream or a nil result. */
    public static Map<Object, Object> InputStreamToDictionary(InputStream soapResponse, String resultElement) {
        return InputStreamToDictionary(soapResponse, resultElement, null);
    }

    /**
     * As {@link #InputStreamToDictionary(InputStream, String)}; the children named in
     * listKeysCsv (comma separated, blanks around names ignored) become lists.
     */
    public static Map<Object, Object> InputStreamToDictionary(InputStream soapResponse, String resultElement, String listKeysCsv) {
        if (soapResponse == null) {
            return null;
        }
        try {
            XmlPullParser parser = openAt(soapResponse, resultElement, true);
            if (isNil(parser)) {
                skip(parser);
                return null;
            }
            return readMap(parser, listKeys(listKeysCsv));
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Unreadable response for " + resultElement + ": " + e.getMessage(), e);
        }
    }

    /** One map per child element of the result element; null for a null stream or a nil result. */
    public static ArrayList<Map<Object, Object>> ArrayInputStreamToArrayDictionary(InputStream soapResponse, String resultElement) {
        return ArrayInputStreamToArrayDictionary(soapResponse, resultElement, null);
    }

    /**
     * As {@link #ArrayInputStreamToArrayDictionary(InputStream, String)}; inside each item the
     * children named in listKeysCsv become lists.
     */
    public static ArrayList<Map<Object, Object>> ArrayInputStreamToArrayDictionary(InputStream soapResponse, String resultElement, String listKeysCsv) {
        if (soapResponse == null) {
            return null;
        }
        try {
            XmlPullParser parser = openAt(soapResponse, resultElement, true);
            if (isNil(parser)) {
                skip(parser);
                return null;
            }
            Set<String> keys = listKeys(listKeysCsv);
            ArrayList<Map<Object, Object>> rows = new ArrayList<Map<Object, Object>>();
            while (nextChild(parser)) {
                rows.add(readMap(parser, keys));
            }
            return rows;
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Unreadable response for " + resultElement + ": " + e.getMessage(), e);
        }
    }

    /**
     * The text of the result element ("" when empty or nil). Null for a null stream or when the
     * response has no such element, so callers that treat a non-empty result as an error message
     * go on to check the client's own error.
     */
    public static String InputStreamToString(InputStream soapResponse, String resultElement) {
        if (soapResponse == null) {
            return null;
        }
        try {
            XmlPullParser parser = openAt(soapResponse, resultElement, false);
            if (parser == null) {
                return null;
            }
            Object value = readValue(parser, Collections.<String>emptySet());
            return value instanceof String ? (String) value : String.valueOf(value);
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Unreadable response for " + resultElement + ": " + e.getMessage(), e);
        }
    }

    /** The texts of the result element's children (e.g. {@code <a:string>}); null for a null stream. */
    public static ArrayList<String> InputStreamToStringArrayList(InputStream soapResponse, String resultElement) {
        if (soapResponse == null) {
            return null;
        }
        try {
            XmlPullParser parser = openAt(soapResponse, resultElement, true);
            ArrayList<String> texts = new ArrayList<String>();
            if (isNil(parser)) {
                skip(parser);
                return texts;
            }
            while (nextChild(parser)) {
                Object value = readValue(parser, Collections.<String>emptySet());
                texts.add(value instanceof String ? (String) value : String.valueOf(value));
            }
            return texts;
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Unreadable response for " + resultElement + ": " + e.getMessage(), e);
        }
    }

    /**
     * A WCF {@code Dictionary<string,string>} result ({@code <a:KeyValueOfstringstring><a:Key/>
     * <a:Value/>}) in document order; null for a null stream.
     */
    public static Map<String, String> DictionaryInputStreamToStringDictionary(InputStream soapResponse, String resultElement) {
        if (soapResponse == null) {
            return null;
        }
        try {
            XmlPullParser parser = openAt(soapResponse, resultElement, true);
            LinkedHashMap<String, String> result = new LinkedHashMap<String, String>();
            if (isNil(parser)) {
                skip(parser);
                return result;
            }
            while (nextChild(parser)) {
                String key = null;
                String value = "";
                while (nextChild(parser)) {
                    String name = parser.getName();
                    Object text = readValue(parser, Collections.<String>emptySet());
                    if ("Key".equalsIgnoreCase(name)) {
                        key = String.valueOf(text);
                    } else if ("Value".equalsIgnoreCase(name)) {
                        value = String.valueOf(text);
                    }
                }
                if (key != null) {
                    result.put(key, value);
                }
            }
            return result;
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Unreadable response for " + resultElement + ": " + e.getMessage(), e);
        }
    }

    // ------------------------------------------------------------------------------------------
    // Data-contract writers

    /**
     * Writes the map as data-contract members {@code <prefix:Key>value</prefix:Key>}, keys in
     * ordinal order (as DataContractSerializer expects them). Values are XML-escaped; null becomes
     * {@code i:nil="true"}; a nested map becomes nested members (also ordered); a list becomes
     * its items inside the member element.
     */
    public static String DictionaryToXML(Map<Object, Object> map, String prefix) {
        StringBuilder xml = new StringBuilder();
        appendMembers(xml, map, prefix, true);
        return xml.toString();
    }

    /** As {@link #DictionaryToXML(Map, String)}, but in the map's own iteration order. */
    public static String UnsortedDictionaryToXML(Map<Object, Object> map, String prefix) {
        StringBuilder xml = new StringBuilder();
        appendMembers(xml, map, prefix, false);
        return xml.toString();
    }

    /** One {@code <prefix:itemElement>} per map, each holding the map's members in ordinal order. */
    public static String DictionaryArrayListToXML(ArrayList<Map<Object, Object>> list, String prefix, String itemElement) {
        StringBuilder xml = new StringBuilder();
        if (list == null) {
            return "";
        }
        String tag = qualified(prefix, itemElement);
        for (Map<Object, Object> map : list) {
            if (map == null) {
                xml.append('<').append(tag).append(" i:nil=\"true\"/>");
            } else {
                xml.append('<').append(tag).append('>');
                appendMembers(xml, map, prefix, true);
                xml.append("</").append(tag).append('>');
            }
        }
        return xml.toString();
    }

    // ------------------------------------------------------------------------------------------
    // Google Maps web-service replies (JSON)

    /** Places Autocomplete: one map per prediction with "description" and "id" (the place id). */
    public static ArrayList<Map<Object, Object>> ParseGooglePlaceJson(InputStream json) {
        JSONObject root = googleReply(json);
        ArrayList<Map<Object, Object>> places = new ArrayList<Map<Object, Object>>();
        JSONArray predictions = root.optJSONArray("predictions");
        if (predictions == null) {
            return places;
        }
        for (int i = 0; i < predictions.length(); i++) {
            JSONObject prediction = predictions.optJSONObject(i);
            if (prediction == null) {
                continue;
            }
            Map<Object, Object> place = new HashMap<Object, Object>();
            String placeId = prediction.optString("place_id", prediction.optString("id", ""));
            place.put("description", prediction.optString("description", ""));
            place.put("id", placeId);
            places.add(place);
        }
        return places;
    }

    /** Place Details: the place's location, or null when there is none. */
    public static LatLng ParseGooglePlaceDetailsJson(InputStream json) {
        JSONObject root = googleReply(json);
        return location(root.optJSONObject("result"));
    }

    /** Geocoding: the first result's location, or null when nothing was found. */
    public static LatLng ParseGoogleLocationByAddressJson(InputStream json) {
        JSONObject root = googleReply(json);
        JSONArray results = root.optJSONArray("results");
        if (results == null || results.length() == 0) {
            return null;
        }
        return location(results.optJSONObject(0));
    }

    /**
     * Distance Matrix (first origin, first destination): "distanceinmiles" (from metres),
     * "duration" (Google's text, e.g. "1 hour 5 mins") and "durationinhours" (from seconds).
     * Empty when Google found no route.
     */
    public static Map<String, String> ParseGoogleDistanceDetailsJson(InputStream json) {
        JSONObject root = googleReply(json);
        Map<String, String> result = new HashMap<String, String>();
        JSONArray rows = root.optJSONArray("rows");
        JSONObject row = rows == null ? null : rows.optJSONObject(0);
        JSONArray elements = row == null ? null : row.optJSONArray("elements");
        JSONObject element = elements == null ? null : elements.optJSONObject(0);
        if (element == null || !"OK".equals(element.optString("status", "OK"))) {
            return result;
        }
        JSONObject distance = element.optJSONObject("distance");
        JSONObject duration = element.optJSONObject("duration");
        if (distance == null || duration == null) {
            return result;
        }
        double miles = distance.optDouble("value", 0) / 1609.344;
        double hours = duration.optDouble("value", 0) / 3600.0;
        result.put("distanceinmiles", String.valueOf(round(miles, 2)));
        result.put("duration", duration.optString("text", ""));
        result.put("durationinhours", String.valueOf(round(hours, 2)));
        return result;
    }

    /**
     * Directions: one list of points per route, each point a map with "lat" and "lng" (decoded
     * from the steps' polylines). Empty for a null stream or when there is no route.
     */
    public static List<List<HashMap<String, String>>> ParseGoogleRoutes(InputStream json) {
        List<List<HashMap<String, String>>> routes = new ArrayList<List<HashMap<String, String>>>();
        if (json == null) {
            return routes;
        }
        JSONObject root = googleReply(json);
        JSONArray jRoutes = root.optJSONArray("routes");
        if (jRoutes == null) {
            return routes;
        }
        for (int r = 0; r < jRoutes.length(); r++) {
            List<HashMap<String, String>> path = new ArrayList<HashMap<String, String>>();
            JSONArray legs = jRoutes.optJSONObject(r) == null ? null : jRoutes.optJSONObject(r).optJSONArray("legs");
            for (int l = 0; legs != null && l < legs.length(); l++) {
                JSONArray steps = legs.optJSONObject(l) == null ? null : legs.optJSONObject(l).optJSONArray("steps");
                for (int s = 0; steps != null && s < steps.length(); s++) {
                    JSONObject step = steps.optJSONObject(s);
                    JSONObject polyline = step == null ? null : step.optJSONObject("polyline");
                    if (polyline == null) {
                        continue;
                    }
                    for (LatLng point : decodePolyline(polyline.optString("points", ""))) {
                        HashMap<String, String> p = new HashMap<String, String>();
                        p.put("lat", Double.toString(point.latitude));
                        p.put("lng", Double.toString(point.longitude));
                        path.add(p);
                    }
                }
            }
            routes.add(path);
        }
        return routes;
    }

    // ------------------------------------------------------------------------------------------
    // XML reading helpers

    /**
     * A namespace-aware parser positioned on the first start tag whose local name is
     * resultElement. When there is none: throws if required, else returns null.
     */
    private static XmlPullParser openAt(InputStream in, String resultElement, boolean required)
            throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, null);
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && parser.getName().equals(resultElement)) {
                return parser;
            }
        }
        if (required) {
            throw new IllegalStateException("The response has no " + resultElement);
        }
        return null;
    }

    /**
     * From a start tag (or from the previous child's end tag), moves to the next child start tag
     * and returns true; at the parent's end tag returns false. Text between children is skipped.
     */
    private static boolean nextChild(XmlPullParser parser) throws XmlPullParserException, IOException {
        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                return true;
            }
            if (event == XmlPullParser.END_TAG || event == XmlPullParser.END_DOCUMENT) {
                return false;
            }
        }
    }

    private static boolean isNil(XmlPullParser parser) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if ("nil".equals(parser.getAttributeName(i))
                    && (XSI_NS.equals(parser.getAttributeNamespace(i)) || parser.getAttributeNamespace(i) == null
                    || parser.getAttributeNamespace(i).length() == 0)) {
                return "true".equalsIgnoreCase(parser.getAttributeValue(i).trim());
            }
        }
        return false;
    }

    private static void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            } else if (event == XmlPullParser.END_DOCUMENT) {
                return;
            }
        }
    }

    /** The current element read as a map of its children, whatever their names. */
    private static Map<Object, Object> readMap(XmlPullParser parser, Set<String> listKeys)
            throws XmlPullParserException, IOException {
        Map<Object, Object> map = new LinkedHashMap<Object, Object>();
        while (nextChild(parser)) {
            String name = parser.getName();
            map.put(name, listKeys.contains(name) ? readList(parser, listKeys) : readValue(parser, listKeys));
        }
        return map;
    }

    /** The current element read as a list of its children. */
    private static ElementList readList(XmlPullParser parser, Set<String> listKeys)
            throws XmlPullParserException, IOException {
        ElementList list = new ElementList();
        if (isNil(parser)) {
            skip(parser);
            return list;
        }
        while (nextChild(parser)) {
            list.itemName = parser.getName();
            list.add(readValue(parser, listKeys));
        }
        return list;
    }

    /**
     * The current element as a value: its text when it has no child elements, else a map of its
     * children, or a list when two or more children all share one name.
     */
    private static Object readValue(XmlPullParser parser, Set<String> listKeys)
            throws XmlPullParserException, IOException {
        boolean nil = isNil(parser);
        StringBuilder text = new StringBuilder();
        List<String> names = null;
        List<Object> values = null;
        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                if (names == null) {
                    names = new ArrayList<String>();
                    values = new ArrayList<Object>();
                }
                String name = parser.getName();
                names.add(name);
                values.add(listKeys.contains(name) ? readList(parser, listKeys) : readValue(parser, listKeys));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_TAG || event == XmlPullParser.END_DOCUMENT) {
                break;
            }
        }
        if (names == null) {
            return nil ? "" : text.toString();
        }
        if (names.size() >= 2 && new HashSet<String>(names).size() == 1) {
            ElementList list = new ElementList();
            list.itemName = names.get(0);
            list.addAll(values);
            return list;
        }
        Map<Object, Object> map = new LinkedHashMap<Object, Object>();
        for (int i = 0; i < names.size(); i++) {
            map.put(names.get(i), values.get(i));
        }
        return map;
    }

    private static Set<String> listKeys(String csv) {
        Set<String> keys = new HashSet<String>();
        if (csv != null) {
            for (String key : csv.split(",")) {
                String trimmed = key.trim();
                if (trimmed.length() > 0) {
                    keys.add(trimmed);
                }
            }
        }
        return keys;
    }

    // ------------------------------------------------------------------------------------------
    // XML writing helpers

    private static void appendMembers(StringBuilder xml, Map<?, ?> map, String prefix, boolean sorted) {
        if (map == null) {
            return;
        }
        List<Map.Entry<?, ?>> entries = new ArrayList<Map.Entry<?, ?>>(map.entrySet());
        if (sorted) {
            Collections.sort(entries, (a, b) -> String.valueOf(a.getKey()).compareTo(String.valueOf(b.getKey())));
        }
        for (Map.Entry<?, ?> entry : entries) {
            appendElement(xml, prefix, String.valueOf(entry.getKey()), entry.getValue(), sorted);
        }
    }

    private static void appendElement(StringBuilder xml, String prefix, String name, Object value, boolean sorted) {
        String tag = qualified(prefix, name);
        if (value == null) {
            xml.append('<').append(tag).append(" i:nil=\"true\"/>");
            return;
        }
        xml.append('<').append(tag).append('>');
        if (value instanceof Map) {
            appendMembers(xml, (Map<?, ?>) value, prefix, sorted);
        } else if (value instanceof Collection) {
            String itemName = value instanceof ElementList ? ((ElementList) value).itemName : null;
            for (Object item : (Collection<?>) value) {
                String itemTag = itemName != null ? itemName : (item instanceof Map ? "anyType" : "string");
                appendElement(xml, prefix, itemTag, item, sorted);
            }
        } else if (value instanceof Object[]) {
            for (Object item : (Object[]) value) {
                appendElement(xml, prefix, item instanceof Map ? "anyType" : "string", item, sorted);
            }
        } else {
            xml.append(escape(String.valueOf(value)));
        }
        xml.append("</").append(tag).append('>');
    }

    private static String qualified(String prefix, String name) {
        return prefix == null || prefix.length() == 0 ? name : prefix + ":" + name;
    }

    /** Escapes markup characters and drops characters XML 1.0 cannot carry. */
    static String escape(String text) {
        StringBuilder out = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    out.append("&amp;");
                    break;
                case '<':
                    out.append("&lt;");
                    break;
                case '>':
                    out.append("&gt;");
                    break;
                case '"':
                    out.append("&quot;");
                    break;
                case '\'':
                    out.append("&apos;");
                    break;
                case '\r':
                    out.append("&#xD;");
                    break;
                default:
                    if (c == '\t' || c == '\n' || (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD)
                            || Character.isSurrogate(c)) {
                        out.append(c);
                    }
            }
        }
        return out.toString();
    }

    // ------------------------------------------------------------------------------------------
    // JSON helpers

    /**
     * The reply as a JSON object. Statuses other than OK and ZERO_RESULTS (and NOT_FOUND, which
     * Google uses for unknown places) are thrown with Google's error message.
     */
    private static JSONObject googleReply(InputStream json) {
        if (json == null) {
            throw new IllegalArgumentException("No response to parse");
        }
        try {
            JSONObject root = new JSONObject(readText(json));
            String status = root.optString("status", "OK");
            if (!"OK".equals(status) && !"ZERO_RESULTS".equals(status) && !"NOT_FOUND".equals(status)) {
                String message = root.optString("error_message", "");
                throw new IllegalStateException(message.length() > 0 ? status + ": " + message : status);
            }
            return root;
        } catch (JSONException e) {
            throw new IllegalStateException("Unreadable JSON response: " + e.getMessage(), e);
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    private static LatLng location(JSONObject place) {
        JSONObject geometry = place == null ? null : place.optJSONObject("geometry");
        JSONObject location = geometry == null ? null : geometry.optJSONObject("location");
        if (location == null || !location.has("lat") || !location.has("lng")) {
            return null;
        }
        return new LatLng(location.optDouble("lat"), location.optDouble("lng"));
    }

    /** Google's encoded polyline algorithm format. */
    private static List<LatLng> decodePolyline(String encoded) {
        List<LatLng> points = new ArrayList<LatLng>();
        int index = 0;
        int lat = 0;
        int lng = 0;
        while (index < encoded.length()) {
            int[] delta = new int[2];
            for (int k = 0; k < 2 && index <= encoded.length(); k++) {
                int result = 0;
                int shift = 0;
                int b;
                do {
                    if (index >= encoded.length()) {
                        return points;
                    }
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                delta[k] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            lat += delta[0];
            lng += delta[1];
            points.add(new LatLng(lat / 1E5, lng / 1E5));
        }
        return points;
    }

    private static double round(double value, int decimals) {
        return Double.parseDouble(String.format(Locale.ROOT, "%." + decimals + "f", value));
    }

    private static String readText(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int read;
            while ((read = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
