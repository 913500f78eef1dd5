package com.torvenix.downframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Message;

import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.config2.helper.AppDownloadHelper;

/** Apps the mod host lists (AppCache.modInstall) as seen by AppDownloadHelper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModHostInstallTest {
    private final List<Message> messages = new ArrayList<>();

    @Subscribe
    public void onMessage(Message message) {
        messages.add(message);
    }

    @Before
    public void setUp() {
        AppCache.modInstall.clear();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        AppCache.modInstall.clear();
    }

    @Test
    public void listedPackageIsInstalledAndPendingOthersAreNot() {
        AppCache.modInstall.put("com.example.mod", true);
        AppCache.modInstall.put("com.example.half", false);

        assertTrue(AppDownloadHelper.isAppInstalled("com.example.mod"));
        assertFalse(AppDownloadHelper.isAppInstalled("com.example.half"));
        assertTrue(AppDownloadHelper.isPending("com.example.half"));
        assertFalse(AppDownloadHelper.isPending("com.example.other"));
        assertFalse(AppDownloadHelper.isAppInstalled(null));
    }

    @Test
    public void handleInstallHandsAppToModHostSubscribers() {
        AppInfo info = new AppInfo();
        info.setApppackagename("com.example.mod");

        AppDownloadHelper.handleInstall(null, info);

        assertEquals(1, messages.size());
        assertEquals(AppDownloadHelper.WHAT_MOD_APP, messages.get(0).what);
        assertSame(info, messages.get(0).obj);
    }
}
