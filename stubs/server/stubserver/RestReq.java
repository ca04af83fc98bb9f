/* Part of the server replacement (see StubServer): one REST request. */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class RestReq {
    public final String method;
    public final String path;
    public final String body;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, String> pathParams = new LinkedHashMap<>();
    private final HttpExchange exchange;

    RestReq(HttpExchange exchange, String pattern, String body) {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getPath();
        this.body = body;
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null)
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
        String[] p = pattern.split("/"), a = path.split("/");
        for (int i = 0; i < p.length && i < a.length; i++)
            if (p[i].startsWith("{"))
                pathParams.put(p[i].substring(1, p[i].length() - 1), decode(a[i]));
    }

    static boolean matches(String pattern, String path) {
        String[] p = pattern.split("/"), a = path.split("/");
        if (p.length != a.length)
            return false;
        for (int i = 0; i < p.length; i++)
            if (!p[i].startsWith("{") && !p[i].equalsIgnoreCase(a[i]))
                return false;
        return true;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The JSON body read as the given type. */
    public <T> T json(Class<T> type) {
        return Store.GSON.fromJson(body, type);
    }

    /** The JSON body as maps, lists and strings. */
    public Object json() {
        return Store.plain(com.google.gson.JsonParser.parseString(body.isEmpty() ? "null" : body));
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
