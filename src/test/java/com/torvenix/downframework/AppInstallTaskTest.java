package com.torvenix.downframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.MessageManage;
import com.torvenix.downframework.service.AppInstallTask;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.pellanix.StandInApp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/** Installing a downloaded APK: the installer is started, and the app counts as installed only once the package shows up after the task began. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppInstallTaskTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // the test's application, and the folders FileProvider shares files from those of this test
        app = StandInApp.INSTANCE.statics();
        clear(BMDownloadService.class, "downloadManager");
        clear(AppCache.class, "appCache");
        clear(AppCache.class, "downloadManager");
        AppCache.init(app);
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void packageInstalledAfterStartMarksTheAppInstalledAndDeletesTheApk() throws Exception {
        File apk = new File(app.getCacheDir(), "game31.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[]{1, 2, 3});
        }
        AppInfo info = new AppInfo();
        info.setAppid(31);
        info.setApppackagename("com.example.game31");
        info.setApksavedpath(apk.getAbsolutePath());
        info.setAppstatus(1);
        AppCache.pushAppInfo(info);
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.game31";
        installed.lastUpdateTime = System.currentTimeMillis() + 60_000;
        shadowOf(app.getPackageManager()).installPackage(installed);

        new AppInstallTask(app, MessageManage.getInstance(), apk.getAbsolutePath(), "com.example.game31", 31).run();
        shadowOf(Looper.getMainLooper()).idle();

        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("com.torvenix.pellanix.help.FileProvider", installer.getData().getAuthority());
        assertEquals(2, info.getAppstatus());
        assertFalse(apk.exists());
        NotifyProgressEvent event = EventBus.getDefault().getStickyEvent(NotifyProgressEvent.class);
        assertNotNull(event);
        assertSame(info, event.object);
    }

    @Test
    public void unknownAppEndsWithoutStartingTheInstaller() {
        new AppInstallTask(app, MessageManage.getInstance(), new File(app.getCacheDir(), "none.apk").getAbsolutePath(), "com.example.none", 99).run();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(EventBus.getDefault().getStickyEvent(NotifyProgressEvent.class));
    }

    @Test
    public void checkVersionInstallHandsTheApkToTheInstallerThroughTheFileProviderInANewTask() throws Exception {
        File apk = new File(app.getCacheDir(), "update.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[]{1, 2, 3});
        }

        CheckVersionUtil.install(app, apk.getAbsolutePath());

        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("content", installer.getData().getScheme());
        assertEquals("com.torvenix.pellanix.help.FileProvider", installer.getData().getAuthority());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, installer.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
