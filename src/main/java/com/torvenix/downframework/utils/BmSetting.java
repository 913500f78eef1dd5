/*
 * Stores and reads boolean settings in the private pref_setting SharedPreferences file. Its one
 * named key is the Wi-Fi-only download flag; three getters read it and one setter writes it.
 */
package com.torvenix.downframework.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pellanix.basecommonlib.utils.Utils;

public class BmSetting {
    public static String SHAREPREFERENCE_SETTING = "pref_setting";//共享表  写设置

    public static String DOWNLOAD_ISWIFI = "download_iswifi";//仅WIFI下下载游戏(string)


    public static void setBooleanSharePreference(Context context, String sharePrefrence, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(sharePrefrence, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously on the calling thread, so the value is stored before this
        // returns.
        editor.commit();
    }

    public static boolean getBooleanSharePreference(Context context, String sharePrefrence, String key) {
        SharedPreferences sp = context.getSharedPreferences(sharePrefrence, Context.MODE_PRIVATE);
        // A key that was never written reads as false, so Wi-Fi-only downloading is off by
        // default.
        return sp.getBoolean(key, false);
    }

    /**
     * 获取用户APK只在WiFi下下载
     *
     * @param context
     * @return
     */
    public static boolean isOnlyWifiDown(Context context) {
        return BmSetting.getBooleanSharePreference(context, SHAREPREFERENCE_SETTING, DOWNLOAD_ISWIFI);
    }

    /**
     * @param context
     * @param onlyWifi true，只WiFi下更新
     */
    public static void setIsOnlyWifiDown(Context context, boolean onlyWifi) {
        BmSetting.setBooleanSharePreference(context, SHAREPREFERENCE_SETTING, DOWNLOAD_ISWIFI, onlyWifi);
    }

    /**
     * 获取是否只在WiFi下载
     *
     * @param context
     * @return true  只在WiFi下载  false 2G默认下载
     */
    public static boolean getIsOnlyWifiDown(Context context) {
        return getBooleanSharePreference(context, SHAREPREFERENCE_SETTING, DOWNLOAD_ISWIFI);
    }

    /**
     * 获取是否只在WiFi下载
     *
     * @return true  只在WiFi下载  false 2G默认下载
     */
    public static boolean getIsOnlyWifiDown() {
        // Uses the application context from Utils.getApp() for callers that have no context of
        // their own.
        return getBooleanSharePreference(Utils.getApp(), SHAREPREFERENCE_SETTING, DOWNLOAD_ISWIFI);
    }

}
