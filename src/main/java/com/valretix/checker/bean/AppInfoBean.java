/*
 * Holds the app details shown in the checker window. CheckerWindow.Builder fills it with chained
 * setters and hands it to FloatInfoBuilder. Every text field starts as the word "NULL", so values
 * that were never set appear that way. The setters accept null, which replaces that default.
 */
package com.valretix.checker.bean;

import android.widget.TextView;

public class AppInfoBean {
    /** mobgi后台申请的appkey */
    public String appKey = "NULL";
    /** app的名字 */
    public String appName = "NULL";
    /** sdk的版本 */
    public String sdkVersion = "NULL";
    /** app的包名 */
    public String packageName = "NULL";
    /** 渠道信息 */
    public String channelId = "NULL";
    public String environment = "NULL";

    /**
     * Filled from the header module's getIMEI() when the checker window is built.
     */
    public String imei = "NULL";
    /**
     * Holds placeholder text until setConfigId replaces it.
     */
    public String configId = "尚未拿到";

    /**
     * Stored reference to a TextView. Its setter returns void instead of this, so it cannot be
     * chained like the other setters.
     */
    public TextView textView;

    public String getAppKey() {
        return appKey;
    }

    public String getAppName() {
        return appName;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getConfigId() {
        return configId;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getImei() {
        return imei;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public AppInfoBean setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public AppInfoBean setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public AppInfoBean setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public AppInfoBean setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public AppInfoBean setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public AppInfoBean setEnvironment(String environment) {
        this.environment = environment;
        return this;
    }

    public AppInfoBean setImei(String imei) {
        this.imei = imei;
        return this;
    }

    public AppInfoBean setConfigId(String configId) {
        this.configId = configId;
        return this;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public TextView getTextView() {
        return textView;
    }
}
