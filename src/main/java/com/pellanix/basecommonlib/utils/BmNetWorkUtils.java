package com.pellanix.basecommonlib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pellanix.basecommonlib.BmConstants;

/**
 * Network state of the device, read from the application (BmConstants.APPLICATION).
 */
public final class BmNetWorkUtils {

    private BmNetWorkUtils() {
    }

    private static NetworkInfo activeNetwork() {
        if (BmConstants.APPLICATION == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) BmConstants.APPLICATION.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** True when there is an active network that is connected. */
    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static boolean isNetwork() {
        return isNetworkAvailable();
    }

    /** True when the connected network is the mobile (cellular) one. */
    public static boolean isMobileData() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
