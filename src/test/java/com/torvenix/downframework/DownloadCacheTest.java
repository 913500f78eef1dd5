package com.torvenix.downframework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.service.FileDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.download.DownloadCache;
import app.download.control.DownloadControl;
import app.download.observer.DownloadObserver;
import app.download.util.AdManager;

/** The app.download side (DownloadCache, DownloadControl) downloading from a server on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadCacheTest {
    private final List<String> events = new CopyOnWriteArrayList<>();
    private ApkTestServer server;
    private Application app;

    private final DownloadObserver observer = new DownloadObserver() {
        @Override public void onStart() { events.add("start"); }
        @Override public void onProgress(int progress) { events.add("progress"); }
        @Override public void onError(int errorCode) { events.add("error " + errorCode); }
        @Override public void onComplete() { events.add("complete"); }
    };

    @Before
    public void setUp() throws Exception {
        Field field = BMDownloadService.class.getDeclaredField("downloadManager");
        field.setAccessible(true);
        field.set(null, null);
        app = ApplicationProvider.getApplicationContext();
        FileDownloadService service = Robolectric.setupService(FileDownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.class), service.onBind(null));
        BMDownloadService.getDownloadManager(app);
        shadowOf(Looper.getMainLooper()).idle();
        DownloadCache.INSTANCE.setContext(app);
        DownloadCache.INSTANCE.setDownloadService(null);
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void downloadIsSeenByObserverAndCacheThenRemoved() throws Exception {
        server = new ApkTestServer(ApkTestServer.bytes(40 * 4096), 40);
        AppInfo info = ApkTestServer.app(21, server.url());
        DownloadCache.cacheAppInfo(info);
        DownloadControl control = BMDownloadService.getDownloadControl(app);
        control.saveTask(info, observer);

        ApkTestServer.await(() -> events.contains("complete"));

        assertEquals("start", events.get(0));
        assertTrue("events: " + events, events.contains("progress"));
        assertEquals("complete", events.get(events.size() - 1));
        File apk = new File(info.getApksavedpath());
        assertArrayEquals(server.body, Files.readAllBytes(apk.toPath()));
        assertSame(info, DownloadCache.getAppInfo(21));
        assertEquals(5, DownloadCache.getAppInfo(21).getState());
        assertTrue(control.getAllTasks().contains(info));

        DownloadCache.removeApp(info);

        assertNull(DownloadCache.getAppInfo(21));
        assertFalse(apk.exists());
        assertFalse(control.getAllTasks().contains(info));
    }

    @Test
    public void missingFileReportsErrorToObserver() throws Exception {
        server = new ApkTestServer(ApkTestServer.bytes(4096), 0);
        AppInfo info = ApkTestServer.app(22, server.url().replace("game.apk", "gone.apk"));
        BMDownloadService.getDownloadControl(app).saveTask(info, observer);

        ApkTestServer.await(() -> events.size() > 1);

        assertEquals("error 3", events.get(events.size() - 1));
    }

    @Test
    public void prepareDownloadRecordsPackageAndTogglesPausedTask() {
        AppInfo info = ApkTestServer.app(23, "http://127.0.0.1/none.apk");
        info.setState(2);

        AppInfo prepared = DownloadCache.prepareDownload(info);

        assertSame(info, prepared);
        assertEquals(4, prepared.getState());
        assertEquals("23", AdManager.PrefHelper.create(new File(DownloadCache.saveDir)).getPackageId("com.example.game23"));
        assertEquals(2, DownloadCache.prepareDownload(info).getState());
    }
}
