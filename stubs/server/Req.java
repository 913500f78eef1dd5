/*
 * Part of the back-end stand-in server (see BackendServer): one request as the app sent it, with its
 * query, form, JSON or multipart fields in one map.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Req {
    public final String method;
    /** The path without its leading slash, e.g. "api/user/login". */
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Uploaded files of a multipart body, by field name. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Values of the route's {name} segments. */
    public final Map<String, String> vars = new LinkedHashMap<>();
    public final byte[] body;
    /** The JSON body, when the app sent one. */
    public final JsonElement json;
    public final String serverUrl;
    private final HttpExchange exchange;

    private Req(HttpExchange exchange, byte[] body, String serverUrl) {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
        this.body = body;
        this.serverUrl = serverUrl;
        fields(exchange.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        JsonElement parsed = null;
        if (type != null && type.contains("multipart/form-data")) {
            multipart(type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (body.length > 0 && (body[0] == '{' || body[0] == '[')) {
            try {
                parsed = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (parsed.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : ((JsonObject) parsed).entrySet()) {
                        params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            } catch (RuntimeException notJson) {
                parsed = null;
            }
        } else {
            fields(new String(body, StandardCharsets.UTF_8));
        }
        this.json = parsed;
    }

    static Req read(HttpExchange exchange, String serverUrl) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return new Req(exchange, out.toByteArray(), serverUrl);
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A field of the request, or fallback when it is absent or empty. */
    public String param(String name, String fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public String param(String name) {
        return param(name, null);
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name, String.valueOf(fallback)).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The token the app sends with a signed-in request (a field, or the AUTHORIZATION header). */
    public String token() {
        String token = param("token");
        return token != null ? token : header("AUTHORIZATION");
    }

    public <T> T jsonAs(Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    private void fields(String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    private void multipart(String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            String name = head.replaceFirst("(?s).*name=\"([^\"]*)\".*", "$1");
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                files.put(name, bytes);
                params.put(name, head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
