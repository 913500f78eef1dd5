/*
 * Keeps debug switches in preferences and builds URLs with common query parameters.
 * appendCommonParams chains appendEncodedParam, and each step skips a parameter whose encoded
 * "key=value" text already appears in the URL, so running it twice on the same URL adds nothing
 * new. Every switch reads false until it is first written.
 */
package com.cmcm.cmgame.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

/**
 * SDK 工具类
 */
public class SDKUtil {

    private static final String KEY_SP_SDK_FIRST_PACKAGE_SWITCH = "sp_sdk_first_package_switch";
    private static final String KEY_SP_SDK_CONSOLE_SWITCH = "sp_sdk_console_switch";
    private static final String KEY_SP_SDK_WRITE_LOG_SWITCH = "sp_sdk_write_log_switch";

    /**
     * 是否为 Android 5.1（API 22）及以下版本
     *
     * @return true：是；false：否
     */
    public static boolean isLegacyAndroid() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /**
     * 设置写日志开关
     *
     * @param enable true 打开，false关闭
     */
    public static void enableLog(boolean enable) {
        PreferencesUtils.putBoolean(KEY_SP_SDK_WRITE_LOG_SWITCH, enable);
    }

    public static boolean isWriteLogEnabled() {
        return PreferencesUtils.getBoolean(KEY_SP_SDK_WRITE_LOG_SWITCH, false);
    }

    /**
     * True only for non-empty strings of at least 5 characters; "abcd" gives false.
     */
    public static boolean isLongEnough(String value) {
        return !TextUtils.isEmpty(value) && value.length() >= 5;
    }

    /**
     * toggle首包开关
     */
    public static void toggleFirstPackageSwitch() {
        // Writes the negation of the current value, so two calls restore the original state.
        PreferencesUtils.putBoolean(KEY_SP_SDK_FIRST_PACKAGE_SWITCH, !isFirstPackageSwitchOn());
    }

    /**
     * 首包开关是否开启
     */
    public static boolean isFirstPackageSwitchOn() {
        return PreferencesUtils.getBoolean(KEY_SP_SDK_FIRST_PACKAGE_SWITCH, false);
    }

    /**
     * toggle vconsole开关
     */
    public static void toggleConsoleSwitch() {
        // Same read-then-negate toggle as the first-package switch.
        PreferencesUtils.putBoolean(KEY_SP_SDK_CONSOLE_SWITCH, !isVconsoleOpen());
    }

    /**
     * vconsole是否打开
     */
    public static boolean isVconsoleOpen() {
        return PreferencesUtils.getBoolean(KEY_SP_SDK_CONSOLE_SWITCH, false);
    }

    public static String appendQueryParam(String url, String paramStr) {
        if (TextUtils.isEmpty(url)) {
            // A null or empty URL is returned as is.
            return url;
        }
        // Plain substring test: "a=1" also matches inside "aa=12", and the parameter is then
        // skipped.
        if (url.contains(paramStr)) {
            return url;
        } else {
            String suffix = url.contains("?") ? "&" : "?";
            return url + suffix + paramStr;
        }
    }

    public static String appendEncodedParam(String url, String key, String value) {
        // Both parts are percent-encoded by Uri.encode, so an '&' or '=' inside a value cannot
        // split the parameter.
        String encodedKey = Uri.encode(key);
        String encodedValue = Uri.encode(value);
        String param = encodedKey + '=' + encodedValue;
        return appendQueryParam(url, param);
    }

    public static String appendCommonParams(String url) {
        Context context = SdkStateHolder.getAppContext();
        if (isVconsoleOpen()) {
            // The vconsole flag goes first and only when that switch is on.
            url = appendEncodedParam(url, "vconsole", "true");
        }
        // The innermost call runs first, so the parameters follow in the order cn, uid, xaid,
        // brand, model, api_level.
        return appendEncodedParam(
            appendEncodedParam(
                appendEncodedParam(
                    appendEncodedParam(
                        appendEncodedParam(
                            appendEncodedParam(
                                url,
                                "cn",
                                SdkStateHolder.getChannel()),
                            "uid",
                            Long.toString(SdkStateHolder.getUid())),
                        "xaid",
                        DeviceUtils.getAndroidId(context)),
                    "brand",
                    DeviceUtils.getPhoneBrand()),
                "model",
                DeviceUtils.getPhoneModel()),
            "api_level",
            Integer.toString(DeviceUtils.getPhoneSDKByInt()));
    }

}
