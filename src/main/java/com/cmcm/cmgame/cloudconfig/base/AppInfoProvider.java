package com.cmcm.cmgame.cloudconfig.base;

/**
 * Source of app identity and key-value storage used by the config layer.
 */
public interface AppInfoProvider {

    /**
     * 获取APP id
     */
    String getAppId();

    /**
     * 获取APP KEY
     */
    String getAppKey();

    /**
     * 获取APP version code
     */
    String getVersionCode();

    /**
     * 获取APP包名
     */
    String getPackageName();

    /**
     * 获取APP版本名称
     */
    String getAppVersion();

    /**
     * 获取APP签名
     */
    String getSignature();

    /**
     * 获取渠道名称
     */
    String getChannel();

    /**
     * 保存String属性
     */
    void putString(String key, String value);

    /**
     * 获取String属性
     */
    String getString(String key, String def);

    /**
     * 保存Long属性
     */
    void putLong(String key, Long value);

}
