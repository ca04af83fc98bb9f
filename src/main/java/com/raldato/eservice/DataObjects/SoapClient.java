package com.raldato.eservice.DataObjects;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plain HTTP client for the app's SOAP 1.1 (WCF basicHttpBinding style) services and for the few
 * plain GET requests (Google JSON web services, file downloads).
 * <p>
 * One instance is shared by all calls of a business object: every query first clears
 * {@link #ErrorText}, so after a call it holds only that call's failure. A query never throws a
 * checked exception: failures come back as a null result plus a non-empty ErrorText. The response
 * is read completely before it is returned, so the connection is closed by then and
 * {@link #cancelRequest()} only affects a call still in flight.
 */
public class SoapClient {

    private static final String SOAP_ENV_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String TEMPURI = "http://tempuri.org/";
    /** Used until {@link #setConnectionTimeOut(int)} is called; applies to connect and to read. */
    public static final int DEFAULT_TIMEOUT_MS = 60000;

    /**
     * The failure of the last query: a SOAP Fault's faultstring, an HTTP status line, a transport
     * error (a time-out reads "Connection timed out"), or "" when the last query succeeded.
     */
    public String ErrorText = "";

    private String serviceUrl;
    private String soapAction;
    private String soapBody;
    private int connectionTimeOut = DEFAULT_TIMEOUT_MS;

    private volatile HttpURLConnection activeConnection;
    private volatile boolean cancelled;

    public void setServiceUrl(String url) {
        this.serviceUrl = url;
    }

    /**
     * The operation as "IContract/Operation"; it is sent as the WCF default action
     * "http://tempuri.org/IContract/Operation". A full URI is sent unchanged.
     */
    public void setSoapAction(String action) {
        this.soapAction = action;
    }

    /** The content of the SOAP Body (the operation element); the envelope is added here. */
    public void setSoapBody(String body) {
        this.soapBody = body;
    }

    /** Connect and read time-out in milliseconds; it stays in force for later calls on this instance. */
    public void setConnectionTimeOut(int milliseconds) {
        this.connectionTimeOut = milliseconds;
    }

    /**
     * Aborts the request in flight, if any. The aborted query returns null with ErrorText
     * "Request cancelled".
     */
    public void cancelRequest() {
        cancelled = true;
        HttpURLConnection connection = activeConnection;
        if (connection != null) {
            try {
                connection.disconnect();
            } catch (RuntimeException ignored) {
                // Disconnecting from another thread may race with the reader; nothing to do.
            }
        }
    }

    /**
     * POSTs the envelope to the service URL. Returns the whole response body as a stream, or null
     * when the call failed (ErrorText then says why; a SOAP Fault gives its faultstring).
     */
    public InputStream queryTheServer() {
        ErrorText = "";
        cancelled = false;
        HttpURLConnection connection = null;
        try {
            byte[] request = buildEnvelope(soapBody).getBytes(StandardCharsets.UTF_8);
            connection = open(serviceUrl);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("Accept", "text/xml");
            connection.setRequestProperty("SOAPAction", "\"" + actionUri(soapAction) + "\"");
            connection.setFixedLengthStreamingMode(request.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(request);
            } finally {
                out.close();
            }
            int status = connection.getResponseCode();
            byte[] response = readAll(status >= 400 ? connection.getErrorStream() : connection.getInputStream());
            String fault = faultText(response);
            if (fault != null) {
                ErrorText = fault.length() > 0 ? fault : "SOAP Fault (HTTP " + status + ")";
                return null;
            }
            if (status < 200 || status >= 300) {
                ErrorText = statusText(connection, status);
                return null;
            }
            return new ByteArrayInputStream(response);
        } catch (Exception e) {
            ErrorText = errorText(e);
            return null;
        } finally {
            finish(connection);
        }
    }

    /** GETs the service URL (a JSON web service). Returns the body, or null with ErrorText. */
    public InputStream queryTheServerForJsonRequest() {
        byte[] body = get("application/json");
        return body == null ? null : new ByteArrayInputStream(body);
    }

    /** GETs the service URL (a file). Returns its bytes, or null with ErrorText. */
    public byte[] queryTheServerForFile() {
        return get("*/*");
    }

    private byte[] get(String accept) {
        ErrorText = "";
        cancelled = false;
        HttpURLConnection connection = null;
        try {
            connection = open(serviceUrl);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Accept", accept);
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                // Drain the error body so the connection can be reused.
                readAll(connection.getErrorStream());
                ErrorText = statusText(connection, status);
                return null;
            }
            return readAll(connection.getInputStream());
        } catch (Exception e) {
            ErrorText = errorText(e);
            return null;
        } finally {
            finish(connection);
        }
    }

    private HttpURLConnection open(String url) throws IOException {
        if (url == null || url.trim().length() == 0) {
            throw new IOException("No service URL set");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.trim()).openConnection();
        connection.setConnectTimeout(connectionTimeOut);
        connection.setReadTimeout(connectionTimeOut);
        connection.setUseCaches(false);
        activeConnection = connection;
        if (cancelled) {
            throw new IOException("Request cancelled");
        }
        return connection;
    }

    private void finish(HttpURLConnection connection) {
        if (connection != null) {
            if (activeConnection == connection) {
                activeConnection = null;
            }
            connection.disconnect();
        }
    }

    private String errorText(Exception e) {
        if (cancelled) {
            return "Request cancelled";
        }
        if (e instanceof SocketTimeoutException) {
            // The platform says "connect timed out" or "Read timed out"; one wording for both.
            return "Connection timed out";
        }
        String message = e.getMessage();
        return message == null || message.length() == 0 ? e.getClass().getSimpleName() : message;
    }

    private static String statusText(HttpURLConnection connection, int status) {
        String message = null;
        try {
            message = connection.getResponseMessage();
        } catch (IOException ignored) {
            // The status code alone is enough.
        }
        return "HTTP " + status + (message == null || message.length() == 0 ? "" : " " + message);
    }

    private static String actionUri(String action) {
        if (action == null) {
            return "";
        }
        String trimmed = action.trim();
        if (trimmed.startsWith("http://") || trimmed.startsWith("https://") || trimmed.startsWith("urn:")) {
            return trimmed;
        }
        return TEMPURI + (trimmed.startsWith("/") ? trimmed.substring(1) : trimmed);
    }

    /**
     * Wraps the operation element in a SOAP 1.1 envelope. The envelope declares the xsi, xsd and i
     * prefixes, since several bodies use xsi:nil or i:nil without declaring them.
     */
    static String buildEnvelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"" + SOAP_ENV_NS + "\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
                + " xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">"
                + "<s:Body>" + (body == null ? "" : body) + "</s:Body></s:Envelope>";
    }

    /**
     * The text of a SOAP Fault in the response: faultstring (SOAP 1.1) or Reason/Text (SOAP 1.2),
     * trimmed; "" for a fault without text; null when the response holds no Fault (or is not XML).
     */
    static String faultText(byte[] response) {
        if (response == null || response.length == 0) {
            return null;
        }
        String head = new String(response, 0, Math.min(response.length, 4096), StandardCharsets.UTF_8);
        if (!head.contains("Fault")) {
            return null;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(new ByteArrayInputStream(response), null);
            boolean inFault = false;
            boolean inText = false;
            StringBuilder text = new StringBuilder();
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if ("Fault".equals(name) && isEnvelopeNamespace(parser.getNamespace())) {
                        inFault = true;
                    } else if (inFault && ("faultstring".equals(name) || "Text".equals(name))) {
                        inText = true;
                    }
                } else if (event == XmlPullParser.TEXT && inText) {
                    text.append(parser.getText());
                } else if (event == XmlPullParser.END_TAG) {
                    String name = parser.getName();
                    if (inText && ("faultstring".equals(name) || "Text".equals(name))) {
                        return text.toString().trim();
                    }
                    if (inFault && "Fault".equals(name) && isEnvelopeNamespace(parser.getNamespace())) {
                        return text.toString().trim();
                    }
                }
            }
            return inFault ? text.toString().trim() : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean isEnvelopeNamespace(String namespace) {
        return SOAP_ENV_NS.equals(namespace) || "http://www.w3.org/2003/05/soap-envelope".equals(namespace);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[16384];
            int read;
            while ((read = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            return buffer.toByteArray();
        } finally {
            in.close();
        }
    }
}
