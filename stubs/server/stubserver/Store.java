/*
 * Part of the server replacement (see StubServer): the in-memory store, one table per JSON file of
 * stubs/data (an array of objects; every value kept as text, nested objects as maps, arrays as lists).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    static Store load(String dir) throws IOException {
        Store store = new Store();
        File[] files = new File(dir).listFiles((d, name) -> name.endsWith(".json"));
        if (files != null)
            for (File f : files) {
                Object rows = plain(JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
                store.tables.put(f.getName().replace(".json", ""), (List<Map<String, Object>>) rows);
            }
        return store;
    }

    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull())
            return null;
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            e.getAsJsonArray().forEach(x -> list.add(plain(x)));
            return list;
        }
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            e.getAsJsonObject().entrySet().forEach(x -> map.put(x.getKey(), plain(x.getValue())));
            return map;
        }
        return e.getAsString();
    }

    /** The live rows of a table (created empty when new). */
    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Rows whose keys equal the given values (pairs of key, value), ignoring case. */
    public synchronized List<Map<String, Object>> where(String name, String... keyValues) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(name))
            if (matches(row, keyValues))
                rows.add(row);
        return rows;
    }

    public synchronized Map<String, Object> first(String name, String... keyValues) {
        List<Map<String, Object>> rows = where(name, keyValues);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public synchronized Map<String, Object> insert(String name, Map<String, Object> row) {
        table(name).add(row);
        return row;
    }

    public synchronized int remove(String name, String... keyValues) {
        List<Map<String, Object>> rows = table(name);
        int before = rows.size();
        rows.removeIf(row -> matches(row, keyValues));
        return before - rows.size();
    }

    /** One more than the largest number under the key in the table. */
    public synchronized String nextNumber(String name, String key) {
        long max = 0;
        for (Map<String, Object> row : table(name)) {
            try {
                max = Math.max(max, Long.parseLong(String.valueOf(row.get(key)).trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    /** A deep copy, to hand out rows without sharing them. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> copy(Map<String, Object> row) {
        return (Map<String, Object>) plain(GSON.toJsonTree(row));
    }

    private static boolean matches(Map<String, Object> row, String... keyValues) {
        for (int i = 0; i + 1 < keyValues.length; i += 2)
            if (!String.valueOf(row.get(keyValues[i])).equalsIgnoreCase(keyValues[i + 1]))
                return false;
        return true;
    }
}
