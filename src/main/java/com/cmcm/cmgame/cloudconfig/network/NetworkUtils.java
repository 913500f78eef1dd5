/*
 * Static holder for the app context, device id and channel used by config networking, plus two
 * connectivity checks. The context and device id are set only once, while the channel is
 * overwritten on every call. Both checks return false on a null context, a missing
 * ConnectivityManager or network info, or any exception.
 */
package com.cmcm.cmgame.cloudconfig.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

public class NetworkUtils {

    public static Context appContext;

    public static String channel;

    public static String deviceId = "";

    public static void init(String deviceId, String channel) {
        setDeviceId(deviceId);
        setChannel(channel);
    }

    public static String getChannel() {
        return channel;
    }

    public static void setChannel(String channel) {
        NetworkUtils.channel = channel;
    }

    public static void setAppContext(Context ctx) {
        // Only the first non-null context is kept; later calls leave it unchanged.
        if (appContext == null) {
            appContext = ctx;
        }
    }

    public static void setDeviceId(String deviceId) {
        // The id starts as "", so the first non-empty value sticks. A null or empty value leaves
        // it empty, so a later call can still set it.
        if (TextUtils.isEmpty(NetworkUtils.deviceId)) {
            NetworkUtils.deviceId = deviceId;
        }
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        boolean result = false;
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
            // The active network must exist and report isAvailable; a device with no active
            // network yields false.
            if (connectivityManager != null && connectivityManager
                    .getActiveNetworkInfo() != null && connectivityManager
                    .getActiveNetworkInfo()
                    .isAvailable()) {
                result = true;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * 是否Wifi连接
     */
    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        boolean result = false;
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            // Only the Wi-Fi network's state counts, and only CONNECTED gives true; CONNECTING or
            // any other state gives false.
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo == null) {
                return false;
            }
            if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                result = true;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }
}
