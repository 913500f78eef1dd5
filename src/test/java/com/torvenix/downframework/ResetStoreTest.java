package com.torvenix.downframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.ResetAppInfo;
import com.torvenix.downframework.manage.BMDownloadManager;
import com.torvenix.pellanix.basecommons.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;

import app.download.AppDownloadManager;

/** The reset download addresses that the server hands out, kept in the download database and applied to an app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResetStoreTest {
    private AppDownloadManager store;

    @Before
    public void setUp() {
        Application app = ApplicationProvider.getApplicationContext();
        BaseApplication.Companion.setBaseApplication(app);
        AppCache.init(app);
        new BMDownloadManager(app);
        store = new AppDownloadManager();
        store.deleteAll();
    }

    private static ResetAppInfo reset(String json) {
        return new Gson().fromJson(json, ResetAppInfo.class);
    }

    private static AppInfo app(long id, String url) {
        AppInfo info = new AppInfo();
        info.setAppid(id);
        info.setDownloadUrl(url);
        return info;
    }

    @Test
    public void savedResetsReplaceTheRowOfTheSameKey() {
        store.saveAllResets(Arrays.asList(
                reset("{\"appId\":5,\"downloadUrl\":\"http://h/a1.apk\",\"speedUrl\":\"http://h/s1.apk\"}"),
                reset("{\"appId\":6,\"historyId\":60,\"downloadUrl\":\"http://h/b1.apk\"}")));
        store.saveAllResets(Arrays.asList(reset("{\"appId\":5,\"downloadUrl\":\"http://h/a2.apk\"}")));

        AppInfo byApp = app(5, "http://h/a0.apk");
        assertEquals("http://h/a2.apk", store.findResetInfo(byApp).getDownloadUrl());
        AppInfo byHistory = app(99, "http://h/b0.apk");
        byHistory.setHistoryId(60);
        assertEquals("http://h/b1.apk", store.findResetInfo(byHistory).getDownloadUrl());
        assertNull(store.findResetInfo(app(7, "x")));
    }

    @Test
    public void appliedResetPointsTheAppAtTheNewAddressAndIsUsedUp() throws Exception {
        store.saveAllResets(Arrays.asList(reset(
                "{\"appId\":5,\"downloadUrl\":\"http://h/a2.apk\",\"downloadUrlMd5\":\"m2\",\"speedUrl\":\"http://h/s2.apk\",\"signature\":\"sig\"}")));
        File saved = File.createTempFile("game5", ".apk");
        AppInfo info = app(5, "http://h/a1.apk");
        info.setApksavedpath(saved.getPath());
        info.setProgress(40);
        info.setState(4);
        assertTrue(store.hasUrlChanged(info));
        info.setSign("1");
        assertTrue("a speed download compares the speed address", store.hasUrlChanged(info));
        info.setSign(null);

        store.applyReset(info);

        assertEquals("http://h/a2.apk", info.getDownloadUrl());
        assertEquals("m2", info.getFileMd5());
        assertEquals("sig", info.getAppMd5());
        assertEquals(0, info.getProgress());
        assertFalse(saved.exists());
        assertNull(store.findResetInfo(info));
        assertFalse(store.hasUrlChanged(info));
    }
}
