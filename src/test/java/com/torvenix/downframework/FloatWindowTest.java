package com.torvenix.downframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.service.FileDownloadService;
import com.torvenix.pellanix.basecommons.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import app.floatwindow.FloatLifecycleCallback;
import app.floatwindow.FloatManager;
import app.floatwindow.ModLoadingView;
import app.mod.core.host.config.AppConfig;

/** The floating windows as the application registers them: FloatManager forwarding to FloatLifecycleCallback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FloatWindowTest {
    private FloatLifecycleCallback callback;
    private ApkTestServer server;

    @Before
    public void setUp() {
        FloatManager.instance = null;
        ModLoadingView.instance = null;
        AppConfig.accessor.setSuitableGameFound(false);
        AppConfig.pendingTarget = null;
        app.core.base.config.AppConfig.isLaunchedFlag = false;
        callback = new FloatLifecycleCallback();
        FloatManager.getInstance().setLifecycleCallback(callback);
        FloatManager.getInstance().dispatchApplicationCreate(ApplicationProvider.getApplicationContext());
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    private static Activity resumed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FloatManager.getInstance().dispatchActivityCreate(activity);
        FloatManager.getInstance().dispatchResume(activity);
        return activity;
    }

    @Test
    public void suspensionWindowShowsOverEachResumedActivityWhileAGameIsFound() {
        resumed();
        assertNull("no game found, no window", callback.suspensionWindow);

        AppConfig.accessor.setSuitableGameFound(true);
        Activity first = resumed();
        View view = callback.suspensionWindow.getSuspensionView();
        assertTrue(callback.suspensionWindow.isAttached());
        assertNotNull("added to the window manager", view.getParent());

        FloatManager.getInstance().dispatchPause(first);
        assertNull(callback.suspensionWindow);
        assertNull("removed on pause", view.getParent());

        Activity second = resumed();
        assertTrue(callback.suspensionWindow.isAttached());
        assertEquals(second, callback.suspensionWindow.context);
    }

    @Test
    public void closeButtonRemovesTheWindowForGood() {
        AppConfig.accessor.setSuitableGameFound(true);
        resumed();
        callback.suspensionWindow.getSuspensionView().findViewById(R.id.iv_close).performClick();

        assertNull(callback.suspensionWindow);
        assertFalse(AppConfig.accessor.isSuitableGameFound());
        resumed();
        assertNull(callback.suspensionWindow);
    }

    @Test
    public void returnTapLaunchesThePendingGame() {
        ComponentName game = new ComponentName("com.example.game", "com.example.game.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, launcher);
        AppConfig.accessor.setSuitableGameFound(true);
        AppConfig.pendingTarget = "com.example.game";
        Activity activity = resumed();

        callback.suspensionWindow.getSuspensionView().findViewById(R.id.tv_return).performClick();

        assertEquals(game, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void loadingWindowShowsWhileAModDownloadRunsAndItsTapRestartsTheDownload() throws Exception {
        Field field = BMDownloadService.class.getDeclaredField("downloadManager");
        field.setAccessible(true);
        field.set(null, null);
        Application application = ApplicationProvider.getApplicationContext();
        FileDownloadService service = Robolectric.setupService(FileDownloadService.class);
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, FileDownloadService.class), service.onBind(null));
        BMDownloadService.getDownloadManager(application);
        shadowOf(Looper.getMainLooper()).idle();
        server = new ApkTestServer(ApkTestServer.bytes(8 * 4096), 0);
        AppInfo info = new AppInfo();
        info.setAppid(31);
        info.setAppname("mod31");
        info.setApppackagename("com.example.mod31");
        info.setDownloadUrl(server.url());

        ModLoadingView loading = ModLoadingView.getInstance(application);
        loading.setAppInfo(info);
        resumed();
        assertTrue(callback.modLoadWindow.isAttached());

        loading.findViewById(R.id.fl_loading_view).performClick();
        long end = System.currentTimeMillis() + 20_000;
        while (info.getState() != 5) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(BMDownloadService.getDownloadManager(application).getDownloadInfoList().contains(info));

        loading.setAppInfo(info);
        loading.onDownloadUpdate(info);
        assertEquals(View.GONE, loading.getVisibility());
        assertFalse(app.core.base.config.AppConfig.isLaunchedFlag);
    }
}
