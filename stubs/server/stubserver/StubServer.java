/*
 * Stand-in for the app's backend, which can't be had here: the SOAP 1.1 (WCF style) services that the
 * business objects call and the REST APIs (forms, service assistance). One JDK HTTP server on
 * localhost, on the port given at start, answering from an in-memory Store seeded from stubs/data.
 * The operations are registered by the *Ops classes of this folder.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

public class StubServer {

    /** One SOAP operation: returns the inner XML of its OpResult element (see Xml; null: a nil result), or throws Fault. */
    public interface SoapOp {
        String handle(Req request) throws Fault;
    }

    /** One REST endpoint: returns an object written as JSON, a String written as is, or byte[]. */
    public interface RestOp {
        Object handle(RestReq request) throws Fault;
    }

    /** A SOAP Fault (its text reaches the app's SoapClient.ErrorText), or an HTTP error for REST. */
    public static class Fault extends Exception {
        public final int status;

        public Fault(String message) {
            this(message, 500);
        }

        public Fault(String message, int status) {
            super(message);
            this.status = status;
        }
    }

    public final Store store;
    private final Map<String, SoapOp> soapOps = new LinkedHashMap<>();
    private final Map<String, RestOp> restOps = new LinkedHashMap<>();
    private final HttpServer http;

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        CoreOps.register(this);
        OrderOps.register(this);
        PartsDocsOps.register(this);
        RestOps.register(this);
    }

    /** Starts on the given port (0: a free one) with a store read from the data folder. */
    public static StubServer start(int port, String dataDir) throws IOException {
        StubServer server = new StubServer(port, Store.load(dataDir));
        server.http.start();
        return server;
    }

    public static StubServer start(int port) throws IOException {
        return start(port, System.getProperty("stubs.data", "stubs/data"));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The service URL that the app's Settings screen takes. */
    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers an action such as "IAuthentication/Authenticate". */
    public void soap(String action, SoapOp op) {
        soapOps.put(action, op);
    }

    /** Registers a REST endpoint by method and path; "{x}" path segments match any value. */
    public void rest(String method, String path, RestOp op) {
        restOps.put(method + " " + path, op);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String action = exchange.getRequestHeaders().getFirst("SOAPAction");
            if (action != null)
                serveSoap(exchange, action.replace("\"", "").replace("http://tempuri.org/", ""), body);
            else
                serveRest(exchange, body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void serveSoap(HttpExchange exchange, String action, byte[] body) throws IOException {
        String op = action.substring(action.lastIndexOf('/') + 1);
        SoapOp handler = soapOps.get(action);
        String xml;
        int status = 200;
        try {
            if (handler == null)
                throw new Fault("The action " + action + " is not served");
            Element operation = parse(body);
            String inner = handleLocked(handler, operation);
            String result = "<" + op + "Result"
                    + " xmlns:a=\"http://schemas.datacontract.org/2004/07/eService\""
                    + " xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\"";
            // A handler's null is a null result (i:nil), as WCF writes it.
            xml = "<" + op + "Response xmlns=\"http://tempuri.org/\">"
                    + (inner == null ? result + " i:nil=\"true\"/>" : result + ">" + inner + "</" + op + "Result>")
                    + "</" + op + "Response>";
        } catch (Fault f) {
            status = 500;
            xml = "<s:Fault><faultcode>s:Client</faultcode><faultstring xml:lang=\"en-US\">"
                    + Xml.escape(f.getMessage()) + "</faultstring></s:Fault>";
        }
        String envelope = "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
                + xml + "</s:Body></s:Envelope>";
        reply(exchange, status, "text/xml; charset=utf-8", envelope.getBytes(StandardCharsets.UTF_8));
    }

    private String handleLocked(SoapOp handler, Element operation) throws Fault {
        synchronized (store) {
            return handler.handle(new Req(operation));
        }
    }

    private static Element parse(byte[] body) throws Fault {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element envelope = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
            Element soapBody = Xml.child(envelope, "Body");
            List<Element> ops = soapBody == null ? new ArrayList<>() : Xml.children(soapBody);
            if (ops.isEmpty())
                throw new Fault("The message has no body");
            return ops.get(0);
        } catch (Fault f) {
            throw f;
        } catch (Exception e) {
            throw new Fault("The message could not be read: " + e.getMessage());
        }
    }

    private void serveRest(HttpExchange exchange, byte[] body) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        for (Map.Entry<String, RestOp> entry : restOps.entrySet()) {
            String[] key = entry.getKey().split(" ", 2);
            if (!key[0].equals(method) || !RestReq.matches(key[1], path))
                continue;
            Object result;
            try {
                synchronized (store) {
                    result = entry.getValue().handle(new RestReq(exchange, key[1], new String(body, StandardCharsets.UTF_8)));
                }
            } catch (Fault f) {
                reply(exchange, f.status, "text/plain", String.valueOf(f.getMessage()).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (result instanceof byte[])
                reply(exchange, 200, "application/octet-stream", (byte[]) result);
            else if (result instanceof String)
                reply(exchange, 200, "text/plain; charset=utf-8", ((String) result).getBytes(StandardCharsets.UTF_8));
            else
                reply(exchange, 200, "application/json; charset=utf-8", Store.GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
            return;
        }
        reply(exchange, 404, "text/plain", ("No endpoint " + method + " " + path).getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** Runs the server alone: java stubserver.StubServer PORT [DATA_DIR]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = args.length > 1 ? start(port, args[1]) : start(port);
        System.out.println("Server replacement listening at " + server.baseUrl());
    }
}
