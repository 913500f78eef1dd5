package com.valretix.platform.base;

import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.core.tsdk.InitCallback;

/**
 * Contract each ad platform adapter implements: pre-checks, identity and the third-party SDK entry
 * point.
 */
public interface IPlatform {

    /**
     * 在执行初始化前的检查
     *
     * @return true：指定检查通过；false：检查中断
     */
    boolean checkBeforeInit();

    /**
     * 在执行预插载入前的检查
     *
     * @return true：指定检查通过；false：检查中断
     */
    boolean checkBeforePreload();

    void destroy();

    /**
     * 媒体方adId
     *
     * @return String
     */
    String getMediaBlockId();

    /**
     * Supplies the manager used by initThirdPartySDK; BasicPlatform calls it at most once per
     * instance while the result stays non-null.
     */
    IPlatformSDKManager getPlatformSDKManager();

    /**
     * @return 返回具体广告平台的广告播放载体。
     */
    int getPlatformType();

    /**
     * 根据平台类型返回类型名称
     */
    String getPlatformTypeName();

    /**
     * @return 返回具体广告平台的版本号
     */
    String getPlatformVersion();

    /**
     * 渠道方adId
     *
     * @return String
     */
    String getThirdPartyBlockId();

    /**
     * 当前缓存的最优
     *
     * @return 当前DSP缓存的层级
     */
    int getThirdPartyLevel();

    /**
     * @return 第三方平台的渠道名
     */
    String getThirdPartyName();

    String getUniqueId();

    boolean isSDKInclude();

    /**
     * 是否支持的播放广告类型
     *
     * @return true:支持；false:不支持
     */
    boolean isSupported();

    /**
     * SDK调用入口
     *
     */
    void initThirdPartySDK(InitCallback callback);
}
