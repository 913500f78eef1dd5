/*
 * Maps an ad source name to the factory that builds its loaders, and gives callers a loader for an
 * AdConfig. The static block fills the map once, when the class loads. createLoader never returns
 * null: an unknown source, or a factory that returns null, yields an EmptyAdLoader built from the
 * same arguments.
 */
package com.cmcm.cmgame.adnew.loaderfactory;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cmcm.cmgame.adnew.data.AdConfig;
import com.cmcm.cmgame.adnew.data.AdParams;
import com.cmcm.cmgame.adnew.listener.IAdLoadListener;
import com.cmcm.cmgame.adnew.loader.BaseAdLoader;
import com.cmcm.cmgame.adnew.loader.EmptyAdLoader;
import com.cmcm.cmgame.adnew.source.AdSource;
import com.cmcm.cmgame.adnew.tt.loader.TTLoaderFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册表，把广告加载器的实例化放到这里.
 */
public class AdLoaderRegistry {

    /**
     * Keys are compared as exact strings with adConfig.getAdSource(), and a put under an existing
     * key replaces the earlier factory.
     */
    public static Map<String, BaseLoaderFactory> factories = new HashMap<>();

    static {
        registerFactories();
    }

    public static BaseAdLoader createLoader(@NonNull Activity activity,
            @NonNull AdConfig adConfig, @Nullable AdSource adSource,
            @Nullable IAdLoadListener loadListener,
            @Nullable AdParams adParams) {
        BaseLoaderFactory factory = factories.get(adConfig.getAdSource());
        BaseAdLoader loader = null;
        if (factory != null) {
            loader = factory.create(activity, adConfig, adSource, loadListener, adParams);
        }
        // An example of this fallback is source 穿山甲 with an ad type that TTLoaderFactory does not
        // handle.
        return loader != null ? loader
                : new EmptyAdLoader(activity, adConfig, adSource, loadListener, adParams);
    }

    public static void registerFactories() {
        factories.put("穿山甲", new TTLoaderFactory());
        try {
            // This factory is created by reflection, so the entry exists only when the named class
            // can be loaded and instantiated. Any exception is swallowed and leaves the key
            // absent.
            BaseLoaderFactory loaderFactory = (BaseLoaderFactory) Class
                    .forName("com.talrario.gdtfit.loader.GdtLoaderFactory").newInstance();
            factories.put("优量汇", loaderFactory);
        } catch (Exception e) {
        }
    }


}
