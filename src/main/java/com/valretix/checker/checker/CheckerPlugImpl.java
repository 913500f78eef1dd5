/*
 * Starts the checker overlay once, then forwards config info, platform call logs and config ids to
 * static CheckerWindow methods unchanged. initialize registers this object as a config observer,
 * turns the current app mode into an environment label, and builds the window with the package
 * name, app name, half the screen height, the channel and a task list read from an asset file.
 * allreadyInit turns repeated initialize calls into no-ops. It is set only after the build
 * returns, so an exception midway leaves it false and a later call runs the whole sequence again.
 */
package com.valretix.checker.checker;

import android.content.Context;

import com.valretix.checker.CheckerWindow;
import com.valretix.commom.config.ValretixAdsConfig;
import com.valretix.commom.utils.IdsUtil;
import com.valretix.commom.utils.LogUtil;
import com.valretix.commom.utils.PackageUtil;
import com.valretix.commom.utils.ScreenUtil;
import com.valretix.ioc.module.ICheckerPlug;
import com.valretix.ioc.module.base.BaseModule;

/**
 * 校验工具插件实现类
 */
public class CheckerPlugImpl extends BaseModule implements ICheckerPlug, ValretixAdsConfig.ConfigObserver {

    public static final String TAG = "ValretixAds_CheckerPlugImpl";

    public boolean allreadyInit;
    public CheckerWindow mCheckerWindow;

    @Override
    public void initialize(Context context) {
        // Guard against building a second window when initialize is called more than once.
        if (allreadyInit) {
            return;
        }
        ValretixAdsConfig.registerObserver(this);
        String env;
        switch (ValretixAdsConfig.appMode) {
            case MODE_TEST:
                env = "测试环境";
                break;
            case MODE_RELEASE:
                env = "正式环境";
                break;
            // Any mode other than test or release, including an unset one, gets the
            // unknown-environment label.
            default:
                env = "未知环境";
        }
        mCheckerWindow = new CheckerWindow();
        CheckerWindow.create(context);
        LogUtil.i(TAG, "initialize: 创建验包工具");
        // The height passed here is half the screen height in pixels, for example 960 for a
        // 1920-pixel-tall screen.
        new CheckerWindow.Builder(context).setPackageName(context.getPackageName())
                .setSdkVersion("6.1.3.0")
                .setAppName(PackageUtil.getAppName(context))
                .setEnvironment(env)
                .setHeight(ScreenUtil.getScreenHeight(context) / 2)
                .setChannelId(IdsUtil.getChannel(context))
                .setCheckTasksFromAssets("checkTask.json")
                .build();
        allreadyInit = true;
    }

    @Override
    public void postConfigInfo(int configType, String jsonContent) {
        CheckerWindow.reportConfigInfo(configType, jsonContent);
    }

    @Override
    public void postPlatformMessage(int platformId, String placeId,
            String message) {
        CheckerWindow.reportCallLog(platformId, placeId, message);
    }

    @Override
    public void reportConfigId(String appConfigId) {
        CheckerWindow.reportConfigId(appConfigId);
    }

    /**
     * The module is registered under the ICheckerPlug interface class rather than this
     * implementation class.
     */
    @Override
    public Class key() {
        return ICheckerPlug.class;
    }

    @Override
    public void receiveConfigChanged(short configType) {

    }
}
