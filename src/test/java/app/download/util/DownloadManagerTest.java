package app.download.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.torvenix.pellanix.basecommons.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Downloads through the app's DownloadManager from a server on 127.0.0.1 that honours Range. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadManagerTest {

    private final byte[] data = new byte[10000];
    private HttpServer server;
    private volatile String lastRange;

    static final class Listener implements DownloadManager.DownloadListener2 {
        final CountDownLatch done = new CountDownLatch(1);
        volatile File file;
        volatile String fail;
        volatile int progress = -1;

        @Override public void onFail(String info) { fail = info == null ? "" : info; done.countDown(); }
        @Override public void onProgress(long current, long total, int progress) { this.progress = progress; }
        @Override public void onComplete(File file) { this.file = file; done.countDown(); }

        Listener await() throws InterruptedException {
            assertTrue(done.await(20, TimeUnit.SECONDS));
            return this;
        }
    }

    @Before
    public void setUp() throws IOException {
        BaseApplication.Companion.setBaseApplication(RuntimeEnvironment.getApplication());
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 7);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            lastRange = range;
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            if (from >= data.length) {
                exchange.sendResponseHeaders(416, -1);
            } else {
                exchange.sendResponseHeaders(range == null ? 200 : 206, data.length - from);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(data, from, data.length - from);
                }
            }
            exchange.close();
        });
        server.createContext("/whole/", exchange -> { // ignores Range: always the whole body
            exchange.sendResponseHeaders(200, data.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(data);
            }
            exchange.close();
        });
        server.createContext("/gone", exchange -> {
            byte[] page = "<html>not found</html>".getBytes();
            exchange.sendResponseHeaders(404, page.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(page);
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
    }

    private File partFile(String name, int length) throws IOException {
        File part = new File(DownloadManager.Companion.getDownloadDir(), name);
        try (FileOutputStream out = new FileOutputStream(part)) {
            out.write(data, 0, length);
        }
        return part;
    }

    @Test
    public void resumeAppendsOnlyTheMissingBytes() throws Exception {
        File part = partFile("game.zip", 4000);

        Listener listener = new Listener();
        DownloadManager.obtainDefault().resumeDownload(url("game.zip"), "game.zip", listener);

        assertEquals(part, listener.await().file);
        assertEquals("bytes=4000-", lastRange);
        assertEquals(100, listener.progress);
        assertArrayEquals(data, Files.readAllBytes(part.toPath()));
    }

    @Test
    public void aFileTheServerHasNoMoreBytesFor_isComplete() throws Exception {
        File part = partFile("done.zip", data.length);

        Listener listener = new Listener();
        DownloadManager.obtainDefault().resumeDownload(url("done.zip"), "done.zip", listener);

        assertEquals(part, listener.await().file);
        assertArrayEquals(data, Files.readAllBytes(part.toPath()));
    }

    @Test
    public void resumeFromAServerThatIgnoresRange_replacesThePartialFile() throws Exception {
        File part = partFile("whole.zip", 4000);

        Listener listener = new Listener();
        DownloadManager.obtainDefault().resumeDownload(url("whole/whole.zip"), "whole.zip", listener);

        assertEquals(part, listener.await().file);
        assertEquals(100, listener.progress);
        assertArrayEquals(data, Files.readAllBytes(part.toPath()));
    }

    @Test
    public void aCloudArchiveAnsweredWithAnErrorPage_isAFailure() throws Exception {
        Listener listener = new Listener();
        DownloadManager.obtainDefault().downloadToResolvedFile("downloadCloud.zip", url("gone"), listener);

        assertEquals("HTTP 404", listener.await().fail);
        assertNull(listener.file);
    }

    @Test
    public void cloudArchiveGoesToTheCacheDir_andFailuresAreReported() throws Exception {
        Listener listener = new Listener();
        DownloadManager.obtainDefault().downloadToResolvedFile("downloadCloud.zip", url("cloud"), listener);
        File file = listener.await().file;
        assertEquals(new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "downloadCloud.zip"), file);
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));

        int closedPort = server.getAddress().getPort();
        server.stop(0);
        Listener failed = new Listener();
        assertNotNull(DownloadManager.obtainDefault().downloadToResolvedFile("downloadCloud.zip",
                "http://127.0.0.1:" + closedPort + "/cloud", failed));
        assertNotNull(failed.await().fail);
        assertNull(failed.file);

        assertNull(DownloadManager.obtainDefault().downloadToResolvedFile("x.zip", "not a url", new Listener()));
    }
}
