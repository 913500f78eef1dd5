/*
 * Supplies the Baidu hooks of BasePlatformSDKManager: a BaiduChecker, the SDK configuration in
 * realInit, and no cached controller object.
 */
package com.valretix.room.baidu.platform.thirdparty;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AppActivity;
import com.valretix.core.ClientProperties;
import com.valretix.core.check.IChecker;
import com.valretix.core.tsdk.BasePlatformSDKManager;
import com.valretix.core.tsdk.InitCallback;
import com.valretix.room.baidu.check.BaiduChecker;

public class BaiduSDKManager extends BasePlatformSDKManager<Object> {

    @Override
    public IChecker getChecker() {
        return new BaiduChecker();
    }

    @Override
    public void realInit(String sid, InitCallback callback) {
        AdSettings.setSupportHttps(true); //打开百度广告组件对https请求的支持
        // Whether a landing page may show over the lock screen is taken from the shared
        // ClientProperties flag.
        AppActivity.canLpShowWhenLocked(ClientProperties.allowShowPageWhenScreenLock);
        AdView.setAppSid(mContext, sid); //设置appsid
        // Success is reported synchronously right after the settings calls; this method has no
        // failure branch.
        callback.onSuccess();
    }

    @Override
    public Object getSDKController() {
        // 百度不缓存第三方SDK的Controller
        return null;
    }
}
