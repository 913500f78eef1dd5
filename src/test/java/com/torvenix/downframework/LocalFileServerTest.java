package com.torvenix.downframework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Environment;

import androidx.test.core.app.ApplicationProvider;

import app.download.util.LocalFileServer;

import com.torvenix.pellanix.basecommons.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The app's local install server hands out a saved APK by its path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalFileServerTest {

    @Test
    public void servesSavedApkByPath() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        File apk = new File(Environment.getExternalStorageDirectory(), "saved.apk");
        byte[] body = ApkTestServer.bytes(10_000);
        Files.write(apk.toPath(), body);
        LocalFileServer server = new LocalFileServer("127.0.0.1", 0);
        server.start();
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:" + server.getListeningPort() + apk.getAbsolutePath()).build()).execute()) {
            assertEquals(200, response.code());
            assertEquals("application/octet-stream", response.header("Content-Type"));
            assertArrayEquals(body, response.body().bytes());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theAppsOwnFilesAreNotServed() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        BaseApplication.Companion.setBaseApplication(app);
        File own = new File(app.getFilesDir(), "settings.xml");
        Files.write(own.toPath(), "token".getBytes());
        LocalFileServer server = new LocalFileServer("127.0.0.1", 0);
        server.start();
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:" + server.getListeningPort() + own.getAbsolutePath()).build()).execute()) {
            assertEquals(404, response.code());
        } finally {
            server.stop();
        }
    }
}
