package com.torvenix.downframework;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.torvenix.downframework.data.entity.AppInfo;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import fi.iki.elonen.NanoHTTPD;

/** A local HTTP server for the tests: serves one APK body, honours Range, and sends it slowly. */
class ApkTestServer extends NanoHTTPD {
    final byte[] body;
    final List<String> ranges = new CopyOnWriteArrayList<>();
    private final long delayPerChunkMs;

    ApkTestServer(byte[] body, long delayPerChunkMs) throws IOException {
        super("127.0.0.1", 0);
        this.body = body;
        this.delayPerChunkMs = delayPerChunkMs;
        start(SOCKET_READ_TIMEOUT, true);
    }

    String url() {
        return "http://127.0.0.1:" + getListeningPort() + "/game.apk";
    }

    static byte[] bytes(int size) {
        byte[] b = new byte[size];
        for (int i = 0; i < size; i++) b[i] = (byte) (i * 31 + 7);
        return b;
    }

    /** A game to download from [url]. */
    static AppInfo app(long id, String url) {
        AppInfo info = new AppInfo();
        info.setAppid(id);
        info.setAppname("game" + id);
        info.setApppackagename("com.example.game" + id);
        info.setDownloadUrl(url);
        return info;
    }

    /** Runs the main looper until [done], 20 s at most: the task reports progress at most once a second of the (test-driven) uptime clock. */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Override
    public Response serve(IHTTPSession session) {
        if (!"/game.apk".equals(session.getUri())) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "no such file");
        }
        String range = session.getHeaders().get("range");
        ranges.add(String.valueOf(range));
        int from = 0;
        if (range != null && range.startsWith("bytes=")) {
            from = Integer.parseInt(range.substring(6, range.indexOf('-')));
        }
        InputStream in = new FilterInputStream(new ByteArrayInputStream(body, from, body.length - from)) {
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                try {
                    Thread.sleep(delayPerChunkMs);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                return super.read(b, off, Math.min(len, 4096));
            }
        };
        Response response = newFixedLengthResponse(from == 0 ? Response.Status.OK : Response.Status.PARTIAL_CONTENT,
                "application/vnd.android.package-archive", in, body.length - from);
        if (from > 0) {
            response.addHeader("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
        }
        return response;
    }
}
