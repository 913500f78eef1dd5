/*
 * Stand-in for the app's back end (its servers can't be had): a small HTTP server on 127.0.0.1 that
 * answers the paths the app's Retrofit services call, in the app's own reply format
 * ({"status":1,"msg":"","content":...}), from the state in Store, seeded from seed.json beside this
 * file. Each part of the app adds its routes in its own file, server.<Part>Routes, with a static
 * register(Router) method; the server registers every such class that is present.
 * Run alone: java server.BackendServer [port] (the start command runs it before the program).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackendServer {
    /** The parts whose routes files are registered, in this order. */
    static final String[] PARTS = {"Start", "Appcenter", "Usercenter", "Forum", "Trading", "Video", "Sandbox",
            "Web", "Games", "Ads", "Download"};

    private final HttpServer http;
    public final Store store;
    public final Router router;
    private final AtomicInteger answering = new AtomicInteger();
    private volatile long lastAnswered;

    private BackendServer(HttpServer http, Store store, Router router) {
        this.http = http;
        this.store = store;
        this.router = router;
    }

    /** Starts the server on port (0: any free one) with the state seeded from the seed file. */
    public static BackendServer start(int port) throws IOException {
        Store store = Store.seeded(new File(System.getProperty("server.seed", "stubs/server/seed.json")));
        Router router = new Router(store);
        for (String part : PARTS) {
            try {
                Class.forName("server." + part + "Routes").getMethod("register", Router.class).invoke(null, router);
            } catch (ClassNotFoundException absent) {
                // that part has no routes yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("routes of " + part + " can't be registered", e);
            }
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        BackendServer server = new BackendServer(http, store, router);
        http.createContext("/", server::serve);
        http.start();
        return server;
    }

    /** The base URL every domain of the app is pointed at. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Points the app's settings (Provider's domains, the ad aggregator's host) at this server. */
    public BackendServer pointAppHere() {
        System.setProperty("provider.server", url());
        System.setProperty("valretix.config.host", url());
        return this;
    }

    /** Whether a request is being answered, or the last one was answered less than quietMillis ago. */
    public boolean busy(long quietMillis) {
        return answering.get() > 0 || System.currentTimeMillis() - lastAnswered < quietMillis;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        answering.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            lastAnswered = System.currentTimeMillis();
            answering.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        Req req = Req.read(exchange, url());
        Reply reply;
        try {
            reply = router.handle(req);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.fail(-1, "server error: " + e);
        }
        System.out.println("[backend] " + req.method + " /" + req.path + " -> " + reply.code);
        exchange.getResponseHeaders().add("Content-Type", reply.type);
        reply.headers.forEach(exchange.getResponseHeaders()::add);
        byte[] body = reply.body;
        exchange.sendResponseHeaders(reply.code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8990;
        BackendServer server = start(port);
        System.out.println("back-end stand-in on " + server.url() + " (" + server.router.size() + " routes)");
        Thread.currentThread().join();
    }

    static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
