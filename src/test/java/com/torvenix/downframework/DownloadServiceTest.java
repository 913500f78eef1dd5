package com.torvenix.downframework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.AsyncTask;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.lidroid.xutils.DbUtils;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.http.okhttp.download.TaskHandler;
import com.torvenix.downframework.manage.BMDownloadManager;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.service.FileDownloadService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Downloads through the download service from a server on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadServiceTest {
    private final List<Integer> states = new CopyOnWriteArrayList<>();
    private ApkTestServer server;
    private BMDownloadManager manager;

    @Subscribe
    public void onProgress(NotifyProgressEvent event) {
        states.add(((AppInfo) event.object).getState());
    }

    @Before
    public void setUp() throws Exception {
        Field field = BMDownloadService.class.getDeclaredField("downloadManager");
        field.setAccessible(true);
        field.set(null, null);
        Application app = ApplicationProvider.getApplicationContext();
        FileDownloadService service = Robolectric.setupService(FileDownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.class), service.onBind(null));
        manager = BMDownloadService.getDownloadManager(app);
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (server != null) server.stop();
    }

    @Test
    public void downloadsApkToItsFileWithProgressStates() throws Exception {
        server = new ApkTestServer(ApkTestServer.bytes(40 * 4096), 40);
        AppInfo info = manager.addNewDownloadForGameOkhttp(ApkTestServer.app(7, server.url()), null);

        ApkTestServer.await(() -> info.getState() == 5);

        assertArrayEquals(server.body, Files.readAllBytes(new File(info.getApksavedpath()).toPath()));
        assertEquals(100, info.getProgress());
        assertTrue("progress ticks: " + states, states.contains(2));
        assertEquals(5, (int) states.get(states.size() - 1));
        AppInfo saved = null;
        for (AppInfo row : DbUtils.create(ApplicationProvider.getApplicationContext()).findAll(AppInfo.class)) {
            if (row.getId() == info.getId()) saved = row;
        }
        assertEquals(5, saved.getState());
        assertEquals(server.body.length, saved.getGameSize());
    }

    @Test
    public void pausedDownloadResumesFromItsSavedBytes() throws Exception {
        server = new ApkTestServer(ApkTestServer.bytes(60 * 4096), 40);
        AppInfo info = manager.addNewDownloadForGameOkhttp(ApkTestServer.app(8, server.url()), null);
        ApkTestServer.await(() -> info.getFakeDownload() > 0);

        TaskHandler running = info.getTaskHandler();
        manager.stopDownloadOkHttp(info);
        ApkTestServer.await(() -> running.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(4, info.getTaskEntity().getTaskStatus());
        assertEquals(4, info.getState());
        long partial = new File(info.getApksavedpath()).length();
        assertTrue("partial " + partial, partial > 0 && partial < server.body.length);

        manager.resumeDownloadOkhttp(info, null);
        ApkTestServer.await(() -> info.getState() == 5);

        assertEquals("bytes=" + partial + "-", server.ranges.get(server.ranges.size() - 1));
        assertArrayEquals(server.body, Files.readAllBytes(new File(info.getApksavedpath()).toPath()));
    }

    @Test
    public void downloadWithoutContentLengthFinishes() throws Exception {
        server = new ApkTestServer(ApkTestServer.bytes(8 * 4096), 0) {
            @Override
            public Response serve(IHTTPSession session) {
                return newChunkedResponse(Response.Status.OK, "application/vnd.android.package-archive", new ByteArrayInputStream(body));
            }
        };
        AppInfo info = manager.addNewDownloadForGameOkhttp(ApkTestServer.app(10, server.url()), null);
        ApkTestServer.await(() -> info.getState() == 5 || info.getState() == 3);
        assertEquals(5, info.getState());
        assertArrayEquals(server.body, Files.readAllBytes(new File(info.getApksavedpath()).toPath()));
    }

    @Test
    public void missingFileEndsInErrorState() throws Exception {
        server = new ApkTestServer(ApkTestServer.bytes(4096), 0);
        AppInfo info = manager.addNewDownloadForGameOkhttp(ApkTestServer.app(9, server.url().replace("game.apk", "gone.apk")), null);
        ApkTestServer.await(() -> info.getState() == 3);
        assertEquals(3, info.getTaskEntity().getTaskStatus());
        assertEquals(3, (int) states.get(states.size() - 1));
    }
}
