/*
 * Drives cloud config loading. init sets up the app-info provider, the network identity and the
 * loader, then runs a first load. loadConfig requests a network update when the stored refresh
 * time is six or more hours old; otherwise it schedules a task that refills the store from the
 * cached file. The refresh time is kept in preferences under a key built from the app id.
 */
package com.cmcm.cmgame.cloudconfig;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.cmcm.cmgame.cloudconfig.base.AppInfoManager;
import com.cmcm.cmgame.cloudconfig.network.NetworkUtils;
import com.cmcm.cmgame.cloudconfig.store.CloudConfigLoader;
import com.cmcm.cmgame.utils.AppEnv;
import com.cmcm.cmgame.utils.PreferencesHelper;
import com.cmcm.cmgame.utils.TaskScheduler;

import java.util.concurrent.TimeUnit;

public class CloudConfigManager {

    // Returns true at most once per cache interval and records the time of that refresh
    public static boolean shouldRefresh() {
        long lastTime =
                PreferencesHelper.getLong(buildCacheKey(), 0L);
        long now = System.currentTimeMillis();
        // With the 6-hour interval (21,600,000 ms) and no stored time, the default 0 makes the
        // first call true; a call one hour after that returns false.
        if (now - lastTime >= getCacheInterval()) {
            PreferencesHelper.putLong(
                    buildCacheKey(), now);
            return true;
        }
        return false;
    }

    public static void registerReloadTask() {
        TaskScheduler.schedule(new ReloadCloudConfigTask());
    }

    public static long getCacheInterval() {
        return TimeUnit.HOURS.toMillis(6);
    }

    public static String buildCacheKey() {
        // Colons are stripped from the app id, so an id "a:b" gives "cloudcfg_time_ab".
        return "cloudcfg_time_" + AppEnv.getAppId().replace(":", "");
    }

    public static void loadConfig() {
        if (!shouldRefresh()) {
            registerReloadTask();
            return;
        }
        CloudConfigUpdateListener listener = new CloudConfigUpdateListener();
        CloudConfigLoader.getInstance().addCallback(listener);
        // The listener is added in every case; a new request starts only when the loader reports
        // no update in progress.
        if (!CloudConfigLoader.getInstance().isUpdating()) {
            CloudConfigLoader.getInstance().requestUpdate(listener);
        }
    }

    public static void refresh() {
        loadConfig();
    }

    public static void init() {
        NetworkUtils.setAppContext(AppEnv.getContext());
        AppInfoManager.setProvider(new DefaultAppInfo());
        NetworkUtils.init(AppEnv.getAppId(), "minigamesdk");
        // The provider and network values are set first, so they are in place before the loader is
        // initialised and the first load runs.
        CloudConfigLoader.getInstance().init();

        loadConfig();


        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver();
        AppEnv.getContext()
                .registerReceiver(networkReceiver, intentFilter);
    }

    public static String getCacheKey() {
        return buildCacheKey();
    }
}
