package com.talrario.gdtfit.loader;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cmcm.cmgame.adnew.data.AdConfig;
import com.cmcm.cmgame.adnew.data.AdParams;
import com.cmcm.cmgame.adnew.listener.IAdLoadListener;
import com.cmcm.cmgame.adnew.loader.BaseAdLoader;
import com.cmcm.cmgame.adnew.loaderfactory.BaseLoaderFactory;
import com.cmcm.cmgame.adnew.source.AdSource;

import gdt.ads.loader.GdtInteractionLoader;
import gdt.ads.loader.GdtNativeExpressLoader;

/**
 * 优量汇 loaders, found by AdLoaderRegistry through reflection.
 */
public class GdtLoaderFactory extends BaseLoaderFactory {

    @Override
    public BaseAdLoader create(@NonNull Activity activity, @NonNull AdConfig adConfig,
            @Nullable AdSource adSource, @Nullable IAdLoadListener loadListener,
            @Nullable AdParams adParams) {
        String adType = adConfig.getAdType();
        if ("模板插屏".equals(adType)) {
            return new GdtInteractionLoader(activity, adConfig, adSource, loadListener, adParams);
        }
        if ("模板信息流".equals(adType)) {
            return new GdtNativeExpressLoader(activity, adConfig, adSource, loadListener, adParams);
        }
        // An unsupported type yields null, which the registry turns into an EmptyAdLoader.
        return null;
    }
}
