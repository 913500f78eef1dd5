/*
 * Picks the loader for an AdConfig by its ad type string. 模板插屏 gives TTInteractionLoader, 模板信息流
 * gives TTExpressFeedAdLoader, and 信息流 gives TTFeedAdLoader. Each loader receives the same five
 * arguments unchanged.
 */
package com.cmcm.cmgame.adnew.tt.loader;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cmcm.cmgame.adnew.data.AdConfig;
import com.cmcm.cmgame.adnew.data.AdParams;
import com.cmcm.cmgame.adnew.listener.IAdLoadListener;
import com.cmcm.cmgame.adnew.loader.BaseAdLoader;
import com.cmcm.cmgame.adnew.loaderfactory.BaseLoaderFactory;
import com.cmcm.cmgame.adnew.source.AdSource;

public class TTLoaderFactory extends BaseLoaderFactory {

    @Override
    public BaseAdLoader create(@NonNull Activity activity, @NonNull AdConfig adConfig,
            @Nullable AdSource adSource, @Nullable IAdLoadListener loadListener,
            @Nullable AdParams adParams) {
        // 创建对应广告类型的加载器
        String adType = adConfig.getAdType();
        switch (adType) {
            case "模板插屏":
                return new TTInteractionLoader(activity, adConfig, adSource, loadListener, adParams);
            case "模板信息流":
                return new TTExpressFeedAdLoader(activity, adConfig, adSource, loadListener, adParams);
            case "信息流":
                return new TTFeedAdLoader(activity, adConfig, adSource, loadListener, adParams);
            default:
                break;
        }
        // Any other type returns null, which AdLoaderRegistry turns into an EmptyAdLoader.
        return null;
    }
}
