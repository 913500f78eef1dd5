/*
 * Fills a chain slot without loading anything: doLoadSelf simply hands control to the next loader.
 * Overriding needLoadWhenError, report and reportErrorDetail stops it from logging a missing id or
 * sending statistics and error reports. Whether its ad id is empty or not, load() ends in
 * loadNext.
 */
package com.cmcm.cmgame.adnew.loader;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cmcm.cmgame.adnew.data.AdConfig;
import com.cmcm.cmgame.adnew.data.AdParams;
import com.cmcm.cmgame.adnew.listener.IAdLoadListener;
import com.cmcm.cmgame.adnew.source.AdSource;

/**
 * 空加载器,用于加载器的桩.
 */
public class EmptyAdLoader extends BaseAdLoader {

    /**
     * 构造函数.
     * @param activity 加载广告的Activity
     * @param config 广告配置类
     * @param source 广告加载的source
     * @param adListener 广告加载的回调
     * @param adParams 广告加载的广告参数
     */
    public EmptyAdLoader(@NonNull Activity activity, @NonNull AdConfig config, AdSource source,
        @Nullable IAdLoadListener adListener, @Nullable AdParams adParams) {
        super(activity, config, source, adListener, adParams);
    }

    @Override
    public void doLoadSelf() {
        loadNext();
    }

    @Override
    public String getAdSourceName() {
        return "empty";
    }

    @Override
    public boolean needLoadWhenError() {
        return false;
    }

    @Override
    public void report(byte actionId) {
    }

    @Override
    public void reportErrorDetail(String eventName, int errCode, String errMsg) {
    }
}
