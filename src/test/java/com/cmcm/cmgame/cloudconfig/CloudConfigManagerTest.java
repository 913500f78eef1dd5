package com.cmcm.cmgame.cloudconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.gamedata.CmGameAppInfo;
import com.cmcm.cmgame.utils.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

/** The SDK's cloud config: loaded at start from its data, and refreshed at most every six hours. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the SDK alone, without the host app's start-up
public class CloudConfigManagerTest {

    @Test
    public void startLoadsTheConfigAndLaterRefreshesWaitForTheInterval() {
        CmGameAppInfo appInfo = new CmGameAppInfo();
        appInfo.setAppId("app:1");
        CmGameSdk.initCmGameSdk(ApplicationProvider.<Application>getApplicationContext(), appInfo, null);

        assertEquals("recent", CloudConfigHelper.getCloudString(3, "section_sdk_shortcut", "configs", ""));
        assertEquals(30L, CloudConfigHelper.getCloudLong(3, "section_sdk_shortcut", "config_time", 0L));
        assertEquals(7, CloudConfigHelper.getCloudInt(3, "section_sdk_shortcut", "missing", 7));
        assertEquals("cloudcfg_time_app1", CloudConfigManager.getCacheKey());

        assertFalse(CloudConfigManager.shouldRefresh()); // just loaded at start
        PreferencesHelper.putLong(CloudConfigManager.getCacheKey(),
                System.currentTimeMillis() - TimeUnit.HOURS.toMillis(6));
        assertTrue(CloudConfigManager.shouldRefresh());
        assertFalse(CloudConfigManager.shouldRefresh());
    }
}
