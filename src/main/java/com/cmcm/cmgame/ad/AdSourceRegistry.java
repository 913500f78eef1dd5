/*
 * Holds a process-wide map from source name to AdSource, filled once when the registry is built.
 * It holds a TTAdSource, an EmptyAdSource under "empty", and a GdtSource when
 * GameSettings.getGdtAppId() is non-empty and that class can be loaded by reflection.
 * AdLoaderChain looks sources up here by the name in each ad config.
 */
package com.cmcm.cmgame.ad;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.adnew.source.AdSource;
import com.cmcm.cmgame.adnew.source.EmptyAdSource;
import com.cmcm.cmgame.adnew.tt.source.TTAdSource;
import com.cmcm.cmgame.gamedata.GameSettings;
import com.cmcm.cmgame.utils.ContextHolder;

import java.util.HashMap;
import java.util.Map;

public class AdSourceRegistry {

    public static volatile AdSourceRegistry instance;
    public Map<String, AdSource> sources = new HashMap<>();

    /**
     * The field is checked again under the class lock, so threads racing on the first call share
     * one instance.
     */
    public static AdSourceRegistry getInstance() {
        if (instance == null) {
            synchronized (AdSourceRegistry.class) {
                if (instance == null) {
                    instance = new AdSourceRegistry();
                }
            }
        }
        return instance;
    }

    public AdSourceRegistry() {
        registerDefaultSources();
    }

    private void loadGdtSource() {
        if (TextUtils.isEmpty(GameSettings.getGdtAppId())) {
            return;
        }

        try {
            // The class is loaded by name, so a missing class or any other exception here only
            // leaves that source unregistered.
            Class<?> gdtClz = Class.forName("com.talrario.gdtfit.source.GdtSource");
            Object gdtObj = gdtClz.newInstance();
            if (gdtObj instanceof AdSource) {
                AdSource gdtAdSource = (AdSource) gdtObj;
                gdtAdSource.initConfig(ContextHolder.getContext(), CmGameSdk.getCmGameAppInfo());
                sources.put("\u4f18\u91cf\u6c47", gdtAdSource);
            }
        } catch (Exception e) {
        }
    }

    private void registerDefaultSources() {
        sources.put("\u7a7f\u5c71\u7532", new TTAdSource());
        sources.put("empty", new EmptyAdSource());
        loadGdtSource();
    }

    @Nullable
    public AdSource getSource(String name) {
        return sources.get(name);
    }

}
