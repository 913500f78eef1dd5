package com.torvenix.downframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.torvenix.downframework.data.entity.ApkUninstallReportEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.InstallAppEvent;
import com.torvenix.downframework.data.entity.UnInstallAppEvent;
import com.torvenix.downframework.manage.BMDownloadManager;
import com.torvenix.downframework.receiver.BMPackageReceiver;
import com.torvenix.downframework.service.BMDownloadService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Installs and uninstalls of downloaded apps, as the package broadcasts report them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PackageReceiverTest {
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onInstall(InstallAppEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onUninstall(UnInstallAppEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onReport(ApkUninstallReportEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        Field field = BMDownloadService.class.getDeclaredField("downloadManager");
        field.setAccessible(true);
        field.set(null, null);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void installAndUninstallUpdateTheDownloadedApp() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        BMDownloadManager manager = BMDownloadService.getDownloadManager(app);
        AppInfo info = new AppInfo();
        info.setAppid(12);
        info.setApppackagename("com.example.game12");
        info.setDownloadUrl("http://127.0.0.1/none.apk");
        manager.getDownloadInfoList().add(info);
        BMPackageReceiver receiver = new BMPackageReceiver();
        receiver.register(app);

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.game12";
        shadowOf(app.getPackageManager()).installPackage(installed);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game12")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, info.getAppstatus());
        assertSame(info, ((InstallAppEvent) events.get(0)).object);

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.game12")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, info.getAppstatus());
        assertEquals("12", ((ApkUninstallReportEvent) events.get(1)).getAppId());
        assertSame(info, ((UnInstallAppEvent) events.get(2)).object);
        receiver.unregister(app);
    }

    @Test
    public void updateOfADownloadedAppKeepsItInstalled() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        AppInfo info = new AppInfo();
        info.setAppid(13);
        info.setApppackagename("com.example.game13");
        info.setAppstatus(2);
        BMDownloadService.getDownloadManager(app).getDownloadInfoList().add(info);
        BMPackageReceiver receiver = new BMPackageReceiver();
        receiver.register(app);

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.game13"))
                .putExtra(Intent.EXTRA_REPLACING, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, info.getAppstatus());
        assertEquals(0, events.size());
        receiver.unregister(app);
    }
}
