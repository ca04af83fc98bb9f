/*
 * Tests the SOAP client and ParseEntities directly, without log in. Network checks use real HTTP
 * exchanges with a small loopback HttpServer that records the request and answers with a fixed
 * status and body after an optional delay. Parsing checks feed SOAP result envelopes built in
 * memory by response() and cover nested maps, named list keys, nil and empty elements, CDATA and
 * escaping. Writing checks cover the three map-to-XML writers and a read-back of their output, and
 * the last test feeds JSON replies of Google's distance and geocoding services to the two JSON
 * parsers.
 */
package com.raldato.eservice.BusinessObjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.android.gms.maps.model.LatLng;
import com.raldato.eservice.DataObjects.SoapClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The SOAP plumbing the business objects rest on: fault text and time-outs reaching
 * SoapClient.ErrorText, the reading of WCF results into maps and lists, and the writing of maps
 * as data-contract XML.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParseEntitiesTest {

    /**
     * A SOAP 1.1 envelope; String.format puts the body in place of %s.
     */
    private static final String ENVELOPE = "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>%s</s:Body></s:Envelope>";

    /**
     * Builds the operation's Response element around its Result element, declaring the a: and i:
     * prefixes on the result so the inner XML can use a: names and i:nil.
     */
    private static InputStream response(String op, String resultInner) {
        String body = "<" + op + "Response xmlns=\"http://tempuri.org/\"><" + op + "Result"
                + " xmlns:a=\"http://schemas.datacontract.org/2004/07/x\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">"
                + resultInner + "</" + op + "Result></" + op + "Response>";
        return new ByteArrayInputStream(String.format(ENVELOPE, body).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Port 0 lets the system pick a free loopback port; each request's SOAPAction header and body
     * are stored in seen, joined by a space, before the delay and the reply.
     */
    private static HttpServer server(int status, String reply, long delayMs, AtomicReference<String> seen) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            seen.set(exchange.getRequestHeaders().getFirst("SOAPAction") + " " + request);
            try {
                // The delay is what lets the time-out test work: the client gives up before the
                // reply is written.
                Thread.sleep(delayMs);
            } catch (InterruptedException ignored) {
                // Answer at once.
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The content length is the byte count of the UTF-8 reply, not its character count.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            } catch (Exception ignored) {
                // The client may have given up (time-out test).
            }
        });
        server.start();
        return server;
    }

    private static String url(HttpServer server) {
        // The handler is bound to "/", so it answers this path as well as any other.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/Service.svc";
    }

    @Test
    public void faultTextReachesErrorTextAndIsClearedByTheNextCall() throws Exception {
        AtomicReference<String> seen = new AtomicReference<>();
        String fault = String.format(ENVELOPE, "<s:Fault><faultcode>s:Client</faultcode>"
                + "<faultstring xml:lang=\"en-US\">No licence &amp; no seat</faultstring></s:Fault>");
        // Two servers, one failing with HTTP 500 and a SOAP fault and one answering Logout, so a
        // single client is checked across a failed call and a good one.
        HttpServer failing = server(500, fault, 0, seen);
        HttpServer working = server(200, String.format(ENVELOPE,
                "<LogoutResponse xmlns=\"http://tempuri.org/\"><LogoutResult>done</LogoutResult></LogoutResponse>"), 0, seen);
        try {
            SoapClient client = new SoapClient();
            client.setServiceUrl(url(failing));
            client.setSoapAction("IAuthentication/Authenticate");
            client.setSoapBody("<Authenticate xmlns=\"http://tempuri.org/\"><username>7</username></Authenticate>");
            assertNull(client.queryTheServer());
            // The fault gives a null stream, and the faultstring's &amp; is unescaped into
            // ErrorText.
            assertEquals("No licence & no seat", client.ErrorText);
            assertTrue(seen.get().startsWith("\"http://tempuri.org/IAuthentication/Authenticate\" "));
            // The body that was set is sent inside the envelope's Body element.
            assertTrue(seen.get().contains("<s:Body><Authenticate xmlns=\"http://tempuri.org/\"><username>7</username></Authenticate></s:Body>"));

            client.setServiceUrl(url(working));
            client.setSoapAction("IAuthentication/Logout");
            InputStream result = client.queryTheServer();
            // The good call resets ErrorText to empty, clearing the earlier fault.
            assertEquals("", client.ErrorText);
            assertEquals("done", ParseEntities.InputStreamToString(result, "LogoutResult"));
            // A result element the response lacks reads as null, as does a failed call's null stream.
            assertNull(ParseEntities.InputStreamToString(response("Logout", ""), "SavePercentageTasks"));
            assertNull(ParseEntities.InputStreamToString(null, "LogoutResult"));
        } finally {
            failing.stop(0);
            working.stop(0);
        }
    }

    @Test
    public void timeOutIsReportedAndTheTimeOutStaysSet() throws Exception {
        AtomicReference<String> seen = new AtomicReference<>();
        // Replies after 1500 ms while the client waits 300 ms, so each call below times out.
        HttpServer slow = server(200, String.format(ENVELOPE, "<X/>"), 1500, seen);
        try {
            SoapClient client = new SoapClient();
            client.setServiceUrl(url(slow));
            client.setSoapAction("ISettings/GetADData");
            client.setSoapBody("<GetADData xmlns=\"http://tempuri.org/\"/>");
            client.setConnectionTimeOut(300);
            assertNull(client.queryTheServer());
            // ErrorText doubles as the assertion message so a failure shows the real text; the
            // match ignores case.
            assertTrue(client.ErrorText, client.ErrorText.toLowerCase().contains("timed out"));
            // The JSON request path times out as well, with the time-out still set from the first
            // call.
            assertNull(client.queryTheServerForJsonRequest());
            assertTrue(client.ErrorText.toLowerCase().contains("timed out"));
        } finally {
            slow.stop(0);
        }
    }

    @Test
    public void nestedMapsListKeysAndRepeatedElements() {
        String inner = "<a:EmployeeNo>7</a:EmployeeNo>"
                + "<a:Note><![CDATA[a < b]]> &amp; c</a:Note>"
                + "<a:Image i:nil=\"true\"/>"
                + "<a:Empty></a:Empty>"
                + "<a:Order><a:ServiceOrderNo>SO1</a:ServiceOrderNo><a:Task><a:TaskCode>T</a:TaskCode></a:Task></a:Order>"
                + "<a:Tasks><a:Task><a:TaskCode>A</a:TaskCode></a:Task></a:Tasks>"
                + "<a:PartsLocation/>"
                + "<a:SignoffTemplate><a:string>&lt;html/&gt;</a:string></a:SignoffTemplate>"
                + "<a:Codes><a:string>x</a:string><a:string>y</a:string></a:Codes>";
        // The third argument names the list keys, separated by commas with spaces around them.
        Map<Object, Object> map = ParseEntities.InputStreamToDictionary(response("GetAllDataOffline", inner),
                "GetAllDataOfflineResult", "Tasks, PartsLocation, SignoffTemplate");

        assertEquals("7", map.get("EmployeeNo"));
        // The CDATA content is taken raw and the following &amp; is unescaped, the two joined into
        // one text.
        assertEquals("a < b & c", map.get("Note"));
        // Both an i:nil element and an empty one read as an empty string, not null.
        assertEquals("", map.get("Image"));
        assertEquals("", map.get("Empty"));
        Map<?, ?> order = (Map<?, ?>) map.get("Order");
        assertEquals("SO1", order.get("ServiceOrderNo"));
        // Nested elements become nested maps.
        assertEquals("T", ((Map<?, ?>) order.get("Task")).get("TaskCode"));
        // List keys give lists even with one item or none; names around the commas are trimmed.
        List<?> tasks = (List<?>) map.get("Tasks");
        assertEquals(1, tasks.size());
        assertEquals("A", ((Map<?, ?>) tasks.get(0)).get("TaskCode"));
        assertEquals(0, ((List<?>) map.get("PartsLocation")).size());
        // The escaped text inside a:string is unescaped to <html/>.
        assertEquals(Arrays.asList("<html/>"), map.get("SignoffTemplate"));
        // Children that all share one name are a list without being named.
        assertEquals(Arrays.asList("x", "y"), map.get("Codes"));

        // Each File element becomes one row map, and objAnnotationDetails is a list in every row,
        // even when it is empty.
        ArrayList<Map<Object, Object>> rows = ParseEntities.ArrayInputStreamToArrayDictionary(response("GetAllFiles",
                        "<a:File><a:FileId>1</a:FileId><a:objAnnotationDetails><a:A><a:X>1</a:X></a:A></a:objAnnotationDetails></a:File>"
                                + "<a:File><a:FileId>2</a:FileId><a:objAnnotationDetails/></a:File>"),
                "GetAllFilesResult", "objAnnotationDetails");
        assertEquals(2, rows.size());
        assertEquals("1", rows.get(0).get("FileId"));
        assertEquals("1", ((Map<?, ?>) ((List<?>) rows.get(0).get("objAnnotationDetails")).get(0)).get("X"));
        assertEquals(0, ((List<?>) rows.get(1).get("objAnnotationDetails")).size());

        // In a string list a nil item reads as an empty string, and the item order is kept.
        assertEquals(Arrays.asList("1", "", "0"), ParseEntities.InputStreamToStringArrayList(response("OfflineSyncTimelog",
                "<a:string>1</a:string><a:string i:nil=\"true\"/><a:string>0</a:string>"), "OfflineSyncTimelogResult"));
    }

    @Test
    public void stringDictionaryKeepsDocumentOrder() {
        // Entries are KeyValueOfstringstring pairs; the keys come out as Z9, A1, M5, in document
        // order, not sorted.
        Map<String, String> centers = ParseEntities.DictionaryInputStreamToStringDictionary(response("GetServiceCenterwithEmployeeNoandCompany",
                "<a:KeyValueOfstringstring><a:Key>Z9</a:Key><a:Value>Zeta</a:Value></a:KeyValueOfstringstring>"
                        + "<a:KeyValueOfstringstring><a:Key>A1</a:Key><a:Value>Alpha</a:Value></a:KeyValueOfstringstring>"
                        + "<a:KeyValueOfstringstring><a:Key>M5</a:Key><a:Value></a:Value></a:KeyValueOfstringstring>"),
                "GetServiceCenterwithEmployeeNoandCompanyResult");
        assertEquals(Arrays.asList("Z9", "A1", "M5"), new ArrayList<>(centers.keySet()));
        assertEquals("Alpha", centers.get("A1"));
        // An empty Value reads as an empty string.
        assertEquals("", centers.get("M5"));
    }

    @Test
    public void dictionaryToXmlWritesOrdinalOrderEscapedAndReadsBack() {
        // HashMaps give no order, so the expected output shows the writer sorting keys itself:
        // ordinal order puts uppercase before lowercase, A before b and UnitNo before chunkData.
        Map<Object, Object> nested = new HashMap<>();
        nested.put("b", "2");
        nested.put("A", "1");
        Map<Object, Object> map = new HashMap<>();
        map.put("chunkData", null);
        map.put("UnitNo", "U<1>");
        map.put("Data", "");
        map.put("StackTrace", "x & \"y\"");
        map.put("Triinfo", nested);
        // An Integer value is written as its text, 3.
        map.put("Count", 3);

        String xml = ParseEntities.DictionaryToXML(map, "d4p1");
        // A null value becomes an i:nil element, an empty string an empty pair, and &, the double
        // quote, < and > are escaped.
        assertEquals("<d4p1:Count>3</d4p1:Count><d4p1:Data></d4p1:Data>"
                + "<d4p1:StackTrace>x &amp; &quot;y&quot;</d4p1:StackTrace>"
                + "<d4p1:Triinfo><d4p1:A>1</d4p1:A><d4p1:b>2</d4p1:b></d4p1:Triinfo>"
                + "<d4p1:UnitNo>U&lt;1&gt;</d4p1:UnitNo><d4p1:chunkData i:nil=\"true\"/>", xml);

        // What was written reads back to the same values.
        Map<Object, Object> back = ParseEntities.InputStreamToDictionary(response("Echo",
                xml.replace("d4p1:", "a:")), "EchoResult");
        // The prefix was switched to a:, the one response() declares; the nil chunkData then reads
        // back as an empty string, not null.
        assertEquals("U<1>", back.get("UnitNo"));
        assertEquals("x & \"y\"", back.get("StackTrace"));
        assertEquals("2", ((Map<?, ?>) back.get("Triinfo")).get("b"));
        assertEquals("", back.get("chunkData"));

        // The unsorted writer keeps insertion order; the list writer wraps each map.
        Map<Object, Object> ordered = new LinkedHashMap<>();
        // LinkedHashMap keeps SONo before Language, against ordinal order.
        ordered.put("SONo", "1");
        ordered.put("Language", "2");
        assertEquals("<d4p1:SONo>1</d4p1:SONo><d4p1:Language>2</d4p1:Language>",
                ParseEntities.UnsortedDictionaryToXML(ordered, "d4p1"));
        ArrayList<Map<Object, Object>> logs = new ArrayList<>();
        logs.add(ordered);
        // The list writer wraps each map in an element named by its third argument and sorts
        // inside it, so Language comes before SONo here, unlike the unsorted writer above.
        assertEquals("<d4p1:Offline_SyncTimeLog><d4p1:Language>2</d4p1:Language><d4p1:SONo>1</d4p1:SONo></d4p1:Offline_SyncTimeLog>",
                ParseEntities.DictionaryArrayListToXML(logs, "d4p1", "Offline_SyncTimeLog"));
    }

    @Test
    public void googleDistanceAndGeocodeReplies() {
        // Both figures agree with either form of the reply: 16093 metres is 10.0 miles and 5400
        // seconds is 1.5 hours, while the duration text is kept as given.
        Map<String, String> distance = ParseEntities.ParseGoogleDistanceDetailsJson(json("{\"status\":\"OK\",\"rows\":[{\"elements\":"
                + "[{\"status\":\"OK\",\"distance\":{\"text\":\"10.0 mi\",\"value\":16093},\"duration\":{\"text\":\"1 hour 30 mins\",\"value\":5400}}]}]}"));
        assertEquals("10.0", distance.get("distanceinmiles"));
        assertEquals("1 hour 30 mins", distance.get("duration"));
        assertEquals("1.5", distance.get("durationinhours"));
        // An element status other than OK gives an empty map.
        assertTrue(ParseEntities.ParseGoogleDistanceDetailsJson(json("{\"status\":\"OK\",\"rows\":[{\"elements\":[{\"status\":\"ZERO_RESULTS\"}]}]}")).isEmpty());

        LatLng place = ParseEntities.ParseGoogleLocationByAddressJson(json("{\"status\":\"OK\",\"results\":"
                + "[{\"geometry\":{\"location\":{\"lat\":48.85,\"lng\":2.35}}}]}"));
        // The first result's geometry location becomes the LatLng.
        assertEquals(48.85, place.latitude, 1e-9);
        assertEquals(2.35, place.longitude, 1e-9);
        // A reply with no results gives null.
        assertNull(ParseEntities.ParseGoogleLocationByAddressJson(json("{\"status\":\"ZERO_RESULTS\",\"results\":[]}")));
    }

    /**
     * Plain UTF-8 bytes with no SOAP envelope, as the JSON parsers read them.
     */
    private static InputStream json(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }
}
