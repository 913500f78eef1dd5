package com.melvoto;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A server on 127.0.0.1 for the trading tests, one for the JVM since BmAccountTransactionModule is
 * a singleton that keeps the first base URL: it answers each path with the JSON a test sets and
 * keeps the "METHOD path" of each request.
 */
public final class TradingServer {

    public static final Map<String, String> ANSWERS = new ConcurrentHashMap<>();
    public static final List<String> REQUESTS = new CopyOnWriteArrayList<>();
    private static HttpServer server;

    private TradingServer() {
    }

    /** Starts the server once, points every domain at it, and forgets earlier answers and requests. */
    public static synchronized void reset() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getRawPath();
                REQUESTS.add(exchange.getRequestMethod() + " " + path);
                byte[] out = ANSWERS.getOrDefault(path, "{\"status\":0,\"msg\":\"unknown\"}")
                        .getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, out.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(out);
                }
            });
            server.start();
            System.setProperty("provider.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
        ANSWERS.clear();
        REQUESTS.clear();
    }
}
