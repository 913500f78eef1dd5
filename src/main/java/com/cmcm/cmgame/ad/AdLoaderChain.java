/*
 * Looks up the ad configs for one place id, pairs each with a registered AdSource, links one
 * BaseAdLoader per pair in config order and starts the first. Configs whose source name has no
 * registered source are dropped, so the chain may be shorter than the config list, or empty.
 * Nothing happens until load() is called, and each call rebuilds the chain from freshly fetched
 * configs before starting it.
 */
package com.cmcm.cmgame.ad;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.cmcm.cmgame.adnew.data.AdConfig;
import com.cmcm.cmgame.adnew.data.AdParams;
import com.cmcm.cmgame.adnew.listener.IAdLoadListener;
import com.cmcm.cmgame.adnew.loader.BaseAdLoader;
import com.cmcm.cmgame.adnew.loaderfactory.AdLoaderRegistry;
import com.cmcm.cmgame.adnew.source.AdSource;
import com.cmcm.cmgame.ad.config.AdConfigManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告加载链
 * 1. 根据placeId查询广告源及加载顺序
 * 2. 组装广告加载链
 * 3. 依次调用加载器方法加载
 *
 * 加载流程见 BaseAdLoader 实现类
 */
public class AdLoaderChain {

    public String placeId;
    public Activity activity;
    public IAdLoadListener listener;
    public AdParams params;

    /**
     * Head of the most recent chain. It is null when no config had a registered source, and then
     * load() does nothing.
     */
    public BaseAdLoader firstLoader;

    public AdLoaderChain(
            @NonNull String placeId,
            @NonNull Activity activity,
            @Nullable AdParams params,
            @Nullable IAdLoadListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
        this.placeId = placeId;
    }

    private void loadFirst() {
        if (firstLoader == null) {
            return;
        }
        firstLoader.load();
    }

    public void load() {
        List<AdConfig> configs = fetchConfigs();
        buildChain(configs);

        loadFirst();
    }


    @VisibleForTesting
    public List<AdConfig> fetchConfigs() {
        return AdConfigManager.getInstance().getAdConfigs(placeId);
    }

    private void buildChain(List<AdConfig> configs) {
        // Reset first so that a rebuild with no usable configs leaves no stale chain from an
        // earlier load().
        firstLoader = null;
        if (configs == null || configs.isEmpty()) {
            return;
        }

        // The two lists stay index-aligned, so entry i of each belongs to the same kept config.
        // For configs whose sources are A (unregistered), B and C, the lists hold B and C, and the
        // chain runs B then C.
        List<AdConfig> configList = new ArrayList<>();
        List<AdSource> sourceList = new ArrayList<>();
        for (AdConfig config : configs) {
            String sourceName = config.getAdSource();
            AdSource adSource = findAdSource(sourceName);
            if (adSource != null) {
                configList.add(config);
                sourceList.add(adSource);
            }
        }

        int size = configList.size();
        if (size == 0) {
            return;
        }
        BaseAdLoader loader = createLoader(configList.get(0), sourceList.get(0));
        firstLoader = loader;
        // Each new loader is attached with setNextLoader to the one before it, so only the head is
        // kept in a field.
        for (int i = 1; i < size; i++) {
            BaseAdLoader nextLoader = createLoader(configList.get(i), sourceList.get(i));
            loader.setNextLoader(nextLoader);
            loader = nextLoader;
        }
    }

    @VisibleForTesting
    public AdSource findAdSource(String sourceName) {
        return AdSourceRegistry.getInstance().getSource(sourceName);
    }

    @VisibleForTesting
    public BaseAdLoader createLoader(AdConfig config, AdSource source) {
        return AdLoaderRegistry.createLoader(activity, config, source, listener, params);
    }
}
