/*
 * Part of the back-end stand-in server (see BackendServer): its state, kept in memory. Tables of rows
 * (JSON objects), seeded from seed.json, whose top level holds one object a part ("start",
 * "appcenter", ...) and in it that part's tables; all tables share one name space. What requests
 * write stays for later requests of the same run.
 */
package server;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class Store {
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();

    static Store seeded(File seed) throws IOException {
        Store store = new Store();
        if (seed.isFile()) {
            Map<String, Map<String, List<Map<String, Object>>>> parts = Reply.GSON.fromJson(
                    new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Map<String, List<Map<String, Object>>>>>() { }.getType());
            for (Map<String, List<Map<String, Object>>> part : parts.values()) {
                for (Map.Entry<String, List<Map<String, Object>>> table : part.entrySet()) {
                    store.table(table.getKey()).addAll(table.getValue());
                }
            }
        }
        return store;
    }

    /** The rows of a table (a new, empty one when absent); callers synchronize on the store to write. */
    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, key -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** The rows whose field has the value (compared as text). */
    public synchronized List<Map<String, Object>> where(String table, String field, Object value) {
        return select(table, row -> same(row.get(field), value));
    }

    public synchronized List<Map<String, Object>> select(String table, Predicate<Map<String, Object>> test) {
        return table(table).stream().filter(test).collect(Collectors.toList());
    }

    /** The first row whose field has the value, or null. */
    public synchronized Map<String, Object> find(String table, String field, Object value) {
        List<Map<String, Object>> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds a row; one without an "id" gets the next free number. */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        if (!row.containsKey("id")) {
            long max = 0;
            for (Map<String, Object> other : table(table)) {
                max = Math.max(max, number(other.get("id")));
            }
            row.put("id", max + 1);
        }
        table(table).add(row);
        return row;
    }

    public synchronized boolean delete(String table, Predicate<Map<String, Object>> test) {
        return table(table).removeIf(test);
    }

    /** The user whose token this is, or null for none or an unknown one. */
    public synchronized Map<String, Object> userByToken(String token) {
        return token == null || token.isEmpty() ? null : find("users", "token", token);
    }

    /** Rows of page (from 1) of size rows each; an empty list past the end. */
    public static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    public static boolean same(Object a, Object b) {
        if (a instanceof Number && b != null) return number(a) == number(b) && number(b) != Long.MIN_VALUE;
        if (b instanceof Number && a != null) return same(b, a);
        return Objects.equals(a == null ? null : String.valueOf(a), b == null ? null : String.valueOf(b));
    }

    /** A number held as JSON's double, a string or a long, as a long (Long.MIN_VALUE when none). */
    public static long number(Object value) {
        if (value instanceof Number) return ((Number) value).longValue();
        try {
            return value == null ? Long.MIN_VALUE : (long) Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return Long.MIN_VALUE;
        }
    }

    /** A row from alternating keys and values. */
    public static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            row.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return row;
    }
}
