package com.torvenix.downframework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.pellanix.basecommonlib.BmConstants;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.BMDownloadManager;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.service.FileDownloadService;
import com.torvenix.downframework.ui.view.BmDownloadItem;
import com.torvenix.downloadframework.R;
import com.torvenix.pellanix.StandInApp;
import com.torvenix.pellanix.basecommons.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import app.download.control.DownloadStarter;

/** A tap on a download item's button fetches the game through the download service into its file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BmDownloadItemDownloadTest {
    private ApkTestServer server;
    private BMDownloadManager manager;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Field field = BMDownloadService.class.getDeclaredField("downloadManager");
        field.setAccessible(true);
        field.set(null, null);
        Application app = ApplicationProvider.getApplicationContext();
        BmConstants.APPLICATION = app;
        BaseApplication.Companion.setBaseApplication(app);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FileDownloadService service = Robolectric.setupService(FileDownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.class), service.onBind(null));
        manager = BMDownloadService.getDownloadManager(app);
        shadowOf(Looper.getMainLooper()).idle();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    private static AppInfo game(long id, String url, long size) {
        AppInfo info = new AppInfo();
        info.setAppid(id);
        info.setAppname("game" + id);
        info.setApppackagename("com.example.game" + id);
        info.setDownloadUrl(url);
        info.setGameSize(size);
        info.setState(-1);
        return info;
    }

    @Test
    public void tappingTheButtonDownloadsTheApkToItsFile() throws Exception {
        StandInApp.freeStorage();
        server = new ApkTestServer(ApkTestServer.bytes(8 * 4096), 0);
        BmDownloadItem item = new BmDownloadItem(activity);
        item.setButtonListener(game(21, server.url(), server.body.length));

        item.findViewById(R.id.item_download_list_action).performClick();

        long end = System.currentTimeMillis() + 20_000;
        AppInfo task;
        while ((task = manager.getDownloadInfo(21)) == null || task.getState() != 5) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertArrayEquals(server.body, Files.readAllBytes(new File(task.getApksavedpath()).toPath()));
    }

    @Test
    public void tooLittleFreeSpaceStopsTheStartWithAToast() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10, 1, 1);
        AppInfo info = game(22, "http://127.0.0.1:1/game.apk", 1024 * 1024);

        DownloadStarter.getInstance().startDownloadNow(activity, info);

        assertEquals(4, info.getState());
        assertNull(manager.getDownloadInfo(22));
        assertEquals(activity.getString(R.string.kongjianbuzu), ShadowToast.getTextOfLatestToast());
    }
}
