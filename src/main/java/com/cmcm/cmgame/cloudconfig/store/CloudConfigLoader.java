package com.cmcm.cmgame.cloudconfig.store;

import android.content.Context;

import com.cmcm.cmgame.base.util.JsonFileUtil;
import com.cmcm.cmgame.cloudconfig.base.UpdateCallback;
import com.cmcm.cmgame.common.log.LogUtils;
import com.cmcm.cmgame.utils.AppEnv;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Updates the cloud config. The cloud config server is not rebuilt: an update takes the bundled
 * data file cmgamesdk_cloud_config.json, writes it to the cache file that CloudConfigStore reads,
 * parses it into the store and tells the callbacks (request type 1).
 */
public final class CloudConfigLoader {
    static final String ASSET_NAME = "cmgamesdk_cloud_config.json";
    private static final CloudConfigLoader INSTANCE = new CloudConfigLoader();

    private final List<UpdateCallback> callbacks = new ArrayList<>();
    private volatile boolean updating;

    private CloudConfigLoader() {
    }

    public static CloudConfigLoader getInstance() {
        return INSTANCE;
    }

    /** The cache file of the last config, under the app's files folder. */
    public static String getCacheFilePath() {
        Context context = AppEnv.getContext();
        return new File(new File(context.getFilesDir(), "cloudcfg"), "cloud_config.json").getPath();
    }

    /** Loads the cached config into the store, if there is one. */
    public void init() {
        CloudConfigStore.getInstance().reload();
    }

    public synchronized void addCallback(UpdateCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public boolean isUpdating() {
        return updating;
    }

    public void requestUpdate(UpdateCallback callback) {
        addCallback(callback);
        updating = true;
        boolean success = false;
        File cache = new File(getCacheFilePath());
        try (InputStream in = AppEnv.getContext().getAssets().open(ASSET_NAME)) {
            File dir = cache.getParentFile();
            if (dir != null && (dir.isDirectory() || dir.mkdirs())
                    && JsonFileUtil.copyStreamToFile(in, cache)) {
                JSONObject json = JsonFileUtil.readJsonFile(cache.getPath());
                success = CloudConfigStore.getInstance().parseAndStore(json) > 0;
            }
        } catch (IOException e) {
            LogUtils.log("CloudConfig", "update failed", e);
        }
        updating = false;
        List<UpdateCallback> toCall;
        synchronized (this) {
            toCall = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (UpdateCallback c : toCall) {
            c.onUpdate(1, success);
        }
    }
}
